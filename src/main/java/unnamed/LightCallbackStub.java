/*
 * Binder stub for the ILightCallback interface that decodes incoming transactions into distance,
 * phase and state callbacks. Each callback posts a task to the main thread instead of working on
 * the binder thread, and the task carries this stub and the received ints.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class LightCallbackStub extends Binder
    implements LightCallback
{
    public final LightController callback;

    public LightCallbackStub(LightController lightcontroller)
    {
        super();
        callback = lightcontroller;
        // Registers this object under the descriptor, so a caller in the same process gets it back
        // from queryLocalInterface without a parcel round trip.
        attachInterface(this, "com.ixveza.service.ILightCallback");
    }

    @Override
    public final IBinder asBinder()
    {
        return this;
    }

    @Override
    public final void onDistance(int i)
    {
        // Byte 1 marks a distance event and byte 0 a state event for the shared task class.
        MainThreads.runOnMain(new LightEventTask(this, i, (byte)1));
    }

    @Override
    public final void onPhase(int i, int j, int k)
    {
        MainThreads.runOnMain(new LightFlowTask(this, i, j, k));
    }

    @Override
    public final void onStateChanged(int i)
    {
        MainThreads.runOnMain(new LightEventTask(this, i, (byte)0));
    }

    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel1, int j)
        throws RemoteException
    {
        // Codes 1 to 0xffffff are the user call range. For these, the caller's interface token is
        // checked before any argument is read.
        if (i >= 1 && i <= 0xffffff)
        {
            parcel.enforceInterface("com.ixveza.service.ILightCallback");
        }
        // Matches IBinder.INTERFACE_TRANSACTION, answered with the descriptor string so callers
        // can confirm the interface.
        if (i == 0x5f4e5446)
        {
            parcel1.writeString("com.ixveza.service.ILightCallback");
            return true;
        }
        switch (i)
        {
        case 2:
            onDistance(parcel.readInt());
            parcel1.writeNoException();
            break;

        case 1:
            // Reads the three ints in argument order, which must match the order the sender wrote
            // them.
            onPhase(parcel.readInt(), parcel.readInt(), parcel.readInt());
            parcel1.writeNoException();
            break;

        case 3:
            onStateChanged(parcel.readInt());
            parcel1.writeNoException();
            break;

        // Unknown codes fall through to Binder's default handling, which decides the return value.
        default:
            return super.onTransact(i, parcel, parcel1, j);
        }
        return true;
    }
}
