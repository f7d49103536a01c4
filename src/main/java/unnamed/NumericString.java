/*
 * A Number backed by its text, parsed again on each conversion, with equality, hash code and
 * toString all taken from the string.
 */
package unnamed;

public final class NumericString extends Number {
    public final String value;

    public NumericString(String str) {
        this.value = str;
    }

    @Override
    public final double doubleValue() {
        // Throws NumberFormatException for text Double cannot parse; unlike intValue and
        // longValue, there is no fallback here.
        return Double.parseDouble(this.value);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NumericString)) {
            return false;
        }
        String str = ((NumericString) obj).value;
        String str2 = this.value;
        return str2 == str || str2.equals(str);
    }

    @Override
    public final float floatValue() {
        return Float.parseFloat(this.value);
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final int intValue() {
        String str = this.value;
        // Tries int first, then long cut to its low 32 bits, then the general parser; for example
        // "4294967297" overflows int but parses as a long and yields 1.
        try {
            return Integer.parseInt(str);
        } catch (NumberFormatException e) {
            try {
                long parseLong = Long.parseLong(str);
                return (int) parseLong;
            } catch (NumberFormatException e2) {
                return CarPlateValidator.parseNumber(str).intValue();
            }
        }
    }

    @Override
    public final long longValue() {
        String str = this.value;
        try {
            return Long.parseLong(str);
        } catch (NumberFormatException e) {
            // Text that Long rejects, for example "1.5", falls back to the general parser, whose
            // result decides the value.
            return CarPlateValidator.parseNumber(str).longValue();
        }
    }

    @Override
    public final String toString() {
        return this.value;
    }
}
