/*
 * Keeps one list, entries, read in two ways: as Keyframe objects by the AnimatableValue methods
 * and as TranscoderEntry records by the synchronized transcoder lookups. getTranscoder returns the
 * first entry that converts the resource class into the wanted class. getTranscodeTypes lists
 * every distinct target class reachable in one step.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class TranscoderRegistry implements AnimatableValue {

    public final ArrayList entries;

    public TranscoderRegistry() {
        this.entries = new ArrayList<>();
    }

    public TranscoderRegistry(ArrayList arrayList) {
        this.entries = arrayList;
    }

    @Override
    public List getKeyframes() {
        return this.entries;
    }

    @Override
    public KeyframeAnimation build() {
        ArrayList list = this.entries;
        // Only the first keyframe decides the animation type, and the list must hold at least one
        // element, since get(0) throws on an empty list.
        return ((Keyframe) list.get(0)).isSingleFrame()
                ? new PointFKeyframeAnimation(list, (byte) 1)
                : new ListKeyframeAnimation(list);
    }

    @Override
    public boolean isSingleFrame() {
        return this.entries.size() == 1 && ((Keyframe) this.entries.get(0)).isSingleFrame();
    }

    /**
     * 获取转码器
     *
     * @param resourceClass 资源类
     * @param transcodedClass    转换的类
     * @return       转码器
     */
    public synchronized DataTranscoder getTranscoder(
            Class resourceClass, Class transcodedClass) {
        // No conversion is needed when the resource class already fits, e.g. String wanted as
        // Object, so VARIANT_FIVE is returned without searching.
        if (transcodedClass.isAssignableFrom(resourceClass)) {
            return ViewTextLogHelper.VARIANT_FIVE;
        }
        // Entries are tried in insertion order and the first match wins.
        for (int i = 0, size = entries.size(); i < size; i++) {
            TranscoderEntry entry = (TranscoderEntry) entries.get(i);
            if (entry.fromClass.isAssignableFrom(resourceClass)
                    && transcodedClass.isAssignableFrom(entry.toClass)) {
                return entry.transcoder;
            }
        }
        throw new IllegalArgumentException(
                "No transcoder registered to transcode from "
                        + resourceClass
                        + " to "
                        + transcodedClass);
    }

    public synchronized ArrayList getTranscodeTypes(
            Class dataClass, Class resourceClass) {
        ArrayList result = new ArrayList<>();
        if (resourceClass.isAssignableFrom(dataClass)) {
            result.add(resourceClass);
            return result;
        }

        for (int i = 0, size = entries.size(); i < size; i++) {
            TranscoderEntry entry = (TranscoderEntry) entries.get(i);
            if (entry.fromClass.isAssignableFrom(dataClass)
                    && resourceClass.isAssignableFrom(entry.toClass)
                    && !result.contains(entry.toClass)) {
                result.add(entry.toClass);
            }
        }
        return result;
    }
}
