/*
 * Wraps an EGLConfig so it can be compared, hashed and printed as a value. Equality and hash code
 * both delegate to the wrapped config, which keeps them consistent when wrappers are used as map
 * keys or set members.
 */
package unnamed;

import android.opengl.EGLConfig;

public final class EglConfigWrapper {
    public final EGLConfig config;

    public EglConfigWrapper(EGLConfig config) {
        this.config = config;
    }

    @Override
    public final boolean equals(Object other) {
        boolean same;
        if (this != other) {
            if (other instanceof EglConfigWrapper) {
                EglConfigWrapper that = (EglConfigWrapper)other;
                if (config.equals(that.config)) {
                    same = true;
                } else {
                    same = false;
                }
            } else {
                same = false;
            }
        } else {
            same = true;
        }
        return same;
    }

    @Override
    public final int hashCode() {
        return config.hashCode();
    }

    @Override
    public final String toString() {
        return "EglConfig(native=" + config + ")";
    }
}
