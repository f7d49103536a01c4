/*
 * Contract for a named client connection that exposes its signatures, capabilities, a numeric
 * state and status flags, connects with parameters and scopes, and disconnects with a reason.
 */
package unnamed;

import java.util.Set;

public interface ClientConnection {
   ClientSignature[] getSignatures();

   Set getCapabilities();

   String getName();

   int getState();

   boolean isActive();

   boolean isReady();

   boolean isConnected();

   void setCallback(ClientCallback callback);

   void connect(ConnectParams params, Set scopes);

   void setErrorHandler(EventListener errorHandler);

   void disconnect(String reason);

   void close();
}
