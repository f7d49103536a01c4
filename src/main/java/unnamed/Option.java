/*
 * Defines a keyed option that carries an arbitrary value and a DataEncoder; equality and hashing
 * rest on the key alone.
 */
package unnamed;

import android.text.TextUtils;

/**
 * 按key区分的选项,带有值与更新器.
 */
public final class Option {

    /**
     * The one shared encoder given to every Option built through of().
     */
    public static final ProtocolHelper DEFAULT_UPDATER = new ProtocolHelper((byte) 1);

    public final String key;

    public final Object value;

    public final DataEncoder updater;

    /**
     * Volatile so a value stored by one thread is seen by others; no code in this class writes it.
     */
    public volatile byte[] cachedBytes;


    public Option(String key, Object value, DataEncoder updater) {
        if (TextUtils.isEmpty(key)) {
            Preconditions.illegalArgument("Must not be null or empty");
            throw null;
        }
        this.key = key;
        this.value = value;
        this.updater = updater;
    }

    public static Option of(String key, Object value) {
        return new Option(key, value, DEFAULT_UPDATER);
    }

    /**
     * Two options with the same key are equal even when their values or encoders differ, so a
     * HashSet keeps only the first one added for each key.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof Option) {
            Option other = (Option) o;
            return key.equals(other.key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return "Option{" +
                "key='" + key + '\'' +
                '}';
    }
}
