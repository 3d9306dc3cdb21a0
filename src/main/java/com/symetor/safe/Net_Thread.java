/*
 * Fetches a URL as text on a worker thread and reports the outcome to a Handler. run repeats get
 * until a 200 reply arrives or the retry limit is reached, sleeping between tries. It then sends
 * one message whose what is SUCCESS, FAIL or ERROR and whose obj is the body. get is also called
 * directly by Net_Walk for single requests.
 */
package com.symetor.safe;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.edog.ELibrary;
import com.symetor.request.ServerConfig;
import com.symetor.safe.phone.PhoneManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Net_Thread extends Thread {
    private Handler handler;
    private String url;
    private int request_time;

    static {
        ELibrary.getLibrary().i1("MTg3MA==");
    }

    public Net_Thread() {
        this.url = "";
        this.request_time = 0;
    }

    public Net_Thread(Handler handler, String str) {
        this.url = "";
        this.request_time = 0;
        this.handler = handler;
        this.url = str;
    }

    @Override
    public void run() {
        // 请求失败时隔SLEEP_TIME重试，最多REGETNUM次；结果以SUCCESS/FAIL/ERROR消息交给handler
        Message msg = handler.obtainMessage(PhoneManager.ERROR);
        for (;;) {
            try {
                String result = get(url);
                msg.what = result != null ? PhoneManager.SUCCESS : PhoneManager.FAIL;
                msg.obj = result;
            } catch (IOException e) {
                msg.what = PhoneManager.ERROR;
            }
            // With REGETNUM 1, the first failed try finds request_time 0 below 1, so request_time
            // becomes 1 and the thread sleeps. The second try then breaks, which gives at most two
            // requests and one 5000 ms pause.
            if (msg.what == PhoneManager.SUCCESS || request_time >= PhoneManager.REGETNUM) {
                break;
            }
            request_time++;
            SystemClock.sleep(PhoneManager.SLEEP_TIME);
        }
        handler.sendMessage(msg);
    }

    /** GET the address (the server setting applies); the body as text, or null when the server answers other than 200. */
    public static String get(String address) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(ServerConfig.rebase(address)).openConnection();
        try {
            // The status code is read first, so on a non-200 reply the body is never read, and the
            // finally block still disconnects.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // read returns -1 at end of stream, which ends the loop. Bytes are gathered before
            // decoding, so a multibyte UTF-8 character split across reads stays whole.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }
}
