package unnamed;

/**
 * A posted step; the kind picks what it does with its value.
 * Kind 20: posts the volume change on the event bus, once the GT6 volume bar that was just created
 * can receive it.
 */
public final class PostEventTask implements Runnable {
    public final Object value;
    public final byte kind;

    public PostEventTask(Object value, byte kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 20:
            default:
                AppUtils.postEvent(value);
        }
    }
}
