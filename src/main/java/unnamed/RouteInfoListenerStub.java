/*
 * A Binder stub that receives IRouteInfoListener calls and hands each route update, parsed from
 * JSON with Gson into a RouteInfoModel, to the NaviSdkImpl callback. onTransact enforces the
 * interface token for codes 1 through 16777215, answers the descriptor query with the descriptor
 * string, sends code 1 to onRouteInfoReceived and leaves other codes to Binder.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import com.tencent.wecarnavi.sdk.IRouteInfoListener;
import com.tencent.wecarnavi.sdk.bean.route.RouteInfoModel;

public final class RouteInfoListenerStub extends Binder implements IRouteInfoListener {
   public final NaviSdkImpl callback;

   public RouteInfoListenerStub(NaviSdkImpl callback) {
      this.callback = callback;
      // Registering this object under the descriptor lets a same-process caller get it back
      // directly through queryLocalInterface.
      this.attachInterface(this, "com.tencent.wecarnavi.sdk.IRouteInfoListener");
   }

   @Override
   public final IBinder asBinder() {
      return this;
   }

   @Override
   public final void onRouteInfoReceived(String json) {
      // Null or empty JSON is dropped without calling the callback.
      if (!TextUtils.isEmpty(json)) {
         RouteInfoModel model = (RouteInfoModel)UiUtils.resolveByClass(GsonHolder.gson, RouteInfoModel.class, json);
         this.callback.onModelReceived(model);
      }
   }

   @Override
   public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      if (code >= 1 && code <= 16777215) {
         data.enforceInterface("com.tencent.wecarnavi.sdk.IRouteInfoListener");
      }

      // 1598968902 is the interface descriptor query
      if (code != 1598968902) {
         switch (code) {
            case 1:
               this.onRouteInfoReceived(data.readString());
               // Written before returning so that the calling side reads a clean reply header.
               reply.writeNoException();
               return true;
            default:
               return super.onTransact(code, data, reply, flags);
         }
      } else {
         reply.writeString("com.tencent.wecarnavi.sdk.IRouteInfoListener");
         return true;
      }
   }
}
