/*
 * Mutable set of HTTP client options with defaults filled in by the constructor. The SSL factory,
 * trust manager, proxy selector, route store, chain cleaner and call timeout are not assigned
 * here. They remain null, or 0 for the timeout, until a caller sets them. The interceptor lists
 * start empty and are final, so callers add to them rather than replace them.
 */
package unnamed;

import java.net.ProxySelector;
import java.util.ArrayList;
import java.util.List;

import javax.net.SocketFactory;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

public final class HttpClientBuilder {
    public FailedRouteStore routeDatabase;
    public ProxySelector proxySelector;
    public SSLSocketFactory sslSocketFactory;
    public X509TrustManager trustManager;
    public StringEquality certificateChainCleaner;
    public int callTimeout;
    public CallDispatcher dispatcher = new CallDispatcher();
    public ConnectionPoolHolder connectionPool = new ConnectionPoolHolder((byte) 7);
    public final ArrayList interceptors = new ArrayList<>();
    public final ArrayList networkInterceptors = new ArrayList<>();
    public ListenerFactory eventListenerFactory;
    public boolean retryOnConnectionFailure;
    public AuthHandler authenticator;
    public boolean followRedirects;
    public boolean followSslRedirects;
    public SerializerHolder cookieJar;
    public HostResolver dns;
    public AuthHandler proxyAuthenticator;
    public SocketFactory socketFactory;
    public List connectionSpecs;
    public List protocols;
    public HostnameVerifier hostnameVerifier;
    public PinningPolicy certificatePinner;
    public int connectTimeout;
    public int readTimeout;
    /**
     * These are shorts, so any value above 32767 cannot be stored.
     */
    public short writeTimeout;
    public short minWebSocketMessageToCompress;
    
    
    
    public HttpClientBuilder() {
    	
        EventPolicy policy = EventPolicy.NONE;
        eventListenerFactory = new ResultCallback(policy, (byte) 28);
        retryOnConnectionFailure = true;
        // The same default AuthHandler instance also becomes the proxy authenticator below.
        AuthHandler defaultAuthenticator = authenticator = AuthHandler.DEFAULT;
        followRedirects = true;
        followSslRedirects = true;
        cookieJar = SerializerHolder.KIND_2;
        dns = HostResolver.DEFAULT;
        proxyAuthenticator = defaultAuthenticator;
        socketFactory = SocketFactory.getDefault();
        connectionSpecs = ClientDefaults.CONNECTION_SPECS;
        protocols = ClientDefaults.PROTOCOLS;
        hostnameVerifier = StandardHostnameVerifier.INSTANCE;
        certificatePinner = PinningPolicy.DEFAULT;
        // The connect, read and write timeouts all default to 10000.
        connectTimeout = 10000;
        readTimeout = 10000;
        writeTimeout = 10000;
        minWebSocketMessageToCompress = 1024;
    }
}
