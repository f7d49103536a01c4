/*
 * Metadata entry for an embedded picture. It holds a type code, a MIME type, a description, width,
 * height, depth, a color count and the raw image bytes. parse reads these from a ByteBuf in that
 * fixed order, with each string or byte block preceded by its int length. Q hands the bytes and
 * the type to a MetadataSink. equals and hashCode cover every field and compare the byte array by
 * content.
 */
package unnamed;

import androidx.media3.common.Metadata;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class PictureFrame implements Metadata.Entry {

    public final int pictureType;

    public final String mimeType;

    public final String description;

    public final int width;

    public final int height;

    public final int depth;

    public final int colors;

    /**
     * The array is stored as passed, so later changes by the caller show up here and alter equals
     * and hashCode.
     */
    public final byte[] pictureData;

    public PictureFrame(int pictureType, String mimeType, String description, int width, int height, int depth, int colors, byte[] pictureData) {
        this.pictureType = pictureType;
        this.mimeType = mimeType;
        this.description = description;
        this.width = width;
        this.height = height;
        this.depth = depth;
        this.colors = colors;
        this.pictureData = pictureData;
    }

    /**
     * Expects the buffer to sit at the picture type. Every number is read with readInt, and each
     * length comes directly before its string or bytes. A negative data length makes new byte[]
     * throw NegativeArraySizeException.
     */
    public static PictureFrame parse(ByteBuf byteBuf) {
        int type = byteBuf.readInt();

        // The MIME type is decoded as US-ASCII and passed through StringUtils.removeTrailingNulls.
        // The description is decoded as UTF-8 and kept as read.
        String nullTerminatedString = StringUtils.removeTrailingNulls(byteBuf.readString(byteBuf.readInt(), StandardCharsets.US_ASCII));

        String nullTerminatedString2 = byteBuf.readString(byteBuf.readInt(), StandardCharsets.UTF_8);

        int readInt4 = byteBuf.readInt();

        int readInt5 = byteBuf.readInt();

        int readInt6 = byteBuf.readInt();

        int readInt7 = byteBuf.readInt();

        int readInt8 = byteBuf.readInt();
        // Example: a data length of 1024 allocates 1024 bytes and fills them from offset 0.
        byte[] bArr = new byte[readInt8];
        byteBuf.readBytes(bArr, 0, readInt8);

        return new PictureFrame(type, nullTerminatedString, nullTerminatedString2, readInt4, readInt5, readInt6, readInt7, bArr);
    }

    @Override
    public final void Q(MetadataSink sink) {
        // Only the image bytes and the picture type reach the sink. The MIME type, description and
        // dimensions are not passed.
        sink.accept(this.pictureData, this.pictureType);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            // Requires an exact class match rather than instanceof.
            Class<?> aClass2 = obj.getClass();
            if (PictureFrame.class != aClass2) {
                return false;
            }

            PictureFrame pictureFrame = (PictureFrame) obj;
            if (this.pictureType != pictureFrame.pictureType) {
                return false;
            }
            // mimeType and description are dereferenced here, so a frame built with null in either
            // one throws NullPointerException.
            if (!this.mimeType.equals(pictureFrame.mimeType)) {
                return false;
            }
            if (!this.description.equals(pictureFrame.description)) {
                return false;
            }
            if (this.width != pictureFrame.width) {
                return false;
            }
            if (this.height != pictureFrame.height) {
                return false;
            }
            if (this.depth != pictureFrame.depth) {
                return false;
            }
            if (this.colors != pictureFrame.colors) {
                return false;
            }
            if (!Arrays.equals(this.pictureData, pictureFrame.pictureData)) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Starts from 17*31 = 527 and folds in each field with a factor of 31; for example,
        // pictureType 3 gives (3+527)*31 = 16430. The byte array contributes its content hash.
        return ((((((((Gravity2.combine(Gravity2.combine((this.pictureType + 527) * 31, 31, this.mimeType), 31, this.description) + this.width) * 31) + this.height) * 31) + this.depth) * 31) + this.colors) * 31) + Arrays.hashCode(this.pictureData);
    }

    /**
     * Only the MIME type and the description are printed; the dimensions and data are left out.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Picture: mimeType=");
        sb.append(this.mimeType);
        sb.append(", description=");
        sb.append(this.description);
        return sb.toString();
    }
}
