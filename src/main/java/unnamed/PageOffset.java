/*
 * Immutable record of a page position, a float offset and a pixel count; equality and hash use all
 * three fields.
 */
package unnamed;

public final class PageOffset {
    public static final PageOffset ZERO = new PageOffset(0, 0);
    public final float offset;
    public final int pixels;
    public final int position;

    static {
        FieldKeys.forIndex(0);
        FieldKeys.forIndex(1);
        FieldKeys.forIndex(3);
    }

    public PageOffset(int i, float f, int i2) {
        this.position = i;
        this.pixels = i2;
        this.offset = f;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof PageOffset) {
            return this.position == ((PageOffset) obj).position && this.pixels == ((PageOffset) obj).pixels && this.offset == ((PageOffset) obj).offset;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Example: position 0, pixels 0 and offset 1.0f give 217*31*31 = 208537 plus the raw bits
        // of 1.0f.
        return Float.floatToRawIntBits(this.offset) + ((((217 + this.position) * 31) + this.pixels) * 31);
    }

    /**
     * Offset defaults to 1.0f, the value ZERO is built with.
     */
    public PageOffset(int i, int i2) {
        this(i, 1.0f, i2);
    }
}
