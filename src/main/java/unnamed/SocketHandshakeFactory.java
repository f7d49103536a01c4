/*
 * Creates a fresh ConscryptSession as the SocketAdapter for every SSLSocket handed to
 * createAdapter, without reading the socket.
 */
package unnamed;

import javax.net.ssl.SSLSocket;

public final class SocketHandshakeFactory implements ImageCache {
   // Sockets are never matched by this factory.
   @Override
   public final boolean isSessionReusable(SSLSocket socket) {
      boolean supported = ConscryptSession.supported;
      return false;
   }

   @Override
   public final SocketAdapter createAdapter(SSLSocket socket) {
      return new ConscryptSession();
   }
}
