/*
 * Holds values keyed by Option, reads them with a fallback to each option's own default, and
 * writes every key and value pair into a MessageDigest as CacheKey2 requires. equals and hashCode
 * go through the map alone.
 */
package unnamed;

import java.security.MessageDigest;

public final class Options implements CacheKey2 {
    public final CachedHashMap values = new CachedHashMap(0);

    public final Object getOption(Option option) {
        CachedHashMap simpleMap = values;
        // containsKey is tested rather than checking get for null, so an explicitly stored null is
        // returned instead of the default.
        return simpleMap.containsKey(option)
                ? simpleMap.get(option)
                : option.value;
    }

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
        int i = 0;
        while (true) {
            CachedHashMap simpleMap = values;
            if (i >= simpleMap.size()) {
                return;
            }
            Option option = (Option) simpleMap.keyAt(i);
            Object value = values.valueAt(i);
            DataEncoder encoder = option.updater;
            // The key's UTF-8 bytes are computed once and stored on the Option itself for later
            // digests. The encoder then gets the key bytes, the value and the digest.
            if (option.cachedBytes == null) {
                option.cachedBytes = option.key.getBytes(CacheKey2.utf8);
            }
            encoder.encode(option.cachedBytes, value, messageDigest);
            i++;
        }
    }

    @Override
    public final boolean equals(Object object) {
        if (object instanceof Options) {
            Options options = (Options) object;
            return this.values.equals(options.values);
        }

        return false;
    }

    @Override
    public final int hashCode() {
        return this.values.hashCode();
    }

    @Override
    public final String toString() {
        return "Options{values=" + this.values + "}";
    }
}
