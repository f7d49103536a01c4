/*
 * Holds either a two-entry map from the VIDEO and AUDIO keys of CodecWrapper to given values, or a
 * ConditionPair whose answers are computed from a nested ConditionMap; the kind byte picks which.
 * Kind 2 looks values up in the insertion-ordered map. Kind 0 reports whether the nested map's
 * value for a key is zero. Kind 1 reports whether that value equals the last index of the
 * collection the pair's TrackCollector returns for the key. getVideo, getAudio and iterator hand
 * this object to CarPlateValidator.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ConditionMap implements FlagMap {
    /**
     * The first constructor always sets 2, and the second stores whatever it is given; any value
     * other than 0 or 1 takes the map branch, which casts map to LinkedHashMap.
     */
    public final byte kind;
    /**
     * A LinkedHashMap when built from video and audio values, otherwise the ConditionPair passed
     * to the second constructor.
     */
    public final Object map;

    public ConditionMap(Object video, Object audio) {
        this.kind = 2;
        ValuePair videoEntry = new ValuePair(CodecWrapper.VIDEO, video);
        ValuePair audioEntry = new ValuePair(CodecWrapper.AUDIO, audio);
        ValuePair[] entries = new ValuePair[2];
        entries[0] = videoEntry;
        entries[1] = audioEntry;
        // Sized through MapUtils.mapCapacity for two entries; LinkedHashMap keeps VIDEO ahead of
        // AUDIO in iteration order.
        Map map = new LinkedHashMap<>(MapUtils.mapCapacity(2));
        for (int i = 0; i < 2; i++) {
            ValuePair entry = entries[i];
            map.put(entry.first, entry.second);
        }
        this.map = map;
    }

    public ConditionMap(ConditionPair condition, byte kind) {
        this.kind = kind;
        this.map = condition;
    }

    @Override
    public final Object get2(final CodecWrapper key) {
        switch (this.kind) {
            case 0:
                final ConditionPair pair = ((ConditionPair) this.map);
                // key.getClass() throws NullPointerException on a null key before any lookup, and
                // every branch does this.
                key.getClass();
                ConditionMap conditionMap = (ConditionMap) pair.condition;
                // The nested value must be a Number. For example, a nested value of 0 gives true
                // and 3 gives false.
                return ((Number) conditionMap.get2(key)).intValue() == 0;
            case 1:
                final ConditionPair pair2 = ((ConditionPair) this.map);
                key.getClass();
                ConditionMap conditionMap2 = (ConditionMap) pair2.condition;
                int intValue = ((Number) conditionMap2.get2(key)).intValue();
                TrackCollector delegate = (TrackCollector) pair2.tracks;
                Collection collected = delegate.collect(key);
                collected.getClass();
                // True when the nested value is the last index of the collected items, for example
                // 2 with three items; an empty collection would need -1.
                return intValue == collected.size() - 1;
            default:
                final Object map = this.map;
                key.getClass();
                Object value3 = ((LinkedHashMap) map).get(key);
                // A missing key and a key mapped to null are treated alike here; containsKey uses
                // the same null test.
                if (value3 == null) {
                    Preconditions.fail("Required value was null.");
                    return null;
                }
                return value3;
        }
    }

    @Override
    public final Object getVideo() {
        switch (this.kind) {
            case 0:
                return (Boolean) CarPlateValidator.lookup(this, CodecWrapper.VIDEO);
            case 1:
                return (Boolean) CarPlateValidator.lookup(this, CodecWrapper.VIDEO);
            default:
                return CarPlateValidator.lookup(this, CodecWrapper.VIDEO);
        }
    }

    @Override
    public final Object getAudio() {
        switch (this.kind) {
            case 0:
                return (Boolean) CarPlateValidator.lookup(this, CodecWrapper.AUDIO);
            case 1:
                return (Boolean) CarPlateValidator.lookup(this, CodecWrapper.AUDIO);
            default:
                return CarPlateValidator.lookup(this, CodecWrapper.AUDIO);
        }
    }

    @Override
    public final boolean containsKey(final CodecWrapper key) {
        switch (this.kind) {
            case 0:
                key.getClass();
                return true;
            case 1:
                key.getClass();
                return true;
            default:
                key.getClass();
                // Kinds 0 and 1 accept every non-null key because get2 computes a result for any
                // key; the map kind accepts only keys with a non-null value.
                return ((LinkedHashMap) this.map).get(key) != null;
        }
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                return CarPlateValidator.iteratorOf(this);
            case 1:
                return CarPlateValidator.iteratorOf(this);
            default:
                return CarPlateValidator.iteratorOf(this);
        }
    }
}
