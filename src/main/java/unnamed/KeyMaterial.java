/*
 * Holds a version number, an enabled flag and key and nonce byte arrays in final fields, keeping
 * the arrays as passed rather than copying them.
 */
package unnamed;

public final class KeyMaterial {
    public final int version;
    public final boolean enabled;
    public final byte[] key;
    public final byte[] nonce;

    public KeyMaterial(int i, boolean z, byte[] key, byte[] nonce) {
        this.version = i;
        this.enabled = z;
        this.key = key;
        this.nonce = nonce;
    }
}
