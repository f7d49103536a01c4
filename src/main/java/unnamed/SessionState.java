/*
 * Mutable holder for a session's lists, flags and optional handlers. Its only constructor fills
 * them with default values.
 */
package unnamed;

import java.util.ArrayList;

public final class SessionState {
    public final ArrayList items = new ArrayList();//实例化
    public final ArrayList retryItems = new ArrayList();//实例化
    public final ArrayList cachedItems = new ArrayList();//实例化
    public final ArrayList warnings = new ArrayList();//实例化
    public final SharedWrapper dataSet;//实例化
    public final ArrayList actions;//实例化
    public final ArrayList pendingItems;//实例化
    public final ArrayList completedItems;//实例化
    public final boolean isLowEnd;
    public final boolean isReady;
    public int stateCode;
    public byte priority;
    public boolean enabled;
    public int mode;
    public boolean paused;
    public String label;
    public boolean pending;
    public StyleHolder styleHolder;//为null
    public DialogShower secondaryHandler;//为null
    public ObjectHolder primaryHandler;//为null
    public ListenerHolder themeHolder;
    public SelectableItem dataHolder;//为null


    public SessionState() {
        // Set first because isReady is derived from it below. With 1 here, isReady is always true.
        this.stateCode = 1;
        this.dataSet = new SharedWrapper();
        this.priority = 0x9;
        this.enabled = false;
        this.mode = 0x1;
        this.paused = false;
        this.actions = new ArrayList();
        this.pendingItems = new ArrayList();
        this.completedItems = new ArrayList();
        this.label = "";
        // True when CompatHelpers.isAtLeastQ() reports false.
        this.isLowEnd = !CompatHelpers.isAtLeastQ();
        this.pending = false;
        this.isReady = this.stateCode == 3 ? false : true;
        new ArrayList();
    }

    /**
     * Only this getter is synchronized, and it returns the live list rather than a copy, so
     * callers share it and can change it.
     */
    public synchronized ArrayList getItems() {
        return items;
    }
}
