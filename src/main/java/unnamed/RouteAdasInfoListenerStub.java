/*
 * A Binder that receives route ADAS info. onTransact checks the interface token, answers the
 * descriptor query, and for code 1 reads a string and calls onRouteAdasInfoUpdate. That method
 * parses the JSON with Gson into one RouteAdasInfoModel and passes the same object to each
 * callback in host.pendingCallbacks.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.tencent.wecarnavi.sdk.bean.route.RouteAdasInfoModel;
import com.tencent.wecarnavi.sdk.listener.IProtocolCallback;
import com.tencent.wecarnavi.sdk.listener.IRouteAdasInfoListener;

import java.util.ArrayList;

/** Binds route info callback. */
public final class RouteAdasInfoListenerStub extends Binder implements IRouteAdasInfoListener {
  public final NaviSdkImpl host;

  public RouteAdasInfoListenerStub(NaviSdkImpl host) {
    super();
    this.host = host;
    // Registers this object under the descriptor, so in-process queries for that interface get it
    // back directly.
    attachInterface(this, "com.tencent.wecarnavi.sdk.listener.IRouteAdasInfoListener");
  }

  @Override
  public IBinder asBinder() {
    return this;
  }

  @Override
  public void onRouteAdasInfoUpdate(String adasInfo) {
    RouteAdasInfoModel info = (RouteAdasInfoModel) UiUtils.resolveByClass(GsonHolder.gson, RouteAdasInfoModel.class, adasInfo);
    ArrayList callbacks = host.pendingCallbacks;
    // The size is read once before the loop. Each entry must be an IProtocolCallback, or the cast
    // throws.
    int size = callbacks.size();
    for (int index = 0; index < size; index++) {
      Object callback = callbacks.get(index);
      ((IProtocolCallback) callback).onSuccess(info);
    }
  }

  @Override
  public boolean onTransact(int transactionCode, Parcel data, Parcel reply, int flags) throws
          RemoteException {
    // Calls with codes 1..16777215 must start with the interface token. enforceInterface throws on
    // a mismatch.
    if (transactionCode >= 1 && transactionCode <= 16777215) {
      data.enforceInterface("com.tencent.wecarnavi.sdk.listener.IRouteAdasInfoListener");
    }
    if (transactionCode == 1598968902) {
      reply.writeString("com.tencent.wecarnavi.sdk.listener.IRouteAdasInfoListener");
      return true;
    } else if (transactionCode == 1) {
      onRouteAdasInfoUpdate(data.readString());
      // Marks the reply as successful, so the caller's exception check passes.
      reply.writeNoException();
      return true;
    } else {
      // Any other code falls through to Binder's default handling.
      return super.onTransact(transactionCode, data, reply, flags);
    }
  }
}
