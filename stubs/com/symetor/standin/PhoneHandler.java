/*
 * Stand-in for the bank's phone-number service (com.symetor.safe.phone.PhoneManager.requestURL,
 * outside, can't be had): a GET whose query carries a mobile number is answered with that number's
 * record as XML: the number encrypted under this server's own key (cryptymobile, hex), the masked
 * number (protectmobile), when the server first saw it (update_time) and the time now (cur_time);
 * errorcode 0, or 1 when the query holds no mobile number.
 */
package com.symetor.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

public class PhoneHandler implements HttpHandler {
    /** number -> when this server first saw it */
    private final Map<String, String> seen = new ConcurrentHashMap<>();
    private final SecretKey key;

    public PhoneHandler() {
        try {
            key = KeyGenerator.getInstance("AES").generateKey();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String now = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        String mobile = null;
        for (String value : StandInServer.form(exchange.getRequestURI().getRawQuery()).values()) {
            String digits = value.replaceAll("[\\s-]", "").replaceFirst("^\\+?86(?=\\d{11}$)", "");
            if (digits.matches("1[3-9]\\d{9}")) {
                mobile = digits;
                break;
            }
        }
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><root>");
        if (mobile == null) {
            xml.append("<returnMsg>查询失败</returnMsg><errorcode>1</errorcode><errormsg>缺少手机号码</errormsg>");
        } else {
            String first = seen.computeIfAbsent(mobile, m -> now);
            xml.append("<returnMsg>查询成功</returnMsg><cryptymobile>").append(encrypt(mobile))
                    .append("</cryptymobile><protectmobile>").append(mobile, 0, 3).append("****").append(mobile.substring(7))
                    .append("</protectmobile><update_time>").append(first).append("</update_time><remark></remark>")
                    .append("<errorcode>0</errorcode><errormsg></errormsg>");
        }
        StandInServer.reply(exchange, "text/xml", xml.append("<cur_time>").append(now).append("</cur_time></root>").toString());
    }

    private String encrypt(String mobile) throws IOException {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return String.format("%032X", new BigInteger(1, cipher.doFinal(mobile.getBytes(StandardCharsets.UTF_8))));
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }
}
