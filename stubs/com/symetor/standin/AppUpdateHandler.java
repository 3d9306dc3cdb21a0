/*
 * Stands in for the app store's app-data service (http://appstore.example/mcmsfe/..., outside,
 * can't be had), which com.symetor.mobilepay.appupdate.UpdateAppProcessor asks for an app's
 * record: a form POST of appId and osType, answered {"retCode":"0","apps":[record,...]} with the
 * records this store holds for that app (none until one is published), "1" when appId is missing.
 */
package com.symetor.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AppUpdateHandler implements HttpHandler {
    /** appId + "/" + osType -> the record of the version on the store */
    private static final Map<String, JSONObject> store = new ConcurrentHashMap<>();

    /** Puts a version of an Android app on the store; later checks for it get this record. */
    public static void publish(String appId, String version, String updateDesc) {
        try {
            store.put(appId + "/Android", new JSONObject().put("appId", appId).put("osType", "Android")
                    .put("appVersion", version).put("updateDesc", updateDesc));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = StandInServer.form(StandInServer.body(exchange));
        String appId = form.get("appId");
        try {
            JSONObject out = new JSONObject();
            JSONArray apps = new JSONArray();
            if (appId == null || appId.isEmpty()) {
                out.put("retCode", "1").put("retMsg", "缺少appId");
            } else {
                JSONObject app = store.get(appId + "/" + form.get("osType"));
                if (app != null) apps.put(app);
                out.put("retCode", "0");
            }
            StandInServer.reply(exchange, "application/json", out.put("apps", apps).toString());
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }
}
