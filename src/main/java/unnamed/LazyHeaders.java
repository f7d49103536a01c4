/*
 * Holds header names mapped to lists of HeaderValue, and builds once, on demand, a read-only map
 * that joins each header's values into one comma-separated string.
 */
package unnamed;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Collections;

public final class LazyHeaders implements HeadersProvider {

    public final Map headers;
    /**
     * Built on the first getHeaders call under double-checked locking; volatile so other threads
     * see the finished map.
     */
    public volatile Map cachedHeaders;

    public LazyHeaders(Map map) {
        super();
        // A read-only view, not a copy, so later changes to the caller's map still show through
        // until the cache is built.
        this.headers = Collections.unmodifiableMap(map);
    }

    /**
     * Equality and hashCode use only the source headers, never the cache.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof LazyHeaders) {
            LazyHeaders r5 = (LazyHeaders) obj;
            return this.headers.equals(r5.headers);
        }
        return false;
    }

    @Override
    public Map getHeaders() {
        if (this.cachedHeaders == null) {
            synchronized (this) {
                if (this.cachedHeaders == null) {
                    this.cachedHeaders = Collections.unmodifiableMap(buildHeaders());
                }
            }
        }
        return this.cachedHeaders;
    }

    @Override
    public int hashCode() {
        return this.headers.hashCode();
    }

    @Override
    public String toString() {
        return "LazyHeaders{headers=" + this.headers + '}';
    }

    public final HashMap buildHeaders() {
        HashMap map = new HashMap();
        for (Map.Entry entry : (Set<Map.Entry>) this.headers.entrySet()) {
            List list = (List) entry.getValue();
            // Join the non-empty values of each header with commas
            StringBuilder sb = new StringBuilder();
            int size = list.size();
            for (int i = 0; i < size; i++) {
                String str = ((HeaderValue) list.get(i)).value;
                if (!TextUtils.isEmpty(str)) {
                    if (sb.length() > 0) {
                        sb.append(',');
                    }
                    sb.append(str);
                }
            }
            String headerValue = sb.toString();
            // A header whose values are all empty is left out entirely, e.g. ["a", "", "b"] gives
            // "a,b" but [""] adds no key.
            if (!TextUtils.isEmpty(headerValue)) {
                map.put((String) entry.getKey(), headerValue);
            }
        }
        return map;
    }
}
