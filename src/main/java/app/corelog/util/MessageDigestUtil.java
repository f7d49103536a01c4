package app.corelog.util;

import java.security.MessageDigest;

/**
 * hashing operations wrapper.
 * Provides hash/digest computation for string and byte array inputs.
 * Handles encoding errors and algorithm failures transparently.
 */
public class MessageDigestUtil {

    /**
     * compute digest and return hex string.
     * Returns empty string on algorithm error.
     */
    public static String digest(byte[] data, String algorithm) {
        // Catches Throwable so an unknown algorithm name or a failed update gives an empty string
        // instead of an exception.
        try {
            MessageDigest md = MessageDigest.getInstance(algorithm);
            md.update(data);
            return HexUtil.toHex(md.digest(), "");
        } catch (Throwable e) {
            if (Logger3.isEnabled()) {
                Logger3.error("MessageDigestUtil", "getMessageDigest[" + algorithm + "] error.", e);
            }
            return "";
        }
    }

    /**
     * compute digest of string input.
     * Falls back to null bytes on encoding failure.
     */
    public static String digest(String text, String algorithm) {
        byte[] bytes = null;
        try {
            bytes = text.getBytes("UTF-8");
        } catch (Throwable e) {
        }
        // bytes stays null when text is null or encoding fails; the byte overload's catch then
        // turns that into an empty string.
        return digest(bytes, algorithm);
    }

}
