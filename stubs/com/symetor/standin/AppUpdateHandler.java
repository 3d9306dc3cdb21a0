/*
 * Stands in for the app store (http://appstore.example/mcmsfe/..., outside, can't be had). It
 * serves the Android packages (.apk) in the folder that the system property appstore.dir names
 * (none without it); each package's name and version are read from its own manifest.
 * - getAppDataForEBank.gsp (com.symetor.mobilepay.appupdate.UpdateAppProcessor): a form POST of
 *   appId and osType, answered {"retCode":"0","apps":[record]} with the record of the newest
 *   package of that app (no record when there is none), "1" when appId is missing.
 * - downloadForEBank.gsp (UpdateAppDialog): the same form; answers that package's bytes with their
 *   length, from the offset of a "Range: bytes=N-" header (206), or 404 when there is no package.
 */
package com.symetor.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Map;
import java.util.zip.ZipFile;

public class AppUpdateHandler implements HttpHandler {

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = StandInServer.form(StandInServer.body(exchange));
        String appId = form.get("appId");
        File apk = appId == null || !"Android".equals(form.get("osType")) ? null : newest(appId);
        if (exchange.getRequestURI().getPath().endsWith("downloadForEBank.gsp")) {
            send(exchange, apk);
            return;
        }
        try {
            JSONObject out = new JSONObject();
            JSONArray apps = new JSONArray();
            if (appId == null || appId.isEmpty()) {
                out.put("retCode", "1").put("retMsg", "缺少appId");
            } else {
                if (apk != null) {
                    apps.put(new JSONObject().put("appId", appId).put("osType", "Android")
                            .put("appVersion", manifest(apk)[1]).put("fileSize", apk.length()));
                }
                out.put("retCode", "0");
            }
            StandInServer.reply(exchange, "application/json", out.put("apps", apps).toString());
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    /** The package of the app with the highest version in the store folder, or null. */
    static File newest(String appId) throws IOException {
        File[] files = new File(System.getProperty("appstore.dir", "")).listFiles((d, n) -> n.endsWith(".apk"));
        File best = null;
        String bestVersion = null;
        for (File f : files == null ? new File[0] : files) {
            String[] m = manifest(f);
            if (appId.equals(m[0]) && m[1] != null && (best == null || newer(m[1], bestVersion))) {
                best = f;
                bestVersion = m[1];
            }
        }
        return best;
    }

    /** Compares dotted versions number by number; a missing part counts as 0. */
    private static boolean newer(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i].trim()) : 0, q = i < y.length ? Integer.parseInt(y[i].trim()) : 0;
            if (p != q) return p > q;
        }
        return false;
    }

    /** The package name and versionName of the package's binary AndroidManifest.xml (its first element). */
    static String[] manifest(File apk) throws IOException {
        ByteBuffer b;
        try (ZipFile zip = new ZipFile(apk); InputStream in = zip.getInputStream(zip.getEntry("AndroidManifest.xml"))) {
            b = ByteBuffer.wrap(in.readAllBytes()).order(ByteOrder.LITTLE_ENDIAN);
        } catch (NullPointerException e) {
            return new String[2];
        }
        String[] strings = null;
        for (int at = b.getShort(2); at + 8 <= b.limit(); at += b.getInt(at + 4)) {
            int type = b.getShort(at) & 0xffff;
            if (type == 0x0001) {
                strings = strings(b, at);
            } else if (type == 0x0102 && strings != null) {
                String[] out = new String[2];
                int attrs = at + 16 + (b.getShort(at + 24) & 0xffff);
                for (int i = 0; i < (b.getShort(at + 28) & 0xffff); i++) {
                    int a = attrs + i * 20, raw = b.getInt(a + 8);
                    String value = raw >= 0 ? strings[raw] : b.get(a + 15) == 3 ? strings[b.getInt(a + 16)] : null;
                    String name = strings[b.getInt(a + 4)];
                    if (name.equals("package")) out[0] = value;
                    if (name.equals("versionName")) out[1] = value;
                }
                return out;
            }
        }
        return new String[2];
    }

    /** The strings of a string pool chunk (UTF-8 or UTF-16). */
    private static String[] strings(ByteBuffer b, int at) {
        String[] out = new String[b.getInt(at + 8)];
        boolean utf8 = (b.getInt(at + 16) & 0x100) != 0;
        int start = at + b.getInt(at + 20);
        for (int i = 0; i < out.length; i++) {
            int p = start + b.getInt(at + (b.getShort(at + 2) & 0xffff) + i * 4);
            if (utf8) {
                p += (b.get(p) & 0x80) != 0 ? 2 : 1;
                int n = b.get(p) & 0xff;
                if ((n & 0x80) != 0) n = ((n & 0x7f) << 8) | (b.get(++p) & 0xff);
                out[i] = new String(b.array(), p + 1, n, java.nio.charset.StandardCharsets.UTF_8);
            } else {
                int n = b.getShort(p) & 0xffff;
                if ((n & 0x8000) != 0) n = ((n & 0x7fff) << 16) | (b.getShort(p += 2) & 0xffff);
                char[] c = new char[n];
                for (int k = 0; k < n; k++) c[k] = b.getChar(p + 2 + k * 2);
                out[i] = new String(c);
            }
        }
        return out;
    }

    /** The package's bytes from the Range offset on, with their length. */
    private static void send(HttpExchange exchange, File apk) throws IOException {
        if (apk == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        long length = apk.length(), from = 0;
        String range = exchange.getRequestHeaders().getFirst("Range");
        if (range != null && range.matches("bytes=\\d+-")) {
            from = Long.parseLong(range.substring(6, range.length() - 1));
            if (from >= length) {
                exchange.getResponseHeaders().set("Content-Range", "bytes */" + length);
                exchange.sendResponseHeaders(416, -1);
                exchange.close();
                return;
            }
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (length - 1) + "/" + length);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        exchange.sendResponseHeaders(from > 0 ? 206 : 200, length - from);
        try (RandomAccessFile in = new RandomAccessFile(apk, "r"); OutputStream out = exchange.getResponseBody()) {
            in.seek(from);
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        }
    }
}
