/*
 * Connection step that checks a returned binder against the client's service descriptor and, on a
 * match, moves the client into its connected state with the created service interface and notifies
 * its connection listener. A failed connection is passed to the client's failure listener instead,
 * when one is set.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import com.google.android.gms.common.ConnectionResult;

public final class BinderConnection extends ConnectionTask {
   public final IBinder binder;
   public final ServiceClient client;

   public BinderConnection(ServiceClient client, int code, IBinder binder, Bundle extras) {
      super(client, code, extras);
      this.client = client;
      this.binder = binder;
   }

   @Override
   public final void onConnectionFailed(ConnectionResult result) {
      ListenerHolder holder = this.client.failureListener;
      if(holder != null) {
         ((MRPhotoNativeHandler5)holder.delegate).onEvent(result);
      }

      System.currentTimeMillis();
   }

   /**
    * Returns false if reading the descriptor throws RemoteException, the descriptors differ, no
    * interface is created or the state is in neither pending state; true only after moving from 2
    * or 3 to 4, which also clears the last connection result.
    */
   @Override
   public final boolean checkBinder() {
      IBinder binder = this.binder;

      String descriptor;
      try {
         ArgumentChecks.checkNotNull(binder);
         descriptor = binder.getInterfaceDescriptor();
      } catch (RemoteException e) {
         return false;
      }

      if(this.client.getServiceDescriptor().equals(descriptor)) {
         IInterface service = this.client.createServiceInterface(binder);
         // Move to the connected state from either of the two pending states
         if(service != null && (ServiceClient.compareAndSetState(this.client, 2, 4, service) || ServiceClient.compareAndSetState(this.client, 3, 4, service))) {
            this.client.lastConnectionResult = null;
            ObjectHolder listener = this.client.connectionListener;
            if(listener != null) {
               ((ConnectionCallback)listener.delegate).onConnected();
            }

            return true;
         }
      }

      return false;
   }
}
