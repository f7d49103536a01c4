/*
 * Pairs a progress value with a Feature as an immutable value object with matching equals,
 * hashCode and toString.
 */
package unnamed;


public final class ProgressableFeature {
    public final float progress;
    public final Feature feature;

    public ProgressableFeature(float p, Feature f) {
        this.progress = p;
        this.feature = f;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProgressableFeature)) {
            return false;
        }

        ProgressableFeature progressableFeature = (ProgressableFeature) other;
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // floatToIntBits in hashCode.
        if (Float.compare(this.progress, progressableFeature.progress) != 0) {
            return false;
        }
        if (!Preconditions3.equal(this.feature, progressableFeature.feature)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        int hash = Float.floatToIntBits(this.progress) * 31;
        // feature must not be null here, or hashCode throws NullPointerException.
        return this.feature.hashCode() + hash;
    }

    @Override
    public final String toString() {
        return "ProgressableFeature(progress=" + this.progress + ", feature=" + this.feature + ")";
    }
}
