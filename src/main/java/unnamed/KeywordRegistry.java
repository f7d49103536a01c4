/*
 * Keeps a static collection of string keys in ListenerRegistry3.listeners. Both register methods
 * add a key only when it is not already present.
 */
package unnamed;

public abstract class KeywordRegistry {
    public static final ListenerRegistry3 registry;

    static {
        registry = new ListenerRegistry3();
    }

    public static void registerKey(String key) {
        init();
        // The contains check keeps each key in the collection at most once.
        if(ListenerRegistry3.listeners.contains(key)) {
            return;
        }
        ListenerRegistry3.listeners.add(key);
    }

    public static void init() {
    }
    public static void registerKeyOnce(String key) {
        init();
        if (ListenerRegistry3.listeners.contains(key)) {
            return;
        }

        ListenerRegistry3.listeners.add(key);
    }
}
