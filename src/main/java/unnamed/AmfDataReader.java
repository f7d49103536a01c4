/*
 * Decodes AMF0-style typed values from a byte buffer. readAmfValue switches on a type marker the
 * caller has already read, and it recurses for objects, ECMA arrays and strict arrays.
 * readAmfEcmaArray and readAmfString are its helpers. Values that decode to null are left out of
 * every collection. The duration and keyframe array fields are not set by any of the code here.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public final class AmfDataReader extends LayoutDialogContent {

    public long duration;

    public long[] keyframeTimes;

    public long[] keyframeFilePositions;

    /**
     * Type codes are 0 number (8-byte double), 1 boolean (true only when the byte is 1), 2 string,
     * 3 object, 8 ECMA array, 10 strict array and 11 date. Any other code returns null and
     * consumes nothing more.
     */
    public static Serializable readAmfValue(int i, ParsableBytes byteBuf) {
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        if (i != 8) {
                            if (i == 10) {
                                // A strict array is a 32-bit element count, followed by that many
                                // elements, each with its own type byte.
                                int r = byteBuf.readInt();
                                // The preallocated size is capped by the bytes left in the buffer,
                                // so a huge declared count does not reserve a huge list. For
                                // example, a count of 1,000,000 with 40 bytes left gives a
                                // capacity of 40.
                                ArrayList arrayList = new ArrayList(initialCapacity(r, byteBuf));
                                for (int i2 = 0; i2 < r; i2++) {
                                    Object readAmfValue = readAmfValue(byteBuf.readUnsignedByte(), byteBuf);
                                    if (readAmfValue != null) {
                                        arrayList.add(readAmfValue);
                                    }
                                }
                                return arrayList;
                            } else if (i != 11) {
                                return null;
                            } else {
                                // A date is an 8-byte double of milliseconds, truncated to a long,
                                // then a 2-byte time-zone field that is skipped.
                                Date date = new Date((long) Double.longBitsToDouble(byteBuf.readLong()));
                                byteBuf.skipBytes(2);
                                return date;
                            }
                        }
                        return readAmfEcmaArray(byteBuf);
                    }
                    // An object is a run of key and value pairs ending when a type byte of 9 is
                    // read. The key string just before that marker is consumed and then dropped.
                    HashMap hashMap = new HashMap();
                    while (true) {
                        String readAmfString = readAmfString(byteBuf);
                        int type = byteBuf.readUnsignedByte();
                        if (type == 9) {
                            return hashMap;
                        }
                        Object readAmfValue2 = readAmfValue(type, byteBuf);
                        if (readAmfValue2 != null) {
                            hashMap.put(readAmfString, readAmfValue2);
                        }
                    }
                } else {
                    return readAmfString(byteBuf);
                }
            } else {
                return Boolean.valueOf(byteBuf.readUnsignedByte() == 1);
            }
        } else {
            return Double.valueOf(Double.longBitsToDouble(byteBuf.readLong()));
        }
    }

    /**
     * Reads a 32-bit count and then exactly that many key and value pairs. Nothing after the last
     * pair is consumed.
     */
    public static HashMap readAmfEcmaArray(ParsableBytes byteBuf) {
        int r = byteBuf.readInt();
        HashMap hashMap = new HashMap(initialCapacity(r, byteBuf));
        for (int i = 0; i < r; i++) {
            String readAmfString = readAmfString(byteBuf);
            Object readAmfValue = readAmfValue(byteBuf.readUnsignedByte(), byteBuf);
            if (readAmfValue != null) {
                hashMap.put(readAmfString, readAmfValue);
            }
        }
        return hashMap;
    }

    /**
     * Clamps count to the range zero through the bytes remaining. A negative count gives 0, and a
     * count of 10 with 4 bytes left gives 4.
     */
    private static int initialCapacity(int count, ParsableBytes byteBuf) {
        int remaining = Math.max(0, byteBuf.data.length - byteBuf.position);
        return Math.max(0, Math.min(count, remaining));
    }

    /**
     * Reads a 16-bit unsigned length and then that many bytes, decoded with the platform default
     * charset. The start offset is saved before the position is moved past the bytes.
     */
    public static String readAmfString(ParsableBytes byteBuf) {
        int u = byteBuf.readUnsignedShort();
        int i = byteBuf.position;
        byteBuf.skipBytes(u);
        return new String(byteBuf.data, i, u);
    }
    public AmfDataReader(Object obj, byte b) {
        super(obj, b);
    }
}
