/*
 * ResourceDecoder whose type byte selects the input. Type 0 decodes a ByteBuffer and type 1 a
 * ParcelFileDescriptor, both through the ImageDecoder2 held in data with its pools and
 * ImageDecoder2.DEFAULT_CONFIG. Any other type converts a BitmapProvider's bitmap with the
 * ConverterSpec held in data.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import java.nio.ByteBuffer;

public final class TypedDataAdapter implements ResourceDecoder {
    public final byte type;
    public final Object data;

    public TypedDataAdapter(Object obj, byte b) {
        this.type = b;
        this.data = obj;
    }

    @Override // unnamed.ResourceDecoder
    public final boolean handles(Object obj, Options options) {
        // Only type 1 can refuse an input; every other type accepts all inputs.
        switch (this.type) {
            case 0:
                break;
            case 1:
                ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) obj;
                // Files over 512 MiB are refused on HUAWEI and HONOR devices
                if (("HUAWEI".equalsIgnoreCase(Build.MANUFACTURER) || "HONOR".equalsIgnoreCase(Build.MANUFACTURER)) && parcelFileDescriptor.getStatSize() > 536870912L) {
                    return false;
                }
                // Inputs are also refused when the build fingerprint is exactly "robolectric", so
                // this decoder is never chosen under that runtime.
                if ("robolectric".equals(Build.FINGERPRINT)) {
                    return false;
                }
                return true;
            default:
                break;
        }
        return true;
    }

    @Override // unnamed.ResourceDecoder
    public final DecodeResult2 decode(Object obj, int i, int i2, Options options) {
        switch (this.type) {
            case 0:
                ImageDecoder2 byteBufferDecoder = (ImageDecoder2) this.data;
                // The ByteBuffer is wrapped in a RecoveryHelper together with the decoder's pool
                // and arrayPool before decoding at the requested size.
                return byteBufferDecoder.decode(new RecoveryHelper((ByteBuffer) obj, byteBufferDecoder.pool, byteBufferDecoder.arrayPool, (byte) 26), i, i2, options, ImageDecoder2.DEFAULT_CONFIG);
            case 1:
                ImageDecoder2 fileDescriptorDecoder = (ImageDecoder2) this.data;
                // Same path as type 0, but the RecoveryHelper is built from the file descriptor.
                return fileDescriptorDecoder.decode(new RecoveryHelper((ParcelFileDescriptor) obj, fileDescriptorDecoder.pool, fileDescriptorDecoder.arrayPool), i, i2, options, ImageDecoder2.DEFAULT_CONFIG);
            default:
                // The bitmap is fetched from the provider first and then converted with the spec
                // held in data.
                Bitmap bitmap = ((BitmapProvider) obj).getBitmap();
                return BitmapConverter.convert((ConverterSpec) this.data, bitmap);
        }
    }
}
