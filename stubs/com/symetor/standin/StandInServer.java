/*
 * Stand-in for the bank's servers that can't be had (data collection, gateway, TSM, HCE servlet,
 * app update, phone lookup, the card issuer's online authorisation): one plain HTTP server on loopback, on any free port, that answers
 * each request from what it carries. start() points the app's server setting
 * (com.symetor.request.ServerConfig) at it.
 */
package com.symetor.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class StandInServer {
    private static HttpServer server;

    /** Starts the server once and returns its base address, e.g. http://127.0.0.1:41234 */
    public static synchronized String start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stand-in server");
                t.setDaemon(true);
                return t;
            }));
            server.createContext("/dataacq/DataAcqMain", new CollectionHandler());
            BankHandler bank = new BankHandler();
            server.createContext(BankHandler.path(com.symetor.request.BTCAdress.MBSBankURL), bank);
            server.createContext(BankHandler.path(com.symetor.request.BTCAdress.CODEPROVIDER), bank);
            server.createContext("/mcmsfe/getAppDataForEBank.gsp", new AppUpdateHandler());
            server.createContext("/mcmsfe/downloadForEBank.gsp", new AppUpdateHandler());
            server.createContext(java.net.URI.create(com.symetor.safe.phone.PhoneManager.requestURL).getPath(), new PhoneHandler());
            HceHandler hce = new HceHandler(bank.accounts);
            server.createContext(java.net.URI.create(com.symetor.hce.PBOCHCE.constants.HttpConstants.getUpdateKeyAdr()).getPath(), hce);
            server.createContext(HceHandler.AUTHORISE, hce);
            server.createContext(java.net.URI.create(com.symetor.hce.PBOCHCE.constants.HttpConstants.UPDATE_KEY_NEW).getPath(), hce);
            server.start();
            System.setProperty("server.url", "http://127.0.0.1:" + server.getAddress().getPort());
        }
        return System.getProperty("server.url");
    }

    static String body(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toString(StandardCharsets.UTF_8.name());
    }

    /** Parses k=v&k=v (URL-encoded) into a map. */
    static Map<String, String> form(String text) throws IOException {
        Map<String, String> map = new LinkedHashMap<>();
        if (text == null) return map;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return map;
    }

    static void reply(HttpExchange exchange, String contentType, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType + "; charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
