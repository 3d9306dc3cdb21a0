/*
 * Sends form POSTs and plain GETs through Apache HttpClient and returns the status code with the
 * raw body. Each request gets the configured headers and then runs on a fresh single-connection
 * client that uses the cookie store held here. Cookies set by one response therefore go out with
 * the next call, and setCookie can share or reset that session. HTTPS sockets come from a local
 * factory that wraps a connected plain socket in the default SSL socket, completes the handshake
 * and checks the host name. Every IOException is rethrown as HttpException.
 */
package com.symetor.mobile.platform.http;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import org.apache.http.HttpHost;
import org.apache.http.NameValuePair;
import org.apache.http.client.CookieStore;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.BasicHttpClientConnectionManager;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;

/**
 * 发送 GET/POST 请求，带上设定的请求头，并在 cookie 存储里保存服务器下发的 cookie。
 */
public class HttpClient {
    /**
     * Charset used only to form-encode POST parameters; response bodies stay as bytes until
     * Response decodes them.
     */
    private final String mEncoding;
    /**
     * setHeaders replaces this map rather than merging into it; entries with a null value are
     * skipped when sending.
     */
    private HashMap<String, String> mHeaders = new HashMap<String, String>();
    private CookieStore mCookieStore = new BasicCookieStore();

    public HttpClient(String encoding) {
        mEncoding = encoding;
    }

    public void setHeaders(HashMap<String, String> headers) {
        mHeaders = headers;
    }

    public void setCookie(CookieStore cookieStore) {
        mCookieStore = cookieStore;
    }

    public CookieStore getCookie() {
        return mCookieStore;
    }

    public Response get(String url) throws HttpException {
        return execute(new HttpGet(url));
    }

    /**
     * Parameters are URL-encoded in mEncoding; an unknown charset raises
     * UnsupportedEncodingException, an IOException, which is wrapped in HttpException.
     */
    public Response post(String url, List<NameValuePair> params) throws HttpException {
        HttpPost post = new HttpPost(url);
        try {
            post.setEntity(new UrlEncodedFormEntity(params, mEncoding));
        } catch (IOException e) {
            throw new HttpException(e);
        }
        return execute(post);
    }

    private Response execute(HttpRequestBase request) throws HttpException {
        // setHeader replaces any value the request already holds under the same name.
        for (Map.Entry<String, String> header : mHeaders.entrySet()) {
            if (header.getValue() != null) {
                request.setHeader(header.getKey(), header.getValue());
            }
        }
        // the platform's own org.apache.http.conn.ssl classes hide httpclient's TLS factory, so https uses javax.net.ssl directly
        BasicHttpClientConnectionManager manager = new BasicHttpClientConnectionManager(
                RegistryBuilder.<ConnectionSocketFactory>create().register("http", PlainConnectionSocketFactory.getSocketFactory())
                        .register("https", tlsSocketFactory()).build());
        // try-with-resources closes the response and then the client, which also shuts down this
        // request's connection manager, so no connection outlives the call.
        try (CloseableHttpClient client = HttpClients.custom().setConnectionManager(manager).setDefaultCookieStore(mCookieStore).build();
             CloseableHttpResponse response = client.execute(request)) {
            // The whole body is read into memory before the response and the client are closed.
            return new Response(response.getStatusLine().getStatusCode(), EntityUtils.toByteArray(response.getEntity()));
        } catch (IOException e) {
            throw new HttpException(e);
        }
    }

    /**
     * createSocket gives an unconnected plain socket; connectSocket connects it and then layers
     * TLS over it.
     */
    private static ConnectionSocketFactory tlsSocketFactory() {
        return new ConnectionSocketFactory() {
            @Override
            public Socket createSocket(HttpContext context) throws IOException {
                return new Socket();
            }

            @Override
            public Socket connectSocket(int connectTimeout, Socket socket, HttpHost host, InetSocketAddress remoteAddress,
                                        InetSocketAddress localAddress, HttpContext context) throws IOException {
                // Reuses a socket the connection manager already created; otherwise makes a new
                // one.
                Socket plain = socket != null ? socket : createSocket(context);
                if (localAddress != null) {
                    plain.bind(localAddress);
                }
                // connectTimeout is in milliseconds, and in java.net.Socket a value of 0 waits
                // with no limit.
                plain.connect(remoteAddress, connectTimeout);
                // autoClose is true, so closing the SSL socket also closes the underlying plain
                // socket.
                SSLSocket ssl = (SSLSocket) ((SSLSocketFactory) SSLSocketFactory.getDefault())
                        .createSocket(plain, host.getHostName(), remoteAddress.getPort(), true);
                try {
                    // Handshaking here makes certificate-chain errors surface inside this try
                    // block rather than on the first write.
                    ssl.startHandshake();
                    // SSLSocket checks only the certificate chain, so the default HostnameVerifier
                    // then checks that the certificate matches the requested host.
                    if (!HttpsURLConnection.getDefaultHostnameVerifier().verify(host.getHostName(), ssl.getSession())) {
                        throw new SSLPeerUnverifiedException("Host name '" + host.getHostName() + "' does not match the certificate");
                    }
                } catch (IOException e) {
                    // On any failure the SSL socket, and with it the plain socket, is closed
                    // before the error is rethrown.
                    ssl.close();
                    throw e;
                }
                return ssl;
            }
        };
    }
}
