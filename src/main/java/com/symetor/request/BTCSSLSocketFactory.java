/*
 * Socket factory that HttpUtils registers for the https scheme. Its constructor passes the given
 * truststore to the parent and builds a separate TLS context whose trust managers come from the
 * platform default trust store.
 */
package com.symetor.request;

import com.edog.ELibrary;

import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * SSL HTTPS Factory Class
 */
public class BTCSSLSocketFactory extends SSLSocketFactory {

	SSLContext sslContext = SSLContext.getInstance("TLS");

	static {
		ELibrary.getLibrary().i1("MTg1OQ==");
	}

	public BTCSSLSocketFactory(KeyStore truststore)
			throws NoSuchAlgorithmException, KeyManagementException,
			KeyStoreException, UnrecoverableKeyException {
		// HttpUtils passes an empty, freshly loaded truststore here.
		super(truststore);

		TrustManagerFactory tmf = TrustManagerFactory
				.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		// A null KeyStore makes the factory use the system's default trusted certificates, not the
		// truststore passed in.
		tmf.init((KeyStore) null);
		TrustManager[] tms = tmf.getTrustManagers();

		// Without key managers the context presents no client certificate; null randomness selects
		// the default source.
		sslContext.init(null, tms, null);
	}

	@Override
	public Socket createSocket(Socket socket, String host, int port,
			boolean autoClose) {
		return null;
	}

	@Override
	public Socket createSocket() {
		return null;
	}

}
