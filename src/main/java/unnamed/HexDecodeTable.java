/*
 * Builds a 128-entry lookup from ASCII code to digit value: '0' to '9' give 0 to 9, letters of
 * either case give 10 to 35, everything else -1.
 */
package unnamed;

import java.util.Arrays;

public abstract class HexDecodeTable {
    public static final byte[] HEX_VALUES;

    static {
        byte[] table = new byte['\u0080'];
        Arrays.fill(table, (byte) -1);
        for (int i = 0; i < 10; i++) {
            table[i + 48] = (byte) i;
        }
        for (int i2 = 0; i2 < 26; i2++) {
            byte b = (byte) (i2 + 10);
            table[i2 + 65] = b;
            table[i2 + 97] = b;
        }
        HEX_VALUES = table;
    }
}
