/*
 * Maps an int to its sign constant, so -7 gives NEGATIVE, 0 ZERO and 3 POSITIVE.
 */
package unnamed;

public final class SignOrdering extends SignValue {
   public static SignValue fromSign(int value) {
      SignValue result;
      if (value < 0) {
         result = SignValue.NEGATIVE;
      } else if (value > 0) {
         result = SignValue.POSITIVE;
      } else {
         result = SignValue.ZERO;
      }

      return result;
   }
}
