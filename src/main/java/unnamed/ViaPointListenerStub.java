/*
 * Binder stub that receives via-point and destination callbacks and turns each one into a
 * ViaPointEvent handed to the owner's dispatcher. onTransact unpacks incoming calls by code and
 * passes the string argument to the matching method. Each of those methods drops the call when the
 * owner has no via-point listeners or the string is empty. The byte given to ViaPointEvent differs
 * per callback: 0 to 4 for add, delete, via-point arrival, destination arrival and parking
 * selection.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import com.tencent.wecarnavi.sdk.listener.IViaPointChangeStateListener;

import java.util.ArrayList;

public final class ViaPointListenerStub extends Binder implements IViaPointChangeStateListener {

  public final NaviSdkImpl owner;

  public ViaPointListenerStub(NaviSdkImpl owner) {
    this.owner = owner;
    // Registers this object under the descriptor, so a local queryLocalInterface for that name
    // returns it directly instead of going through transactions.
    attachInterface(this, "com.tencent.wecarnavi.sdk.listener.IViaPointChangeStateListener");
  }

  @Override
  public final IBinder asBinder() {
    return this;
  }

  @Override
  public final void onArrivalDestination(String dataJsonStr) {
    NaviSdkImpl owner = this.owner;
    // TextUtils.isEmpty treats null and "" alike, so a null string read from the parcel is also
    // dropped.
    if (!owner.viaPointListeners.isEmpty() && !TextUtils.isEmpty(dataJsonStr)) {
      ViaPointEvent event = new ViaPointEvent(this, dataJsonStr, (byte) 3);
      owner.dispatcher.dispatch(event);
    }
  }

  @Override
  public final void onSelectDestinationPark(String dataJsonStr) {
    NaviSdkImpl owner = this.owner;
    if (!owner.viaPointListeners.isEmpty() && !TextUtils.isEmpty(dataJsonStr)) {
      ViaPointEvent event = new ViaPointEvent(this, dataJsonStr, (byte) 4);
      owner.dispatcher.dispatch(event);
    }
  }

  @Override
  public final boolean onTransact(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
    // For codes in this range the caller must have written the interface token first;
    // enforceInterface throws SecurityException otherwise.
    if (code >= 1 && code <= 16777215) {
      parcel.enforceInterface("com.tencent.wecarnavi.sdk.listener.IViaPointChangeStateListener");
    }

    // Transaction codes run one ahead of the event bytes; for example, code 4 calls
    // onArrivalDestination, which emits byte 3.
    switch (code) {
      case 1:
        String dataJsonStr = parcel.readString();
        onViaPointAdd(dataJsonStr);
        // The reply reports no exception even when the event was dropped.
        reply.writeNoException();
        return true;
      case 2:
        String dataJsonStr2 = parcel.readString();
        onViaPointDel(dataJsonStr2);
        reply.writeNoException();
        return true;
      case 3:
        String dataJsonStr3 = parcel.readString();
        onViaPointArrival(dataJsonStr3);
        reply.writeNoException();
        return true;
      case 4:
        String dataJsonStr4 = parcel.readString();
        onArrivalDestination(dataJsonStr4);
        reply.writeNoException();
        return true;
      case 5:
        String dataJsonStr5 = parcel.readString();
        onSelectDestinationPark(dataJsonStr5);
        reply.writeNoException();
        return true;
      case 1598968902:
        // Interface transaction: reply with the interface descriptor.
        reply.writeString("com.tencent.wecarnavi.sdk.listener.IViaPointChangeStateListener");
        return true;
    }

    // Other codes get Binder's default handling, which returns false for codes it does not
    // recognize.
    return super.onTransact(code, parcel, reply, flags);
  }

  @Override
  public final void onViaPointAdd(String dataJsonStr) {
    // The payload and listener count are logged before the checks, so dropped calls still appear
    // in the log.
    Logger2.log("onViaPointAdd dataJsonStr=" + dataJsonStr);
    NaviSdkImpl owner = this.owner;
    ArrayList list = owner.viaPointListeners;
    Logger2.log("onViaPointAdd listenerList size=" + list.size());
    if (!list.isEmpty() && !TextUtils.isEmpty(dataJsonStr)) {
      ViaPointEvent event = new ViaPointEvent(this, dataJsonStr, (byte) 0);
      owner.dispatcher.dispatch(event);
    }
  }

  @Override
  public final void onViaPointArrival(String dataJsonStr) {
    NaviSdkImpl owner = this.owner;
    if (!owner.viaPointListeners.isEmpty() && !TextUtils.isEmpty(dataJsonStr)) {
      ViaPointEvent event = new ViaPointEvent(this, dataJsonStr, (byte) 2);
      owner.dispatcher.dispatch(event);
    }
  }

  @Override
  public final void onViaPointDel(String dataJsonStr) {
    Logger2.log("onViaPointDel dataJsonStr=" + dataJsonStr);
    NaviSdkImpl owner = this.owner;
    ArrayList list = owner.viaPointListeners;
    Logger2.log("onViaPointDel listenerList size=" + list.size());
    if (!list.isEmpty() && !TextUtils.isEmpty(dataJsonStr)) {
      ViaPointEvent event = new ViaPointEvent(this, dataJsonStr, (byte) 1);
      owner.dispatcher.dispatch(event);
    }
  }
}
