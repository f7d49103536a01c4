/*
 * Makes one blocking binder call, transaction code 2, that returns an Account. The request parcel
 * carries only the interface token. The reply is checked for a remote exception before the Account
 * is decoded with Account.CREATOR.
 */
package unnamed;

import android.accounts.Account;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AccountServiceProxy extends BinderHolder implements AccountAccessor {
    public final Account getAccount() throws RemoteException {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(this.descriptor);
        Parcel obtain2 = Parcel.obtain();
        try {
            this.remote.transact(2, obtain, obtain2, 0);
            obtain2.readException();
        } catch (RuntimeException | RemoteException e) {
            // On a runtime or remote failure the reply is recycled before rethrowing; the request is
            // recycled on every path.
            obtain2.recycle();
            throw e;
        } finally {
            obtain.recycle();
        }
        // The Account is read only after the try block has passed without throwing, so the reply
        // parcel is still live here; it is recycled right after decoding.
        Account account = (Account) ParcelCodec.readTyped(obtain2, Account.CREATOR);
        obtain2.recycle();
        return account;
    }

    public AccountServiceProxy(IBinder iBinder, String str, byte b) {
        super(iBinder, str, b);
    }
}
