/*
 * Stands in for the bank's data-collection server (https://mobile.bank.example/dataacq/DataAcqMain).
 * It takes the JSON that com.symetor.dataCollection.http.post.DataHttpClient posts,
 * {"header":{"appName":..,"appID":..},"request":[{"type":..,..},..]}, and answers as
 * DataCollection parses it: {"header":{"acqKey":..},"response":[{"status":..,"result":{..}}]}.
 * An appID request gets a new appID; an upload from an appID this server gave out, carrying
 * records, gets status "01"; anything else gets "02".
 */
package com.symetor.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class CollectionHandler implements HttpHandler {
    private final AtomicInteger nextId = new AtomicInteger(1);
    private final Set<String> appIds = ConcurrentHashMap.newKeySet();

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            JSONObject in = new JSONObject(StandInServer.body(exchange));
            JSONObject header = in.optJSONObject("header");
            JSONArray request = in.optJSONArray("request");
            JSONObject result = new JSONObject();
            String status = "02";
            if (request != null && request.length() > 0 && "appID".equals(request.getJSONObject(0).optString("type"))) {
                String appId = (header == null ? "" : header.optString("appName")) + "-" + nextId.getAndIncrement();
                appIds.add(appId);
                result.put("appID", appId);
                status = "01";
            } else if (header != null && appIds.contains(header.optString("appID")) && request != null && request.length() > 0) {
                result.put("count", request.length());
                status = "01";
            }
            JSONObject out = new JSONObject();
            out.put("header", new JSONObject().put("acqKey", UUID.randomUUID().toString().replace("-", "")));
            out.put("response", new JSONArray().put(new JSONObject().put("status", status).put("result", result)));
            StandInServer.reply(exchange, "application/json", out.toString());
        } catch (JSONException e) {
            StandInServer.reply(exchange, "application/json", "{\"response\":[{\"status\":\"99\",\"result\":{}}]}");
        }
    }
}
