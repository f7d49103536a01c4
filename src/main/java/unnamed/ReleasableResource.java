/*
 * Wraps a DecodeResult2 and forwards class, size and value to it, but defers recycling while
 * locked. recycle() always marks the object recycled, and releases the wrapped resource and
 * returns this object to POOL only when unlocked. unlock() completes a recycle that was requested
 * during the lock.
 */
package unnamed;

import com.google.common.hash.Hasher;
import com.bumptech.glide.util.pool.StateVerifier;

public final class ReleasableResource implements DecodeResult2, Hasher {

    public static final RecoveryHelper POOL = FileNames.createPool(20, new ConfigFlag((byte) 28));

    public final StateVerifier stateVerifier = new StateVerifier();
    public DecodeResult2 wrapped;
    public boolean locked;
    public boolean recycled;

    @Override
    public final Class getResourceClass() {
        return wrapped.getResourceClass();
    }

    @Override
    public final StateVerifier getVerifier() {
        return stateVerifier;
    }

    @Override
    public final int getSize() {
        return wrapped.getSize();
    }

    @Override
    public final Object get() {
        return wrapped.get();
    }

    @Override
    public final synchronized void recycle() {
        stateVerifier.verify();
        recycled = true;
        // While locked, the wrapped resource is kept alive; the recycled flag lets unlock() finish
        // the release later.
        if (!locked) {
            wrapped.recycle();
            wrapped = null;
            POOL.release(this);
        }
    }

    public final synchronized void unlock() {
        stateVerifier.verify();
        if (!locked) {
            // Unlocking an object that is not locked, including a second unlock, throws.
            throw new IllegalStateException("Already unlocked");
        } else {
            locked = false;
            if (recycled) {
                recycle();
            }
        }
    }
}
