/*
 * Sends each onCallback to the remote binder as a blocking transaction, writing the interface
 * token, a presence flag and then the DataWrap.
 */
package com.minerix.tire.dispark;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.minerix.tire.dispark.base.bean.DataWrap;

public final class ResultCallbackProxy implements ResultCallback
{
  public IBinder remote;

  @Override
  public final IBinder asBinder()
  {
    return remote;
  }

  @Override
  public final void onCallback(DataWrap result) throws RemoteException
  {

    Parcel _data = Parcel.obtain();
    Parcel _reply = Parcel.obtain();

    try
    {
      _data.writeInterfaceToken("com.minerix.tire.dispark.ResultCallback");

      // A leading 1 or 0 tells the receiver whether a DataWrap follows.
      if (result != null)
      {
        _data.writeInt(1);
        result.writeToParcel(_data, 0);
      }
      else
      {
        _data.writeInt(0);
      }

      remote.transact(1, _data, _reply, 0);
      // Rethrows any exception the remote side wrote into the reply.
      _reply.readException();
    }
    finally
    {
      _reply.recycle();
      _data.recycle();
    }
  }
}
