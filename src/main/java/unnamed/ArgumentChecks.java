package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.Collator;
import java.util.Objects;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

/**
 * Argument and state checks, the hashes that name stored configs and files, and the AES
 * encryption of exported settings and layouts. Also the base of font-load callbacks: a subclass
 * receives the loaded typeface or the failure reason.
 */
public abstract class ArgumentChecks {

    /** The four-byte start code that opens an H.264/H.265 NAL unit. */
    public static final byte[] START_CODE = {0, 0, 0, 1};

    // ---- font-load callback ----

    public abstract void onFontRetrieved(Typeface typeface, boolean fromCache);

    public abstract void onFontRetrievalFailed(int reason);

    // ---- checks ----

    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static Context checkContext(Context context) {
        if (context == null) {
            throw new NullPointerException("Context must not be null");
        }
        return context;
    }

    public static String checkNotEmpty(String value) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return value;
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }

    public static <T> T checkNotNull(String message, T value) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    public static <T> T checkNotNullWithMessage(String message, T value) {
        return checkNotNull(message, value);
    }

    public static <T> T requireNonNull(String message, T value) {
        return checkNotNull(message, value);
    }

    public static void checkState(String message, boolean state) {
        if (!state) {
            throw new IllegalStateException(message);
        }
    }

    /** A late-initialised property was read before it was set. */
    public static void throwUninitialized(String property) {
        throw new IllegalStateException("lateinit property " + property + " has not been initialized");
    }

    /** HTTP methods other than GET and HEAD may carry a body. */
    public static boolean permitsRequestBody(String method) {
        return !(method.equals("GET") || method.equals("HEAD"));
    }

    /** Orders characters as the current language sorts them (pinyin order for Chinese). */
    public static int compareChars(char a, char b) {
        return Collator.getInstance().compare(String.valueOf(a), String.valueOf(b));
    }

    public static float applyDimension(int unit, float value, DisplayMetrics metrics) {
        return TypedValue.applyDimension(unit, value, metrics);
    }

    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    // ---- names and hashes ----

    /** Lower-case hex MD5 of the text: the name part of a stored config or cached file. */
    public static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(32);
            for (byte b : d) {
                sb.append(Character.forDigit((b >> 4) & 15, 16)).append(Character.forDigit(b & 15, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // The same hash under the names its callers use: a config written under escape(tag) is read
    // back under toKey(tag).
    public static String digest(String text) { return md5(text); }
    public static String hash(String text) { return md5(text); }
    public static String hashKey(String text) { return md5(text); }
    public static String toKey(String text) { return md5(text); }
    public static String escape(String text) { return md5(text); }

    /** The stored name of a setting key. */
    public static String toSettingKey(String key) {
        return AnalyticsEvents.resolveKey(key);
    }

    /** A stored string value in plain form. */
    public static String decodeValue(String value) {
        return AnalyticsEvents.decodeValue(value);
    }

    // ---- encryption ----

    /** AES (ECB, PKCS5) with the 16-byte key; the result is Base64 without line breaks. */
    public static String encrypt(String plain, String key) throws InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return Base64.encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    public static String decrypt(String encrypted, String key) throws InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return new String(cipher.doFinal(Base64.decode(encrypted, Base64.DEFAULT)), StandardCharsets.UTF_8);
    }
}
