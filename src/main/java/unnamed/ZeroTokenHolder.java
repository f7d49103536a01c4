package unnamed;

public final class ZeroTokenHolder {
   public static final String ZERO_TOKEN;
   public final String value;

   static {
      // reading the field makes sure its holder class is initialized first
      String s = SharedConstants.VALUE;
      // Zero in base 36 is "0", so ZERO_TOKEN is always "0".
      ZERO_TOKEN = Integer.toString(0, 36);
   }

   public ZeroTokenHolder(String value) {
      this.value = value;
   }
}
