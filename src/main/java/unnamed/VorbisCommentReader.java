/*
 * Turns a list of KEY=value comment strings into a Metadata object, decoding picture entries from
 * base64 into picture frames. Malformed entries and pictures that fail to decode or parse are
 * logged and skipped, and null comes back when nothing was kept. The class also holds five
 * constant BrandList tables.
 */
package unnamed;

import android.util.Base64;

import java.util.ArrayList;
import java.util.List;

public abstract class VorbisCommentReader {
    public static final BrandList        CHANNEL_ORDER_3;
    public static final BrandList        CHANNEL_ORDER_5;
    public static final BrandList        CHANNEL_ORDER_6;
    public static final BrandList CHANNEL_ORDER_6_ALT;
    public static final BrandList        CHANNEL_ORDER_7;

    static {
        CHANNEL_ORDER_3 = new BrandList(new int[]{0, 2, 1}, 3);
        CHANNEL_ORDER_5 = new BrandList(new int[]{0,  2,  1,  3,  4}, 5);
        CHANNEL_ORDER_6 = new BrandList(new int[]{0,  2,  1,  5,  3,  4}, 6);
        CHANNEL_ORDER_6_ALT = BrandList.of( 2,  1, 6,  5,  3,  4);
        CHANNEL_ORDER_7 = BrandList.of( 2,  1, 7,  5, 6,  3,  4);
    }

    public static Metadata parseComments(List<String> list) {
        ArrayList arrayList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            String str = list.get(i);

            // The limit of 2 splits only at the first '=', so "TITLE=a=b" gives key TITLE and
            // value "a=b"; a string with no '=' is logged and dropped.
            String[] split = str.split("=", 2);
            if (split.length != 2) {
                LogUtil.warn("Failed to parse Vorbis comment: " + str);
            } else if (split[0].equals("METADATA_BLOCK_PICTURE")) {
                try {
                    // Flag 0 is Base64.DEFAULT; invalid base64 throws IllegalArgumentException,
                    // which the RuntimeException catch covers.
                    byte[] decode = Base64.decode(split[1], 0);
                    arrayList.add(PictureFrame.parse(new ByteBuf(decode)));
                } catch (RuntimeException e) {
                    LogUtil.error("Failed to parse vorbis picture", e);
                }
            } else {
                arrayList.add(new VorbisComment(split[0], split[1]));
            }
        }
        if (arrayList.isEmpty()) {
            return null;
        }
        return new Metadata(arrayList);
    }
}
