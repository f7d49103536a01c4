/*
 * Immutable pair of a ResourceKey and a FeatureType usable as a map key: equality and hashing use
 * both fields, and toString lists them through TaggedHolder2.
 */
package unnamed;

import java.util.Arrays;
import java.util.Objects;

public final class KeyFeaturePair {

    public final ResourceKey key;
    public final FeatureType feature;

    public KeyFeaturePair(ResourceKey key, FeatureType feature) {
        this.key = key;
        this.feature = feature;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (!(o instanceof KeyFeaturePair)) {
            return false;
        }
        KeyFeaturePair typedOther = (KeyFeaturePair) o;
        // Objects.equals lets either field be null; two pairs with null keys and equal features
        // compare equal.
        return Objects.equals(this.key, typedOther.key)
                && Objects.equals(this.feature, typedOther.feature);
    }

    @Override
    public final int hashCode() {
        // Arrays.hashCode over the same two fields keeps the hash consistent with equals and
        // accepts nulls.
        return Arrays.hashCode(new Object[]{this.key, this.feature});
    }

    @Override
    public final String toString() {
        TaggedHolder2 helper = new TaggedHolder2(this);
        helper.addEntry("key", this.key);
        helper.addEntry("feature", this.feature);
        return helper.toString();
    }
}
