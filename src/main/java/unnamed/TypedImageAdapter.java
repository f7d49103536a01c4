/*
 * ResourceDecoder that wraps an already-built value without decoding it, chosen by type: 0 wraps a
 * File and 1 a Bitmap, each in an ImageResource, and any other type wraps a Drawable in a
 * DecodeResult. handles accepts every input whatever the type.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.io.File;

public final class TypedImageAdapter implements ResourceDecoder {
    public final byte type;

    public TypedImageAdapter(byte b) {
        this.type = b;
    }

    @Override // unnamed.ResourceDecoder
    public final boolean handles(Object obj, Options options) {
        switch (this.type) {
            case 0:
                break;
            case 1:
                break;
            default:
                break;
        }
        return true;
    }

    @Override // unnamed.ResourceDecoder
    public final DecodeResult2 decode(Object obj, int i, int i2, Options options) {
        switch (this.type) {
            case 0:
                // The object is cast to the type this adapter expects, so a mismatched input
                // throws ClassCastException.
                return new ImageResource((File) obj);
            case 1:
                return new ImageResource((Bitmap) obj);
            default:
                Drawable drawable = (Drawable) obj;
                // A null Drawable yields null instead of a result.
                if (drawable != null) {
                    return new DecodeResult(drawable, (byte) 1);
                }
                return null;
        }
    }
}
