package com.symetor.request;

/**
 * The one place that says where the app's servers are. When the setting server.url (a system
 * property, e.g. http://127.0.0.1:41234) is given, every server address the code names is sent
 * there instead, keeping its path and query.
 */
public class ServerConfig {

    public static String rebase(String url) {
        String base = System.getProperty("server.url");
        if (base == null || base.isEmpty() || url == null) {
            return url;
        }
        int start = url.indexOf("://");
        int path = start < 0 ? -1 : url.indexOf('/', start + 3);
        return base + (path < 0 ? "/" : url.substring(path));
    }
}
