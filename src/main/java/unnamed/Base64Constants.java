/*
 * Builds the standard Base64 alphabet bytes once, in the static initializer, through
 * AppCore.fromUtf8.
 */
package unnamed;

public abstract class Base64Constants {
	public static final byte[] BASE64_ALPHABET;

	static {
		bp companion = bp.F;
		BASE64_ALPHABET = AppCore.fromUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").data;
		AppCore.fromUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
	}
}
