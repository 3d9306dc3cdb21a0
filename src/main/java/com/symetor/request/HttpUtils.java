/*
 * Builds an Apache HttpClient whose pooled, thread-safe connection manager serves plain and TLS
 * schemes on their standard ports, with HTTP/1.1 and UTF-8 content. If any setup step throws, a
 * default client is returned instead, and it has none of these settings.
 */
package com.symetor.request;

import com.edog.ELibrary;

import java.security.KeyStore;

import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

public class HttpUtils {
	static {
		ELibrary.getLibrary().i1("MTg2MA==");
	}

	public HttpClient getNewHttpClient(int timeout) {
		// http 与 https 两种协议，https 使用 BTCSSLSocketFactory；连接和读取超时均为 timeout 毫秒
		try {
			KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
			// Loading with a null stream and password gives an empty keystore, which the SSL
			// factory constructor takes.
			trustStore.load(null, null);
			SSLSocketFactory sf = new BTCSSLSocketFactory(trustStore);

			HttpParams params = new BasicHttpParams();
			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(params, "UTF-8");
			HttpConnectionParams.setConnectionTimeout(params, timeout);
			// Both values are in milliseconds; 0 means no timeout.
			HttpConnectionParams.setSoTimeout(params, timeout);

			SchemeRegistry registry = new SchemeRegistry();
			registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
			registry.register(new Scheme("https", sf, 443));

			// ThreadSafeClientConnManager lets one client serve requests from several threads.
			ClientConnectionManager ccm = new ThreadSafeClientConnManager(params, registry);
			return new DefaultHttpClient(ccm, params);
		} catch (Exception e) {
			// The fallback ignores the timeout argument, so requests then use the library
			// defaults.
			return new DefaultHttpClient();
		}
	}
}
