/*
 * Holds one gain entry unpacked from an int: a 3-bit name, a 3-bit originator and a signed gain in
 * tenths.
 */
package unnamed;

public final class GainField {
    public final int name;
    public final int originator;
    public final float gain;

    public GainField(int name, float gain, int originator) {
        this.name = name;
        this.originator = originator;
        this.gain = gain;
    }

    public static GainField parse(int value) {
        // Bits 13-15 give name, 10-12 originator, bit 9 the sign and bits 0-8 the magnitude, so
        // gain spans -51.1 to 51.1. Example: 8729 has name 1, sign set, magnitude 25 and
        // originator 0, giving gain -2.5. A name of 0 means no entry and yields null.
        int name = value >> 13 & 7;
        if (name == 0) {
            return null;
        }
        int gain = value & 511;
        if ((value & 512) != 0) {
            gain = -gain;
        }
        return new GainField(name, (float) gain / 10f, value >> 10 & 7);
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof GainField)) return false;

        GainField other = (GainField) obj;
        return this.name == other.name
                && this.originator == other.originator
                && Float.compare(this.gain, other.gain) == 0;
    }

    @Override
    public final int hashCode() {
        int result = this.name;
        result = 31 * result + this.originator;
        result = 31 * result + Float.floatToIntBits(this.gain);
        return result;
    }

    @Override
    public final String toString() {
        return "GainField{" +
                "name=" + this.name +
                ", originator=" + this.originator +
                ", gain=" + this.gain +
                "}";
    }
}
