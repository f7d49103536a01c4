/*
 * Hasher that holds a MessageDigest and its own HashState; getState returns that same HashState
 * instance on every call.
 */
package unnamed;

import java.security.MessageDigest;
import com.google.common.hash.Hasher;

public final class MessageDigestWrapper implements Hasher {

    public final HashState state = new HashState();
    public final MessageDigest digest;

    public MessageDigestWrapper(MessageDigest digest) {
        this.digest = digest;
    }

    @Override
    public HashState getState() {
        return state;
    }
}
