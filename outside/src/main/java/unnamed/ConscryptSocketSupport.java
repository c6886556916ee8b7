/*
 * SSL platform hooks that act only on Conscrypt-backed sockets. On those sockets they set ALPN
 * protocols and read back the negotiated application protocol. Any other socket is left untouched
 * and yields null.
 */
package unnamed;

import java.util.List;

import javax.net.ssl.SSLSocket;

import org.conscrypt.Conscrypt;

public final class ConscryptSocketSupport implements SslPlatform {
     
            public static final ConscryptSupportFactory FACTORY = new ConscryptSupportFactory();
             
        @Override
        public final boolean isSupported(final SSLSocket sslSocket) {
            return Conscrypt.isConscrypt(sslSocket);
        }
        
        @Override
        public final boolean isAvailable() {
            return ConscryptAvailability.AVAILABLE;
        }
        
        @Override
        public final String getSelectedProtocol(final SSLSocket sslSocket) {
            
            if (isSupported(sslSocket)) {
                return Conscrypt.getApplicationProtocol(sslSocket);
            }
            return null;
        }
        
        @Override
        public final void setProtocols(final SSLSocket sslSocket, final String channelId, final List protocols) {
            if (isSupported(sslSocket)) {
            	// Session tickets are switched on together with the protocol list. The list goes
            	// through CollectionUtils.nonNullCopy before conversion to a String array.
            	Conscrypt.setUseSessionTickets(sslSocket, true);
                Conscrypt.setApplicationProtocols(sslSocket, (String[]) CollectionUtils.nonNullCopy(protocols).toArray(new String[0]));
            }
        }
    
}
