/*
 * Image header parser that only answers orientation: type queries always give UNKNOWN and alpha
 * queries always give false. The ByteBuffer overload wraps the buffer in a BufferStream and reuses
 * the stream overload, which reads the Orientation tag through ExifReader and parses it against
 * the reader's data.
 */
package unnamed;

import android.media.ExifInterface;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

public final class ExifOrientationParser implements ImageTypeParser {
    @Override
    public final ImageHeaderParser.ImageType getType(InputStream is) {
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    @Override
    public final ImageHeaderParser.ImageType getType(ByteBuffer byteBuffer) {
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    @Override
    public final boolean hasAlpha(InputStream is, BlurProcessor arrayPool) {
        return false;
    }

    @Override
    public final boolean hasAlpha(ByteBuffer buffer, BlurProcessor arrayPool) {
        return false;
    }

    @Override
    public final int getOrientation(InputStream is, BlurProcessor arrayPool) {
        ExifReader reader = new ExifReader(is);
        ExifTag orientationTag = reader.getTag("Orientation");
        // Kept as the result when the tag is missing.
        int orientation = ExifInterface.ORIENTATION_NORMAL;
        if (orientationTag != null) {
            try {
                orientation = orientationTag.parseInt(reader.data);
            } catch (NumberFormatException ex) {
                // An unparsable tag value gives ORIENTATION_NORMAL (1), not -1.
                return orientation;
            }
        }
        // A parsed 0 (ExifInterface's undefined value) is reported as -1; every other parsed value
        // is passed through unchanged.
        return orientation == 0 ? -1 : orientation;
    }

    @Override
    public final int getOrientation(ByteBuffer buffer, BlurProcessor byteArrayPool) {
        AtomicReference<byte[]> pool = BufferPool.pool;
        BufferStream bufferStream = new BufferStream(buffer);
        return getOrientation(bufferStream, byteArrayPool);
    }
}
