package com.tencent.wecarnavi.sdk.bean.map;

/* Stand-in for the WeCarNavi navigation SDK (vendor code no registry serves): only the members the launcher calls. */

/** End of a map monitor task. */
public interface IMapSurfaceMonitorListener extends android.os.IInterface {
    String DESCRIPTOR = "com.tencent.wecarnavi.sdk.bean.map.IMapSurfaceMonitorListener";

    void onTaskFinish(int taskType, long surfaceId) throws android.os.RemoteException;

    abstract class Stub extends android.os.Binder implements IMapSurfaceMonitorListener {
        static final int TRANSACTION_onTaskFinish = 1;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IMapSurfaceMonitorListener asInterface(android.os.IBinder obj) {
            if (obj == null) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IMapSurfaceMonitorListener) {
                return (IMapSurfaceMonitorListener) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case TRANSACTION_onTaskFinish:
                    data.enforceInterface(DESCRIPTOR);
                    onTaskFinish(data.readInt(), data.readLong());
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        static class Proxy implements IMapSurfaceMonitorListener {
            private final android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onTaskFinish(int taskType, long surfaceId) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(taskType);
                    _data.writeLong(surfaceId);
                    mRemote.transact(TRANSACTION_onTaskFinish, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
