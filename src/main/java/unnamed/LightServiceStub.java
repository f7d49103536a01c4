/*
 * Exposes a LightService to other processes over Binder. onTransact unpacks each call: it turns
 * callback binders into LightCallback objects and hands them to the service's callback list, or it
 * runs enable and writes the boolean back as an int. The constructor attaches this object as the
 * local interface under the descriptor, so queryLocalInterface gives in-process callers the stub
 * itself. The state lives in the service: its callback list, its light handler and the static
 * enabled flag that every stub shares.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.ixveza.service.LightService;

/**
 * Binder stub for com.ixveza.service.ILightService: code 1 registers a callback, 2 unregisters
 * one, 3 calls enable; any other code goes to Binder.
 */
public final class LightServiceStub extends Binder implements ILightService {
   public static final int VERSION = 0;
   public final LightService service;

   public LightServiceStub(LightService service) {
      super();
      this.service = service;
      this.attachInterface(this, "com.ixveza.service.ILightService");
   }

   @Override
   public final boolean enable(long value) {
      // Initialisation runs only until it succeeds. Once LightService.enabled is true, every later
      // call returns false without touching the handler. The nativeInit result is stored in that
      // static flag and also returned, so a false result lets the next call try again. If the
      // locale check fails, the call returns false.
      if (!LightService.enabled && AppUtils.isChineseLocale()) {
         return LightService.enabled = this.service.lightHandler.nativeInit("YOUR_LIGHT_SDK_KEY", value, 0, 3000, "");
      }
      return false;
   }

   @Override
   public final void unregisterCallback(LightCallback callback) {
      if (callback != null) {
         this.service.callbacks.unregister(callback);
      }

   }

   @Override
   public final void registerCallback(LightCallback callback) {
      if (callback != null) {
         this.service.callbacks.register(callback);
      }

   }

   @Override
   public final IBinder asBinder() {
      return this;
   }

   @Override
   public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      // Codes in the user call range (FIRST_CALL_TRANSACTION to LAST_CALL_TRANSACTION, 1 to
      // 0xFFFFFF) must carry the interface token. enforceInterface throws SecurityException if the
      // token does not match.
      if (code >= 1 && code <= 16777215) {
         data.enforceInterface("com.ixveza.service.ILightService");
      }

      // IBinder.INTERFACE_TRANSACTION
      if (code == 1598968902) {
         reply.writeString("com.ixveza.service.ILightService");
         return true;
      }

      LightCallback callback = null;
      if (code == 1) {
         // A null binder leaves callback null, and registerCallback then ignores it. A binder
         // living in this process resolves to its own LightCallback. Any other binder is wrapped
         // in a LightCallbackProxy that keeps the remote binder.
         IBinder binder = data.readStrongBinder();
         if (binder != null) {
            IInterface local = binder.queryLocalInterface("com.ixveza.service.ILightCallback");
            if (local instanceof LightCallback) {
               callback = (LightCallback)local;
            } else {
               LightCallbackProxy proxy = new LightCallbackProxy();
               callback = proxy;
               proxy.remote = binder;
            }
         }

         this.registerCallback(callback);
         reply.writeNoException();
         return true;
      }

      if (code == 2) {
         IBinder binder = data.readStrongBinder();
         if (binder != null) {
            IInterface local = binder.queryLocalInterface("com.ixveza.service.ILightCallback");
            if (local instanceof LightCallback) {
               callback = (LightCallback)local;
            } else {
               LightCallbackProxy proxy = new LightCallbackProxy();
               callback = proxy;
               proxy.remote = binder;
            }
         }

         this.unregisterCallback(callback);
         reply.writeNoException();
         return true;
      }

      if (code == 3) {
         // The boolean goes into the reply as an int after the no-exception header, so true
         // becomes 1 and false becomes 0. The caller must read the header and the int in that
         // order.
         int result = this.enable(data.readLong()) ? 1 : 0;
         reply.writeNoException();
         reply.writeInt(result);
         return true;
      }

      return super.onTransact(code, data, reply, flags);
   }
}
