/*
 * Works out the running Java major version once, at class load, from the java.version property and
 * exposes it as JAVA_MAJOR_VERSION, falling back to 6 when no number can be read.
 */
package unnamed;

public abstract class JavaVersion {
    public static final int JAVA_MAJOR_VERSION;

    static {
        String property = System.getProperty("java.version");
        int i6 = -1;
        try {
            // Old-style "1.8.0_292" splits to 1 then 8, giving 8, and "17.0.1" gives 17; a value
            // like "21-ea" fails here and falls to the leading-digit scan below, giving 21.
            String[] split = property.split("[._]", 3);
            i6 = Integer.parseInt(split[0]);
            if (i6 == 1 && split.length > 1) {
                i6 = Integer.parseInt(split[1]);
            }
        } catch (NumberFormatException unused) {
            i6 = -1;
        }
        if (i6 == -1) {
            try {
                StringBuilder sb2 = new StringBuilder();
                for (int i7 = 0; i7 < property.length(); i7++) {
                    char charAt = property.charAt(i7);
                    if (!Character.isDigit(charAt)) {
                        break;
                    }
                    sb2.append(charAt);
                }
                i6 = Integer.parseInt(sb2.toString());
            } catch (NumberFormatException unused2) {
                i6 = -1;
            }
        }
        if (i6 == -1) {
            i6 = 6;
        }
        JAVA_MAJOR_VERSION = i6;
    }
}
