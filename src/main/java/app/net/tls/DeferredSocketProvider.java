/*
 * Lazily builds a real SocketAdapter from a factory and forwards TLS calls to it. The factory's
 * matchesSocket check decides when the delegate is created, and createAdapter builds it. After
 * that, the same delegate serves every later socket. Until a matching socket arrives, protocol
 * lookups return null and configuration does nothing.
 */
package app.net.tls;

import java.util.List;

import javax.net.ssl.SSLSocket;

public final class DeferredSocketProvider implements SocketAdapter {
    /**
     * Null until the first matching socket is seen; read and written only inside the synchronized
     * findDelegate.
     */
    private SocketAdapter delegate;
    private final SocketAdapterFactory socketAdapterFactory;

    public DeferredSocketProvider(SocketAdapterFactory socketAdapterFactory) {
        this.socketAdapterFactory = socketAdapterFactory;
    }

    // Creates the delegate once, for the first socket the factory accepts.
    private final synchronized SocketAdapter findDelegate(SSLSocket sslSocket) {
        // Once set, the delegate is returned for any later socket, even one the factory would not
        // match; if no socket has matched yet, null is returned.
        if (this.delegate == null && this.socketAdapterFactory.matchesSocket(sslSocket)) {
            this.delegate = this.socketAdapterFactory.createAdapter(sslSocket);
        }
        return this.delegate;
    }

    @Override
    public boolean isSupported(SSLSocket sslSocket) {
        return this.socketAdapterFactory.matchesSocket(sslSocket);
    }

    @Override
    public String getSelectedProtocol(SSLSocket sslSocket) {
        SocketAdapter adapter = findDelegate(sslSocket);
        if (adapter != null) {
            return adapter.getSelectedProtocol(sslSocket);
        }
        return null;
    }

    @Override
    public boolean isAvailable() {
        // Always true; whether a particular socket can be handled is answered per socket by
        // isSupported.
        return true;
    }

    @Override
    public void configureTls(SSLSocket sslSocket, String hostname, List protocols) {
        SocketAdapter adapter = findDelegate(sslSocket);
        // With no delegate yet, the socket is left unconfigured and no error is raised.
        if (adapter != null) {
            adapter.configureTls(sslSocket, hostname, protocols);
        }
    }

    public interface SocketAdapterFactory {
        SocketAdapter createAdapter(SSLSocket sslSocket);

        boolean matchesSocket(SSLSocket sslSocket);
    }
}
