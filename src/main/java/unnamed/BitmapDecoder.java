/*
 * Decodes bitmaps through the platform ImageDecoder, either from an image source or from a
 * ByteBuffer. A type-1 instance wraps a type-0 instance and turns its ByteBuffer input into an
 * ImageDecoder.Source before handing it on. The type-0 instance decodes with a size listener built
 * from the requested width, height and options, and wraps the bitmap together with its ConfigFlag
 * delegate.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.util.Log;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class BitmapDecoder implements ResourceDecoder {
    public final byte type;
    public final Object delegate;

    /**
     * The delegate depends on the type: type 1 holds a nested type-0 decoder, while any other type
     * holds the ConfigFlag passed to each BitmapConverter it returns.
     */
    public BitmapDecoder(byte b) {
        this.type = b;
        switch (b) {
            case 1:
                this.delegate = new BitmapDecoder((byte) 0);
                return;
            default:
                this.delegate = new ConfigFlag((byte) 9);
                return;
        }
    }

    public BitmapConverter decode(ImageDecoder.Source source, int i, int i2, Options options) throws IOException {
        Bitmap decodeBitmap = ImageDecoder.decodeBitmap(source, new DecodeSizeListener(i, i2, options));
        if (Log.isLoggable("BitmapImageDecoder", 2)) {
            decodeBitmap.getWidth();
            decodeBitmap.getHeight();
        }
        return new BitmapConverter((ConfigFlag) this.delegate, decodeBitmap);
    }

    @Override
    public final boolean handles(Object source, Options options) {
        switch (this.type) {
            case 0:
                CodecHelper.asImageSource(source);
                break;
            default:
                ByteBuffer byteBuffer = (ByteBuffer) source;
                break;
        }
        return true;
    }

    @Override
    public final DecodeResult2 decode(Object source, int i, int i2, Options options) throws IOException {
        switch (this.type) {
            case 0:
                return decode(CodecHelper.asImageSource(source), i, i2, options);
            default:
                ImageDecoder.Source imageSource = ImageDecoder.createSource((ByteBuffer) source);
                return ((BitmapDecoder) this.delegate).decode(imageSource, i, i2, options);
        }
    }
}
