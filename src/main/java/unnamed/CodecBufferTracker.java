/*
 * Hands out MediaCodec input buffers as buffer and index pairs. It takes them first from the
 * pending queue of already-dequeued pairs and otherwise asks the codec, waiting up to 100
 * microseconds. Two observable counters hold how many input and output buffers were dequeued. Each
 * setter swaps the boxed value and notifies the counter's change hook with the matching property
 * reference. When a listener is present, the counters and queue size are read after each queue pop
 * or failed dequeue.
 */
package unnamed;

import android.media.MediaCodec;

import java.nio.ByteBuffer;

public final class CodecBufferTracker {

    /**
     * Index 0 is the input-count property and index 1 the output-count property; setters pass
     * these to onValueChanged.
     */
    public static final PropertyRef[] $$delegatedProperties;

    public final MediaCodec codec;
    public final TaggedHolder3 callback;
    public ViewTextLogHelper listener;
    public final TrackedCounter inputCounter;
    public final TrackedCounter outputCounter;
    public final BufferQueue pending;

    public final void reportState() {
        getDequeuedInputs2();
        getDequeuedOutputs2();
        int i = this.pending.size;
    }

    public final int getDequeuedInputs2() {
        PropertyRef propertyRef = $$delegatedProperties[0];
        ObservableValue observableValue = this.inputCounter;
        return ((Integer) observableValue.value).intValue();
    }

    /**
     * The old value is read before the swap so the hook sees both, e.g. 2 then 3 after one
     * increment.
     */
    public final void setDequeuedInputs(int i) {
        PropertyRef propertyRef = $$delegatedProperties[0];
        Integer valueOf = Integer.valueOf(i);
        TrackedCounter trackedCounter = this.inputCounter;
        Integer obj = (Integer) trackedCounter.value;
        trackedCounter.value = valueOf;
        trackedCounter.onValueChanged(propertyRef, obj, valueOf);
    }

    public final int getDequeuedOutputs2() {
        PropertyRef propertyRef = $$delegatedProperties[1];
        ObservableValue observableValue = this.outputCounter;
        return ((Integer) observableValue.value).intValue();
    }

    public final void setDequeuedOutputs(int i) {
        PropertyRef propertyRef = $$delegatedProperties[1];
        Integer valueOf = Integer.valueOf(i);
        TrackedCounter trackedCounter = this.outputCounter;
        Integer obj = (Integer) trackedCounter.value;
        trackedCounter.value = valueOf;
        trackedCounter.onValueChanged(propertyRef, obj, valueOf);
    }

    public final Pair2 dequeueInput() {
        BufferQueue bufferQueue = this.pending;
        // Queued pairs win over the codec, and reusing one leaves the input counter unchanged.
        if (!bufferQueue.isEmpty()) {
            Pair2 pair2 = (Pair2) bufferQueue.removeFirst();
            if (this.listener != null) {
                reportState();
            }
            return pair2;
        }
        MediaCodec mediaCodec2 = this.codec;
        // A negative result means no buffer became free within the 100 microsecond timeout, so
        // null is returned either way.
        int dequeueInputBuffer = mediaCodec2.dequeueInputBuffer(100L);
        if (dequeueInputBuffer < 0) {
            ViewTextLogHelper listener2 = this.listener;
            if (listener2 == null) {
                return null;
            }
            reportState();
            return null;
        }
        // The count rises only for an index the codec actually handed out, before its buffer is
        // fetched.
        setDequeuedInputs(getDequeuedInputs2() + 1);
        ByteBuffer inputBuffer = mediaCodec2.getInputBuffer(dequeueInputBuffer);
        if (inputBuffer != null) {
            return new Pair2(inputBuffer, Integer.valueOf(dequeueInputBuffer));
        }
        // A valid index with no buffer is an illegal state; for index 3 the message reads
        // "inputBuffer(3) should not be null." after concat.
        String message = UiUtils.concat(dequeueInputBuffer, "inputBuffer(", ") should not be null.");
        throw new IllegalStateException(message.toString());
    }

    public CodecBufferTracker(MediaCodec mediaCodec, TaggedHolder3 taggedHolder3, ViewTextLogHelper viewTextLogHelper) {
        this.codec = mediaCodec;
        this.callback = taggedHolder3;
        this.listener = viewTextLogHelper;
        // The byte tags 0 and 1 give the two counters distinct identities.
        this.inputCounter = new TrackedCounter(this, (byte) 0);
        this.outputCounter = new TrackedCounter(this, (byte) 1);
        this.pending = new BufferQueue();
    }

    static {
        PropertyRef propertyRef = new PropertyRef("dequeuedInputs", "getDequeuedInputs()I");
        $$delegatedProperties = new PropertyRef[]{propertyRef, new PropertyRef("dequeuedOutputs", "getDequeuedOutputs()I")};
    }
}
