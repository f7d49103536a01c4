package unnamed;

/**
 * Keeps one object registered on the event bus until unregister().
 */
public final class EventSubscriber {
    public Object subscriber;

    public void register(Object subscriber) {
        this.subscriber = subscriber;
        AppUtils.registerEventBus(subscriber);
    }

    public void unregister() {
        if (subscriber != null) {
            AppUtils.unregisterEventBus(subscriber);
            subscriber = null;
        }
    }
}
