/*
 * Immutable value pairing a one-byte code with a boolean flag, with equality and hashing defined
 * over both fields.
 */
package unnamed;

public final class CodeFlag {
   public static final CodeFlag DEFAULT = new CodeFlag(0, false);
   public final byte code;
   public final boolean flag;

   public CodeFlag(int code, boolean flag) {
      // Only the low eight bits of code are kept, so 300 becomes 44 and 255 becomes -1.
      this.code = (byte)code;
      this.flag = flag;
   }

   public final boolean equals(Object o) {
      boolean result;
      if (this != o) {
         matched: {
            if (o != null) {
               Class otherClass = o.getClass();
               if (CodeFlag.class == otherClass) {
                  CodeFlag that = (CodeFlag)o;
                  if (this.code == that.code && this.flag == that.flag) {
                     break matched;
                  }
               }
            }

            result = false;
            return result;
         }
      }

      result = true;
      return result;
   }

   public final int hashCode() {
      // The doubled code carries the flag in its lowest bit: code 3 with flag true hashes to 7,
      // and code -1 with flag false hashes to -2.
      return (this.code << 1) + (this.flag ? 1 : 0);
   }
}
