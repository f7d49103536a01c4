/*
 * A pending result that runs one of two sign-in calls over binder and completes with a Status.
 * doExecute writes the interface token, a callback binder and then either flag 0 or flag 1
 * followed by the options body. It sends transaction code 102 when type is 0 and 103 for any other
 * type, and the callback carries the same type byte. setFailedResult accepts only failure
 * statuses.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class ClientPendingResult extends BasePendingResult {
    public final byte type;
    public ClientPendingResult(ApiClientImpl client, byte type) {
        super(client);
        this.type = type;
        // The client has already gone to the superclass constructor before this null check runs.
        ArgumentChecks.requireNonNull("GoogleApiClient must not be null", client);
        ArgumentChecks.requireNonNull("Api must not be null", AuthApis.API);
    }

    public final void setFailedResult(Status status) {
        // A status code above zero marks a failure.
        if (status.S > 0) {
            T(W(status));
            return;
        }
        Requirements.fail("Failed result must not be success");
    }

    @Override
    public final GmsStatusProvider W(Status status) {
        return status;
    }

    public final void doExecute(ClientConnection clientConnection) throws RemoteException {
        switch (this.type) {
            case 0: {
                ServiceRequest request = (ServiceRequest) clientConnection;
                BaseBinderProxy service = (SignInService) request.G();
                ResultCallback2 callback = new ResultCallback2(this, (byte) 0);
                Parcelable options = request.options;
                Parcel parcel = Parcel.obtain();
                parcel.writeInterfaceToken(service.descriptor);
                parcel.writeStrongBinder(callback);
                // The 0 or 1 flag before the body tells the receiver whether an options Parcelable
                // follows.
                if (options == null) {
                    parcel.writeInt(0);
                } else {
                    parcel.writeInt(1);
                    options.writeToParcel(parcel, 0);
                }
                // Code 102 is used here and code 103 in the default branch; the payload layout is
                // the same in both.
                service.sendTransaction(parcel, 102);
                return;
            }
            default: {
                ServiceRequest request = (ServiceRequest) clientConnection;
                BaseBinderProxy service = (SignInService) request.G();
                ResultCallback2 callback = new ResultCallback2(this, (byte) 1);
                Parcelable options = request.options;
                Parcel parcel = Parcel.obtain();
                parcel.writeInterfaceToken(service.descriptor);
                parcel.writeStrongBinder(callback);
                if (options == null) {
                    parcel.writeInt(0);
                } else {
                    parcel.writeInt(1);
                    options.writeToParcel(parcel, 0);
                }
                service.sendTransaction(parcel, 103);
                return;
            }
        }
    }
}
