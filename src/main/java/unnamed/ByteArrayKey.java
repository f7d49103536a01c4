/*
 * An Id3Frame keyed by its id and a byte array: two keys match when the ids are equal and the
 * arrays hold the same bytes, whichever array objects they are.
 */
package unnamed;

import java.util.Arrays;
import androidx.media3.extractor.metadata.id3.Id3Frame;

public final class ByteArrayKey extends Id3Frame {
    public final byte[] bytes;

    public ByteArrayKey(String str, byte[] bArr) {
        super(str);
        this.bytes = bArr;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && ByteArrayKey.class == obj.getClass()) {
            ByteArrayKey byteArrayKey = (ByteArrayKey) obj;
            return this.id.equals(byteArrayKey.id) && Arrays.equals(this.bytes, byteArrayKey.bytes);
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Hashes the same two parts that equals checks; a null array equals another null array and
        // hashes to 0.
        return Arrays.hashCode(this.bytes) + ListUtils.hashCombine(527, 31, this.id);
    }
}
