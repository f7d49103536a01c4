/*
 * A ProxySelector that routes every non-null URI directly, returning a one-item list that holds
 * Proxy.NO_PROXY. connectFailed ignores failures, since no proxy is ever offered. A null URI goes
 * to Preconditions.error.
 */
package unnamed;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;

public final class NoProxySelector extends ProxySelector {
   public static final NoProxySelector INSTANCE = new NoProxySelector();

   @Override
   public final void connectFailed(URI uri, SocketAddress address, IOException error) {
   }

   @Override
   public final List select(URI uri) {
      if (uri != null) {
         return DrawableUtils.singletonList(Proxy.NO_PROXY);
      } else {
         Preconditions.error("uri must not be null");
         return null;
      }
   }
}
