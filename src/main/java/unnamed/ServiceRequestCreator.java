/*
 * Parcelable creator for two types, chosen by the type byte: 0 reads and allocates SettingsBundle,
 * and any other value ConnectOptions. Data forms a header-tagged object. writeToParcel opens an
 * object header, writes each ConnectOptions field after a header carrying its field id, and closes
 * the object. createFromParcel reads headers until the object's end position, dispatches on the
 * field id and sends unknown ids to skipUnknownField. Fields absent from a parcel keep their
 * defaults, so a parcel without some fields still yields an object.
 */
package unnamed;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

public final class ServiceRequestCreator implements Parcelable.Creator {
    public final byte type;

    public ServiceRequestCreator(byte type) {
        this.type = type;
    }

    /**
     * The field ids written here must match the reader's default branch: 1 to 8 and 10 to 15. sdk
     * is passed on unchanged to the nested typed-array and parcelable writers.
     */
    public static void writeToParcel(ConnectOptions connectOptions, Parcel parcel, int sdk) {
        // The returned start position is needed by the closing endObjectHeader call, which must
        // run after every field.
        int start = CurveFit.beginObjectHeader(parcel, 20293);
        int versionCode = connectOptions.versionCode;
        // Each fixed-size field gets a header with size 4, followed by the int itself.
        CurveFit.writeHeader(parcel, 1, 4);
        parcel.writeInt(versionCode);
        int requestedVersion = connectOptions.requestedVersion;
        CurveFit.writeHeader(parcel, 2, 4);
        parcel.writeInt(requestedVersion);
        int sessionFlags = connectOptions.sessionFlags;
        CurveFit.writeHeader(parcel, 3, 4);
        parcel.writeInt(sessionFlags);
        CurveFit.writeString(parcel, 4, connectOptions.accountName);
        IBinder iBinder = connectOptions.callbackBinder;
        // The binder field is written only when present; otherwise the reader keeps its null
        // default.
        if (iBinder != null) {
            int binderStart = CurveFit.beginObjectHeader(parcel, 5);
            parcel.writeStrongBinder(iBinder);
            CurveFit.endObjectHeader(parcel, binderStart);
        }
        // Id 9 is used by neither the writer nor the reader, so a parcel carrying it would go to
        // skipUnknownField.
        CurveFit.writeTypedArray(parcel, 6, connectOptions.scopes, sdk);
        CurveFit.writeBundle(parcel, 7, connectOptions.extras);
        CurveFit.writeParcelable(parcel, 8, connectOptions.account, sdk);
        CurveFit.writeTypedArray(parcel, 10, connectOptions.requiredFeatures, sdk);
        CurveFit.writeTypedArray(parcel, 11, connectOptions.optionalFeatures, sdk);
        // Booleans are sent as the ints 1 or 0 and read back with readBoolean.
        int requireAuth = connectOptions.requireAuth ? 1 : 0;
        CurveFit.writeHeader(parcel, 12, 4);
        parcel.writeInt(requireAuth);
        int requestFlags = connectOptions.requestFlags;
        CurveFit.writeHeader(parcel, 13, 4);
        parcel.writeInt(requestFlags);
        int forceRefresh = connectOptions.forceRefresh ? 1 : 0;
        CurveFit.writeHeader(parcel, 14, 4);
        parcel.writeInt(forceRefresh);
        CurveFit.writeString(parcel, 15, connectOptions.packageName);
        // Closes the object opened at the start, using its saved position.
        CurveFit.endObjectHeader(parcel, start);
    }

    @Override
    public final Object[] newArray(int i) {
        // The array type must follow the same type split as createFromParcel.
        switch (this.type) {
            case 0:
                return new SettingsBundle[i];
            default:
                return new ConnectOptions[i];
        }
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.type) {
            case 0:
                // End position of this object; the loop below reads fields until the data position
                // reaches it.
                int settingsEnd = NativeBridge.readHeader(parcel);
                ParcelableSettings parcelableSettings = null;
                boolean firstEnabled = false;
                boolean secondEnabled = false;
                int intValue = 0;
                int[] firstKeys = null;
                int[] secondKeys = null;
                while (parcel.dataPosition() < settingsEnd) {
                    int header = parcel.readInt();
                    // Casting to char keeps only the low 16 bits as the field id, so a header of
                    // 0x00040001 selects field 1.
                    switch ((char) header) {
                        case 1:
                            parcelableSettings = (ParcelableSettings) NativeBridge.readParcelable(parcel, header, ParcelableSettings.CREATOR);
                            break;
                        case 2:
                            firstEnabled = NativeBridge.readBoolean(parcel, header);
                            break;
                        case 3:
                            secondEnabled = NativeBridge.readBoolean(parcel, header);
                            break;
                        case 4:
                            int firstSize = NativeBridge.readSize(parcel, header);
                            int firstPosition = parcel.dataPosition();
                            // A size of 0 means the field carries no array, so it stays null.
                            if (firstSize != 0) {
                                firstKeys = parcel.createIntArray();
                                // Moves the position to just past the field's declared size, so
                                // the next header is read from the right place whatever
                                // createIntArray consumed.
                                parcel.setDataPosition(firstPosition + firstSize);
                                break;
                            } else {
                                firstKeys = null;
                                break;
                            }
                        case 5:
                            intValue = NativeBridge.readInt(parcel, header);
                            break;
                        case 6:
                            int secondSize = NativeBridge.readSize(parcel, header);
                            int secondPosition = parcel.dataPosition();
                            // Same size check and repositioning as field 4.
                            if (secondSize != 0) {
                                secondKeys = parcel.createIntArray();
                                parcel.setDataPosition(secondPosition + secondSize);
                                break;
                            } else {
                                secondKeys = null;
                                break;
                            }
                        default:
                            // Fields with ids outside 1 to 6 go to skipUnknownField instead of
                            // ending the read.
                            NativeBridge.skipUnknownField(parcel, header);
                            break;
                    }
                }
                // Runs once the loop has left the position at or past settingsEnd.
                NativeBridge.skipToEnd(parcel, settingsEnd);
                // Constructor arguments follow field ids 1 through 6 in order; any field not
                // present stays null, false or 0.
                return new SettingsBundle(parcelableSettings, firstEnabled, secondEnabled, firstKeys, intValue, secondKeys);
            default:
                int end = NativeBridge.readHeader(parcel);
                int versionCode = 0;
                int requestedVersion = 0;
                int sessionFlags = 0;
                IBinder iBinder = null;
                String accountName = null;
                Account account = null;
                // Defaults for missing fields are an empty Bundle, the default scopes and the
                // default features. Required and optional features start as the same array.
                Bundle bundle = new Bundle();
                Scope[] scopeArr = ConnectOptions.DEFAULT_SCOPES;
                Feature[] requiredFeatures = ConnectOptions.DEFAULT_FEATURES;
                Feature[] optionalFeatures = requiredFeatures;
                String packageName = null;
                boolean requireAuth = false;
                int requestFlags = 0;
                boolean forceRefresh = false;
                while (parcel.dataPosition() < end) {
                    int fieldHeader = parcel.readInt();
                    // Same low-16-bit dispatch as the settings branch.
                    switch ((char) fieldHeader) {
                        case 1:
                            versionCode = NativeBridge.readInt(parcel, fieldHeader);
                            break;
                        case 2:
                            requestedVersion = NativeBridge.readInt(parcel, fieldHeader);
                            break;
                        case 3:
                            sessionFlags = NativeBridge.readInt(parcel, fieldHeader);
                            break;
                        case 4:
                            accountName = NativeBridge.readString(parcel, fieldHeader);
                            break;
                        case 5:
                            int binderSize = NativeBridge.readSize(parcel, fieldHeader);
                            int binderPosition = parcel.dataPosition();
                            // Size 0 marks an empty binder slot; otherwise the binder is read and
                            // the position is moved to the end of the field.
                            if (binderSize != 0) {
                                iBinder = parcel.readStrongBinder();
                                parcel.setDataPosition(binderPosition + binderSize);
                                break;
                            } else {
                                iBinder = null;
                                break;
                            }
                        case 6:
                            scopeArr = (Scope[]) NativeBridge.readTypedArray(parcel, fieldHeader, Scope.CREATOR);
                            break;
                        case 7:
                            bundle = NativeBridge.readBundle(parcel, fieldHeader);
                            break;
                        case 8:
                            account = (Account) NativeBridge.readParcelable(parcel, fieldHeader, Account.CREATOR);
                            break;
                        case 10:
                            requiredFeatures = (Feature[]) NativeBridge.readTypedArray(parcel, fieldHeader, Feature.CREATOR);
                            break;
                        case 11:
                            optionalFeatures = (Feature[]) NativeBridge.readTypedArray(parcel, fieldHeader, Feature.CREATOR);
                            break;
                        case 12:
                            requireAuth = NativeBridge.readBoolean(parcel, fieldHeader);
                            break;
                        case 13:
                            requestFlags = NativeBridge.readInt(parcel, fieldHeader);
                            break;
                        case 14:
                            forceRefresh = NativeBridge.readBoolean(parcel, fieldHeader);
                            break;
                        case 15:
                            packageName = NativeBridge.readString(parcel, fieldHeader);
                            break;
                        default:
                            NativeBridge.skipUnknownField(parcel, fieldHeader);
                            break;
                    }
                }
                // Same end-of-object step as the settings branch, after all fields are read.
                NativeBridge.skipToEnd(parcel, end);
                // Arguments follow field-id order, 1 to 8 then 10 to 15, matching writeToParcel.
                return new ConnectOptions(versionCode, requestedVersion, sessionFlags, accountName, iBinder, scopeArr, bundle, account, requiredFeatures, optionalFeatures, requireAuth, requestFlags, forceRefresh, packageName);
        }
    }
}
