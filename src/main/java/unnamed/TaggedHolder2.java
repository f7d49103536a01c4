package unnamed;

import android.animation.Animator;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.media3.exoplayer.CodecParametersChangeListener;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.Collections;
import androidx.lifecycle.LifecycleOwner;
import com.bumptech.glide.manager.RequestManagerRetriever;
import androidx.media3.common.FrameInfo;

/**
 * Holds two untyped slots whose meaning is set by kind; each method casts them to the types one
 * kind stores, so calling a method meant for another kind fails with a ClassCastException or
 * NullPointerException.
 */
public class TaggedHolder2 implements FabSize, ConfigProvider, SpanCallback, ItemIterable, ItemSetProvider {
    public final byte kind;
    public Object primary;
    public Object secondary;

    /**
     * Kind 3 maps listeners to watched keys and starts from empty params; kind 16 is a grouped map
     * with a sentinel head; kind 21 keeps one reusable FrameInfo; kind 25 pairs a reference with a
     * path map. Any other kind gets a 512-byte growable buffer, with the DataOutputStream writing
     * into that same buffer.
     */
    public TaggedHolder2(byte kind) {
        this.kind = kind;
        if (kind == 3) {
            this.primary = new HashMap();
            this.secondary = CodecParams.EMPTY;
            return;
        }
        if (kind == 16) {
            this.primary = new LinkedEntry(null);
            this.secondary = new HashMap();
            return;
        }
        if (kind == 17) {
            this.primary = new HashMap();
            return;
        }
        if (kind == 21) {
            this.primary = new FrameInfo();
            this.secondary = null;
        } else if (kind == 25) {
            this.primary = new AtomicReference();
            this.secondary = new PathMap(0);
        } else {
            ByteArrayOutputStream output = new ByteArrayOutputStream(512);
            this.primary = output;
            this.secondary = new DataOutputStream(output);
        }
    }

    /**
     * Both slots stay null until assigned.
     */
    public TaggedHolder2(byte kind, boolean flag) {
        this.kind = kind;
    }

    public TaggedHolder2(byte kind, Object secondary, Object primary, boolean flag) {
        this.kind = kind;
        this.secondary = secondary;
        this.primary = primary;
    }

    public TaggedHolder2(Object primary, Object secondary, byte kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Returns a new CodecParams holding only the entries whose key is in keys; the input params
     * are not changed. Example: values {a, b, c} with keys [a, c, d] gives {a, c}; a listed key
     * with no entry adds nothing. A null params throws before any work.
     */
    public static CodecParams withKeysRetained(CodecParams params, List keys) {
        params.getClass();
        Map existing = params.values;
        HashMap retained = new HashMap(existing);
        HashSet keySet = new HashSet(keys);
        // Removal goes to the copy while the original's key set is walked, so the iteration is
        // never disturbed.
        for (String key : (Set<String>) existing.keySet()) {
            if (!keySet.contains(key)) {
                retained.remove(key);
            }
        }
        return new CodecParams(retained);
    }

    /**
     * Encodes each value as a double-quoted string and pairs the cloned inputs with their encoded
     * bytes under kind 18. Characters below 0x80 with a non-null table entry and the line
     * separators U+2028 and U+2029 are escaped; every other character is copied as is.
     */
    public static TaggedHolder2 quoteStrings(String... values) {
        try {
            int length = values.length;
            MediaType[] encodedValues = new MediaType[length];
            BufferSink sink = new BufferSink();
            for (int i = 0; i < length; i++) {
                String value = values[i];
                String[] quotes = JsonEscapes.REPLACEMENTS;
                sink.writeByte(34);
                int index = 0;
                int valueLength = value.length();
                for (int j = 0; j < valueLength; j++) {
                    char currentChar = value.charAt(j);
                    String escaped;
                    if (currentChar < '\u0080') {
                        String replacement = quotes[currentChar];
                        escaped = replacement;
                        if (replacement == null) {
                            continue;
                        }
                    } else {
                        if (currentChar == '\u2028') {
                            escaped = "\\u2028";
                        } else {
                            if (currentChar == '\u2029') {
                                escaped = "\\u2029";
                            } else {
                                continue;
                            }
                        }
                    }
                    if (index < j) {
                        sink.writeUtf8Range(index, j, value);
                    }
                    sink.writeUtf8(escaped);
                    index = j + 1;
                }
                if (index < valueLength) {
                    sink.writeUtf8Range(index, valueLength, value);
                }
                sink.writeByte(34);
                // Drops the opening quote, so each stored form starts at the first content byte
                // and still ends with the closing quote. Reading the rest empties the sink, so the
                // next value starts from nothing.
                sink.readByte();
                encodedValues[i] = sink.readByteString(sink.size);
            }
            // The inputs are cloned so later changes to the caller's array do not reach this
            // holder.
            return new TaggedHolder2((String[]) values.clone(), Preconditions3.copyOf(encodedValues), (byte) 18);
        } catch (IOException error) {
            // The sink only writes to memory, so an IOException here is treated as impossible.
            throw new AssertionError(error);
        }
    }

    /**
     * Collects the managers of all nested fragments into a fresh set; duplicates collapse.
     */
    @Override
    public Set getItemSet() {
        HashSet result = new HashSet();
        collectRequestManagers((FragmentHostState) this.primary, result);
        return result;
    }

    @Override
    public boolean addClickableSpan(CharSequence text, int start, int end, CodepointEntry entry) {
        // Entries with flag bit 4 get no span; returning true still lets the caller continue.
        if ((entry.flags & 4) > 0) {
            return true;
        }
        // The spannable wrapper is made on first use only; text that is already Spannable is
        // wrapped directly instead of copied.
        if (((SwapMath2) this.primary) == null) {
            this.primary = new SwapMath2(text instanceof Spannable ? (Spannable) text : new SpannableString(text));
        }
        ((ViewTextLogHelper) this.secondary).getClass();
        ClickSpan span = new ClickSpan(entry);
        ((SwapMath2) this.primary).setSpan(span, start, end, 33);
        return true;
    }

    /**
     * Stored as "key=value" strings that the kind 29 toString joins.
     */
    public void addEntry(String key, Object value) {
        ((ArrayList) this.primary).add(key + "=" + String.valueOf(value));
    }

    /**
     * A new key is linked just before the sentinel head, the least recently used end. For a known
     * key the key object is refreshed instead. The value is appended to the key's list, so several
     * values can share one key.
     */
    public void addValue(Refreshable refreshable, Object value) {
        HashMap map = (HashMap) this.secondary;
        LinkedEntry entry = (LinkedEntry) map.get(refreshable);
        if (entry == null) {
            entry = new LinkedEntry(refreshable);
            entry.prev = entry;
            LinkedEntry head = (LinkedEntry) this.primary;
            entry.prev = head.prev;
            entry.next = head;
            head.prev = entry;
            entry.prev.next = entry;
            map.put(refreshable, entry);
        } else {
            refreshable.refresh();
        }
        ArrayList arrayList = entry.values;
        if (arrayList == null) {
            arrayList = new ArrayList();
            entry.values = arrayList;
        }
        arrayList.add(value);
    }

    /**
     * Drops both references; any later method of this holder then fails on null.
     */
    public void clear() {
        this.primary = null;
        this.secondary = null;
    }

    /**
     * Depth first: a fragment's children are collected before the fragment's own manager is looked
     * up. The lookup must run on the main thread; fragments without a registered manager are
     * skipped.
     */
    public void collectRequestManagers(FragmentHostState hostState, HashSet set) {
        List fragments = hostState.fragmentStore.getFragments();
        int size = fragments.size();
        for (int i = 0; i < size; i++) {
            FragmentInstance f = (FragmentInstance) fragments.get(i);
            collectRequestManagers(f.getChildManager(), set);
            RequestManagerRetriever retriever = (RequestManagerRetriever) this.secondary;
            androidx.lifecycle.Q currentKey = f.lifecycleRegistry;
            retriever.getClass();
            ParcelUtils.checkMainThread();
            RequestManagerNode currentManager = (RequestManagerNode) retriever.Q.get(currentKey);
            if (currentManager != null) {
                set.add(currentManager);
            }
        }
    }

    @Override
    public ViewGroup.LayoutParams createLayoutParams() {
        int extendedSize = ((ExtendedFloatingActionButton) this.secondary).t0;
        if (extendedSize == 0) {
            extendedSize = -2;
        }
        return new ViewGroup.LayoutParams(-1, extendedSize);
    }

    /**
     * Each dispatch method first forwards to the parent fragment's manager with onlyRecursive
     * true, so ancestors notify only callbacks registered as recursive; then this manager's own
     * callbacks run. The copy-on-write list lets a callback register or remove callbacks while the
     * loop runs, and the loop sees the list as it was when it began.
     */
    public void dispatchActivityCreated(FragmentInstance f, Bundle savedInstanceState, boolean onlyRecursive) {
        FragmentHostState host = (FragmentHostState) this.secondary;
        FragmentInstance parent = host.parentFragment;
        if (parent != null) {
            parent.getParentManager().lifecycleCallbacks.dispatchActivityCreated(f, savedInstanceState, true);
        }
        for (Temp temp : (CopyOnWriteArrayList<Temp>) this.primary) {
            if (onlyRecursive && !temp.recursive) {
                continue;
            }
            temp.callback.onFragmentActivityCreated(host, f, savedInstanceState);
        }
    }

    public void dispatchAttached(FragmentInstance f, boolean onlyRecursive) {
        FragmentHostState hostState = (FragmentHostState) this.secondary;
        Context context = hostState.host.context;
        FragmentInstance parent = hostState.parentFragment;
        if (parent != null) {
            parent.getParentManager().lifecycleCallbacks.dispatchAttached(f, true);
        }
        for (Temp temp : (CopyOnWriteArrayList<Temp>) this.primary) {
            if (onlyRecursive && !temp.recursive) {
                continue;
            }
            temp.callback.onFragmentAttached(hostState, f, context);
        }
    }

    public void dispatchCreated(FragmentInstance f, Bundle savedInstanceState, boolean onlyRecursive) {
        FragmentHostState hostState = (FragmentHostState) this.secondary;
        FragmentInstance parent = hostState.parentFragment;
        if (parent != null) {
            parent.getParentManager().lifecycleCallbacks.dispatchCreated(f, savedInstanceState, true);
        }
        for (Temp temp : (CopyOnWriteArrayList<Temp>) this.primary) {
            if (onlyRecursive && !temp.recursive) {
                continue;
            }
            temp.callback.onFragmentCreated(hostState, f, savedInstanceState);
        }
    }

    public void dispatchDestroyed(FragmentInstance f, boolean onlyRecursive) {
        FragmentHostState host = (FragmentHostState) this.secondary;
        FragmentInstance parent = host.parentFragment;
        if (parent != null) {
            parent.getParentManager().lifecycleCallbacks.dispatchDestroyed(f, true);
        }
        for (Temp temp : (CopyOnWriteArrayList<Temp>) this.primary) {
            if (onlyRecursive && !temp.recursive) {
                continue;
            }
            temp.callback.onFragmentDestroyed(host, f);
        }
    }

    public void dispatchDetached(FragmentInstance f, boolean onlyRecursive) {
        FragmentHostState host = (FragmentHostState) this.secondary;
        FragmentInstance parent = host.parentFragment;
        if (parent != null) {
            parent.getParentManager().lifecycleCallbacks.dispatchDetached(f, true);
        }
        for (Temp temp : (CopyOnWriteArrayList<Temp>) this.primary) {
            if (onlyRecursive && !temp.recursive) {
                continue;
            }
            temp.callback.onFragmentDetached(host, f);
        }
    }

    public void dispatchPaused(FragmentInstance f, boolean onlyRecursive) {
        FragmentHostState host = (FragmentHostState) this.secondary;
        FragmentInstance parent = host.parentFragment;
        if (parent != null) {
            parent.getParentManager().lifecycleCallbacks.dispatchPaused(f, true);
        }
        for (Temp temp : (CopyOnWriteArrayList<Temp>) this.primary) {
            if (onlyRecursive && !temp.recursive) {
                continue;
            }
            temp.callback.onFragmentPaused(host, f);
        }
    }

    public void dispatchPreAttached(FragmentInstance f, boolean onlyRecursive) {
        FragmentHostState hostState = (FragmentHostState) this.secondary;
        Context context = hostState.host.context;
        FragmentInstance parent = hostState.parentFragment;
        if (parent != null) {
            parent.getParentManager().lifecycleCallbacks.dispatchPreAttached(f, true);
        }
        for (Temp temp : (CopyOnWriteArrayList<Temp>) this.primary) {
            if (onlyRecursive && !temp.recursive) {
                continue;
            }
            temp.callback.onFragmentPreAttached(hostState, f, context);
        }
    }

    public void dispatchPreCreated(FragmentInstance f, Bundle savedInstanceState, boolean onlyRecursive) {
        FragmentHostState hostState = (FragmentHostState) this.secondary;
        FragmentInstance parent = hostState.parentFragment;
        if (parent != null) {
            parent.getParentManager().lifecycleCallbacks.dispatchPreCreated(f, savedInstanceState, true);
        }
        for (Temp temp : (CopyOnWriteArrayList<Temp>) this.primary) {
            if (onlyRecursive && !temp.recursive) {
                continue;
            }
            temp.callback.onFragmentPreCreated(hostState, f, savedInstanceState);
        }
    }

    public void dispatchResumed(FragmentInstance f, boolean onlyRecursive) {
        FragmentHostState host = (FragmentHostState) this.secondary;
        FragmentInstance parent = host.parentFragment;
        if (parent != null) {
            parent.getParentManager().lifecycleCallbacks.dispatchResumed(f, true);
        }
        for (Temp temp : (CopyOnWriteArrayList<Temp>) this.primary) {
            if (onlyRecursive && !temp.recursive) {
                continue;
            }
            temp.callback.onFragmentResumed(host, f);
        }
    }

    public void dispatchSaveInstanceState(FragmentInstance f, Bundle outState, boolean onlyRecursive) {
        FragmentHostState host = (FragmentHostState) this.secondary;
        FragmentInstance parent = host.parentFragment;
        if (parent != null) {
            parent.getParentManager().lifecycleCallbacks.dispatchSaveInstanceState(f, outState, true);
        }
        for (Temp temp : (CopyOnWriteArrayList<Temp>) this.primary) {
            if (onlyRecursive && !temp.recursive) {
                continue;
            }
            temp.callback.onFragmentSaveInstanceState(host, f, outState);
        }
    }

    public void dispatchStarted(FragmentInstance f, boolean onlyRecursive) {
        FragmentHostState host = (FragmentHostState) this.secondary;
        FragmentInstance parent = host.parentFragment;
        if (parent != null) {
            parent.getParentManager().lifecycleCallbacks.dispatchStarted(f, true);
        }
        for (Temp temp : (CopyOnWriteArrayList<Temp>) this.primary) {
            if (onlyRecursive && !temp.recursive) {
                continue;
            }
            temp.callback.onFragmentStarted(host, f);
        }
    }

    public void dispatchStopped(FragmentInstance f, boolean onlyRecursive) {
        FragmentHostState host = (FragmentHostState) this.secondary;
        FragmentInstance parent = host.parentFragment;
        if (parent != null) {
            parent.getParentManager().lifecycleCallbacks.dispatchStopped(f, true);
        }
        for (Temp temp : (CopyOnWriteArrayList<Temp>) this.primary) {
            if (onlyRecursive && !temp.recursive) {
                continue;
            }
            temp.callback.onFragmentStopped(host, f);
        }
    }

    public void dispatchViewCreated(FragmentInstance f, View v, Bundle savedInstanceState, boolean onlyRecursive) {
        FragmentHostState hostState = (FragmentHostState) this.secondary;
        FragmentInstance parent = hostState.parentFragment;
        if (parent != null) {
            parent.getParentManager().lifecycleCallbacks.dispatchViewCreated(f, v, savedInstanceState, true);
        }
        for (Temp temp : (CopyOnWriteArrayList<Temp>) this.primary) {
            if (onlyRecursive && !temp.recursive) {
                continue;
            }
            temp.callback.onFragmentViewCreated(hostState, f, v, savedInstanceState);
        }
    }

    public void dispatchViewDestroyed(FragmentInstance f, boolean onlyRecursive) {
        FragmentHostState host = (FragmentHostState) this.secondary;
        FragmentInstance parent = host.parentFragment;
        if (parent != null) {
            parent.getParentManager().lifecycleCallbacks.dispatchViewDestroyed(f, true);
        }
        for (Temp temp : (CopyOnWriteArrayList<Temp>) this.primary) {
            if (onlyRecursive && !temp.recursive) {
                continue;
            }
            temp.callback.onFragmentViewDestroyed(host, f);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this.kind != 27) {
            return super.equals(other);
        }
        return false;
    }

    @Override
    public int getAvailableWidth() {
        WrapSize delegate = (WrapSize) this.primary;
        ExtendedFloatingActionButton fabs = (ExtendedFloatingActionButton) this.secondary;
        if (!(fabs.getParent() instanceof View)) {
            return delegate.getFabWidthWithInsets();
        }
        View parent = (View) fabs.getParent();
        ViewGroup.LayoutParams parentParams = parent.getLayoutParams();
        if (parentParams != null && parentParams.width == -2) {
            return delegate.getFabWidthWithInsets();
        }
        int totalHorizontalPadding = parent.getPaddingRight() + parent.getPaddingLeft();
        int horizontalMargin = 0;
        ViewGroup.MarginLayoutParams fabLayoutparams;
        if ((fabs.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) && (fabLayoutparams = (ViewGroup.MarginLayoutParams) fabs.getLayoutParams()) != null) {
            int leftMargin = fabLayoutparams.leftMargin;
            horizontalMargin = leftMargin + fabLayoutparams.rightMargin;
        }
        int availableWidth = (parent.getWidth() - horizontalMargin) - totalHorizontalPadding;
        return availableWidth;
    }

    @Override
    public int getCollapsedSize() {
        ExtendedFloatingActionButton button = (ExtendedFloatingActionButton) this.secondary;
        return button.m0;
    }

    @Override
    public int getCollapsedWidth() {
        ExtendedFloatingActionButton button = (ExtendedFloatingActionButton) this.secondary;
        return button.l0;
    }

    @Override
    public LayoutConfig getLayoutConfig() {
        return (SessionLayoutConfig) this.primary;
    }

    @Override
    public int getHeight() {
        ExtendedFloatingActionButton button = (ExtendedFloatingActionButton) ((WrapSize) this.primary).button;
        ExtendedFloatingActionButton button2 = (ExtendedFloatingActionButton) this.secondary;
        int sizeSpec = button2.t0;
        if (sizeSpec != -1) {
            if (sizeSpec == 0 || sizeSpec == -2) {
                return button.getMeasuredHeight();
            }
            return sizeSpec;
        }
        if (!(button2.getParent() instanceof View)) {
            return button.getMeasuredHeight();
        }
        View parent = (View) button2.getParent();
        ViewGroup.LayoutParams parentParams = parent.getLayoutParams();
        if (parentParams != null && parentParams.height == -2) {
            return button.getMeasuredHeight();
        }
        int totalVerticalPadding = parent.getPaddingTop() + parent.getPaddingBottom();
        int verticalMargin = 0;
        ViewGroup.MarginLayoutParams fabs;
        if ((button2.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) && (fabs = (ViewGroup.MarginLayoutParams) button2.getLayoutParams()) != null) {
            int topMargin = fabs.topMargin;
            verticalMargin = topMargin + fabs.bottomMargin;
        }
        int availableHeight = (parent.getHeight() - verticalMargin) - totalVerticalPadding;
        return availableHeight;
    }

    public synchronized ArrayList getRegistryItems(Class cls) {
        return ((RecoveryHelper) this.primary).getRegisteredTypes(cls);
    }

    @Override
    public Object getSavedState() {
        return (SwapMath2) this.primary;
    }

    @Override
    public StyleConfig getStyleConfig() {
        return (SessionStyleConfig) this.secondary;
    }

    public Object getTarget(FrameInfo frameInfo) {
        return (CallbackValue) this.secondary;
    }

    @Override
    public int hashCode() {
        if (this.kind != 27) {
            return super.hashCode();
        }
        String first = (String) this.primary;
        int firstHash = first == null ? 0 : first.hashCode();
        String second = (String) this.secondary;
        return firstHash ^ (second != null ? second.hashCode() : 0);
    }

    @Override
    public Iterator iterator() {
        if (this.kind != 6) {
            return new HolderIterator(this);
        }
        return new GroupIterator(this);
    }

    /**
     * The key combines all three classes, so paths differing in any one class are stored apart.
     * Writes hold the map's own lock.
     */
    public void putDecodePath(Class dataClass, Class resourceClass, Class transcodeClass, List decoders) {
        synchronized (((PathMap) this.secondary)) {
            ((PathMap) this.secondary).put(new MultiClassKey(dataClass, resourceClass, transcodeClass), decoders);
        }
    }

    /**
     * Walks from the tail (head.prev) toward the head and returns the last value of the first
     * group that has one. Empty groups met on the way are unlinked, removed from the key map and
     * their key refreshed. Returns null once every group is empty.
     */
    public Object removeEldestValue() {
        LinkedEntry head = (LinkedEntry) this.primary;
        LinkedEntry current = head.prev;
        while (!current.equals(head)) {
            ArrayList arrayList = current.values;
            int arraysize = arrayList != null ? arrayList.size() : 0;
            Object result = null;
            if (arraysize > 0) {
                result = current.values.remove(arraysize - 1);
            }
            if (result != null) {
                return result;
            }
            LinkedEntry nextPrevious = current.prev;
            nextPrevious.next = current.next;
            current.next.prev = nextPrevious;
            Object currentKey = current.key;
            ((HashMap) this.secondary).remove(currentKey);
            ((Refreshable) currentKey).refresh();
            // current.prev was left untouched by the unlink, so stepping from the removed entry is
            // still valid.
            current = current.prev;
        }
        return null;
    }

    /**
     * Moves the key's group to the front, just after the head, as most recently used, and returns
     * its last added value or null. The group stays mapped even when empty. The unlink step needs
     * prev and next to be set, including on a fresh entry.
     */
    public Object removeLruValue(Refreshable refreshable) {
        HashMap map = (HashMap) this.secondary;
        LinkedEntry entry = (LinkedEntry) map.get(refreshable);
        if (entry == null) {
            entry = new LinkedEntry(refreshable);
            map.put(refreshable, entry);
        } else {
            refreshable.refresh();
        }
        LinkedEntry previous = entry.prev;
        previous.next = entry.next;
        entry.next.prev = previous;
        LinkedEntry head = (LinkedEntry) this.primary;
        entry.prev = head;
        LinkedEntry headNext = head.next;
        entry.next = headNext;
        headNext.prev = entry;
        entry.prev.next = entry;
        ArrayList arrayList = entry.values;
        int arraysize = arrayList != null ? arrayList.size() : 0;
        if (arraysize > 0) {
            return entry.values.remove(arraysize - 1);
        }
        return null;
    }

    /**
     * Rounds to the nearest pixel, e.g. 10.5 becomes 11. The params are set again so the change
     * leads to a new layout.
     */
    public void setHeightPx(float height) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) this.primary;
        params.height = Math.round(height);
        ((FrameLayout) this.secondary).setLayoutParams(params);
    }

    public void setWidthPx(float width) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) this.primary;
        params.width = Math.round(width);
        ((FrameLayout) this.secondary).setLayoutParams(params);
    }

    /**
     * Built once from a copy of the map and cached; entries added to the map afterwards do not
     * appear until the cache is cleared. Synchronized so two callers cannot build two views.
     */
    public synchronized Map getUnmodifiableView() {
        Map view = (Map) this.secondary;
        if (view == null) {
            view = Collections.unmodifiableMap(new HashMap((HashMap) this.primary));
            this.secondary = view;
        }
        return view;
    }

    /**
     * Overwrites the single shared FrameInfo, so the values from one call last only until the next
     * call.
     */
    public Object updateKeyframeState(float startFrame, float endFrame, Object startValue, Object endValue, float linearProgress, float interpolatedProgress, float overallProgress) {
        FrameInfo state = (FrameInfo) this.primary;
        state.startFrame = startFrame;
        state.endFrame = endFrame;
        state.startValue = startValue;
        state.endValue = endValue;
        state.linearProgress = linearProgress;
        state.interpolatedProgress = interpolatedProgress;
        state.overallProgress = overallProgress;
        return getTarget(state);
    }

    /**
     * Each listener is told only when a key it watches changes. Example: old {a:1, b:2}, new {a:1,
     * b:3}: a listener on [a] stays quiet, one on [b] is called. The loop walks a copy of the map
     * so a listener may register or remove listeners while being called, and the stored params
     * change only after every comparison used the old ones.
     */
    public void updateParams(CodecParams params) {
        for (Iterator iterator = new HashMap((HashMap) this.primary).entrySet().iterator(); iterator.hasNext();) {
            Map.Entry entry = (Map.Entry) iterator.next();
            CodecParametersChangeListener listener = (CodecParametersChangeListener) entry.getKey();
            List keys = (List) entry.getValue();
            CodecParams updatedFilteredParams = withKeysRetained(params, keys);
            CodecParams currentFilteredParams = withKeysRetained((CodecParams) this.secondary, keys);
            if (!updatedFilteredParams.equals(currentFilteredParams)) {
                listener.Q();
            }
        }
        this.secondary = params;
    }

    /**
     * Prints nothing unless at least one loader is registered. Ids, args and waiting flags are
     * printed as fixed values.
     */
    public void dump(String prefix, PrintWriter writer) {
        ListenerManager manager = (ListenerManager) this.secondary;
        if (manager.listeners.size > 0) {
            writer.print(prefix);
            writer.println("Loaders:");
            String innerPrefix = prefix.concat("    ");
            for (int i = 0; i < manager.listeners.size; i++) {
                LoaderEntry info = (LoaderEntry) manager.listeners.values[i];
                writer.print(prefix);
                writer.print("  #");
                writer.print(manager.listeners.keys[i]);
                writer.print(": ");
                writer.println(info.toString());
                writer.print(innerPrefix);
                writer.print("mId=");
                writer.print(0);
                writer.print(" mArgs=");
                writer.println((Object) null);
                writer.print(innerPrefix);
                writer.print("mLoader=");
                writer.println(info.loader);
                LoaderState loader = info.loader;
                String loaderPrefix = innerPrefix.concat("  ");
                loader.getClass();
                writer.print(loaderPrefix);
                writer.print("mId=");
                writer.print(0);
                writer.print(" mListener=");
                writer.println(loader.listener);
                if (loader.started || loader.contentChanged) {
                    writer.print(loaderPrefix);
                    writer.print("mStarted=");
                    writer.print(loader.started);
                    writer.print(" mContentChanged=");
                    writer.print(loader.contentChanged);
                    writer.print(" mProcessingChange=");
                    writer.println(false);
                }
                if (loader.abandoned || loader.reset) {
                    writer.print(loaderPrefix);
                    writer.print("mAbandoned=");
                    writer.print(loader.abandoned);
                    writer.print(" mReset=");
                    writer.println(loader.reset);
                }
                if (loader.task != null) {
                    writer.print(loaderPrefix);
                    writer.print("mTask=");
                    writer.print(loader.task);
                    writer.print(" waiting=");
                    loader.task.getClass();
                    writer.println(false);
                }
                if (loader.cancellingTask != null) {
                    writer.print(loaderPrefix);
                    writer.print("mCancellingTask=");
                    writer.print(loader.cancellingTask);
                    writer.print(" waiting=");
                    loader.cancellingTask.getClass();
                    writer.println(false);
                }
                if (info.callbacks != null) {
                    writer.print(innerPrefix);
                    writer.print("mCallbacks=");
                    writer.println(info.callbacks);
                    MultiModeHandler callbacks = info.callbacks;
                    String callbackPrefix = innerPrefix.concat("  ");
                    callbacks.getClass();
                    writer.print(callbackPrefix);
                    writer.print("mDeliveredData=");
                    writer.println(callbacks.inProgress);
                }
                writer.print(innerPrefix);
                writer.print("mData=");
                Object data = info.data;
                // The W.A marker stands for data not yet set and is printed as null.
                if (data == androidx.lifecycle.W.A) {
                    data = null;
                }
                LoaderState loader2 = info.loader;
                loader2.getClass();
                StringBuilder sb = new StringBuilder(64);
                androidx.core.util.DebugUtils.buildShortClassTag(data, sb);
                sb.append("}");
                writer.println(sb.toString());
                writer.print(innerPrefix);
                writer.print("mStarted=");
                writer.println(info.activeCount > 0);
            }
        }
    }

    @Override
    public String toString() {
        byte b = this.kind;
        // Kind 16 lists each group as {key:count}, kind 20 names the owner, kind 27 prints both
        // strings, kind 29 joins its entries; any other kind uses Object.toString.
        if (b != 16) {
            if (b != 20) {
                if (b != 27) {
                    if (b != 29) {
                        return super.toString();
                    }
                    // Example: entries "a=1" and "b=2" print as Name{a=1, b=2}, with no separator
                    // after the last.
                    StringBuilder settingsStringBuilder = new StringBuilder(100);
                    settingsStringBuilder.append(this.secondary.getClass().getSimpleName()).append('{');
                    ArrayList settingsEntries = (ArrayList) this.primary;
                    int settingsSize = settingsEntries.size();
                    for (int i = 0; i < settingsSize; i++) {
                        settingsStringBuilder.append((String) settingsEntries.get(i));
                        if (i < settingsSize - 1) {
                            settingsStringBuilder.append(", ");
                        }
                    }
                    return settingsStringBuilder.append('}').toString();
                }
                return "Pair{" + ((String) this.primary) + " " + ((String) this.secondary) + "}";
            }
            StringBuilder sb = new StringBuilder(128);
            sb.append("LoaderManager{");
            sb.append(Integer.toHexString(System.identityHashCode(this)));
            sb.append(" in ");
            LifecycleOwner owner = (LifecycleOwner) this.primary;
            androidx.core.util.DebugUtils.buildShortClassTag(owner, sb);
            sb.append("}}");
            return sb.toString();
        }
        StringBuilder stringBuilder = new StringBuilder("GroupedLinkedMap( ");
        boolean hasAtLeastOneItem = false;
        LinkedEntry head = (LinkedEntry) this.primary;
        for (LinkedEntry last = head.next; !last.equals(head); last = last.next) {
            hasAtLeastOneItem = true;
            stringBuilder.append('{').append(last.key).append(':');
            ArrayList arrayList = last.values;
            int valuesSize = (arrayList != null ? arrayList.size() : 0) > 0 ? last.values.size() : 0;
            stringBuilder.append(valuesSize).append("}, ");
        }
        if (hasAtLeastOneItem) {
            // Removes the ", " after the last group, giving e.g. "GroupedLinkedMap( {k:2}, {j:0}
            // )".
            stringBuilder.delete(stringBuilder.length() - 2, stringBuilder.length());
        }
        stringBuilder.append(" )");
        return stringBuilder.toString();
    }

    /**
     * Kind 11 keeps exactly one animation: a view Animation in primary, or an Animator in
     * secondary.
     */
    public TaggedHolder2(Animation viewToAnimate) {
        this.kind = 11;
        this.primary = viewToAnimate;
        this.secondary = null;
    }

    public TaggedHolder2(Animator viewToAnimate) {
        this.kind = 11;
        this.primary = null;
        this.secondary = viewToAnimate;
    }

    /**
     * Builds parallel arrays; values must be at least as long as options, and a null element fails
     * on unboxing.
     */
    public TaggedHolder2(ArrayList options, ArrayList values) {
        this.kind = 15;
        int valuesSize = options.size();
        this.primary = new int[valuesSize];
        this.secondary = new float[valuesSize];
        for (int i = 0; i < valuesSize; i++) {
            ((int[]) this.primary)[i] = ((Integer) options.get(i)).intValue();
            ((float[]) this.secondary)[i] = ((Float) values.get(i)).floatValue();
        }
    }

    /**
     * The two colors sit at fractions 0 and 1.
     */
    public TaggedHolder2(int keyframe, int keyframe2) {
        this.kind = 15;
        this.primary = new int[]{keyframe, keyframe2};
        float[] fractionsBetweenColors = {0.0f, 1.0f};
        this.secondary = fractionsBetweenColors;
    }

    /**
     * Three evenly spaced colors: 0, 0.5 and 1.
     */
    public TaggedHolder2(int keyframe, int keyframe2, int keyframe3) {
        this.kind = 15;
        this.primary = new int[]{keyframe, keyframe2, keyframe3};
        float[] fractionsBetweenColors = {0.0f, 0.5f, 1.0f};
        this.secondary = fractionsBetweenColors;
    }

    public TaggedHolder2(FragmentHostState host) {
        this.kind = 12;
        this.primary = new CopyOnWriteArrayList();
        this.secondary = host;
    }

    /**
     * Reuses the store's instance under "DefaultKey:" plus the canonical class name when it is of
     * the expected class. Otherwise a new instance is stored under that key, and any value it
     * replaces is cleared.
     */
    public TaggedHolder2(LifecycleOwner owner, ModelStore store) {
        this.kind = 20;
        this.primary = owner;
        store.getClass();
        ExtrasHolder creationExtras = ExtrasDefaults.EMPTY;
        creationExtras.getClass();
        String canonicalName = ListenerManager.class.getCanonicalName();
        if (canonicalName == null) {
            ErrorLogger.reportError("Local and anonymous classes can not be ViewModels");
            throw null;
        }
        Class<ListenerManager> modelClass = ListenerManager.class;
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName);
        Map viewModelStore = store.entries;
        CacheEntry viewModel = (CacheEntry) viewModelStore.get(key);
        if (modelClass.isInstance(viewModel)) {
            viewModel.getClass();
        } else {
            Map extras = new LinkedHashMap();
            extras.putAll((LinkedHashMap) creationExtras.map);
            extras.put(DialogStyle.KEY, key);
            try {
                viewModel = new ListenerManager();
            } catch (AbstractMethodError error) {
                viewModel = new ListenerManager();
            }
            CacheEntry prev = (CacheEntry) viewModelStore.put(key, viewModel);
            if (prev != null) {
                prev.onCleared();
            }
        }
        this.secondary = (ListenerManager) viewModel;
    }

    public TaggedHolder2(CallbackValue value) {
        this.kind = 21;
        this.primary = new FrameInfo();
        this.secondary = value;
    }

    public TaggedHolder2(Object owner) {
        this.kind = 29;
        this.secondary = owner;
        this.primary = new ArrayList();
    }

    /**
     * The view's params must already be MarginLayoutParams or the cast fails. 8388611 is
     * Gravity.START, applied only inside a LinearLayout.
     */
    public TaggedHolder2(FrameLayout view) {
        this.kind = 22;
        this.secondary = view;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        ViewGroup.MarginLayoutParams absParams = (ViewGroup.MarginLayoutParams) params;
        this.primary = absParams;
        if (absParams instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) absParams).gravity = 8388611;
        }
    }

    public TaggedHolder2(RecoveryHelper connectivityMonitor) {
        this.kind = 24;
        RecoveryHelper connectivityHelper = new RecoveryHelper(connectivityMonitor);
        this.secondary = new ArrowHolder((byte) 15);
        this.primary = connectivityHelper;
    }

    /**
     * Both streams are opened with a length of -1.
     */
    public TaggedHolder2(StreamExchange exchange) {
        this.kind = 2;
        MediaStreamSession session = (MediaStreamSession) exchange.session;
        this.primary = new SessionLayoutConfig(exchange, session.getChannel().openInput(), -1L, true);
        this.secondary = new SessionStyleConfig(exchange, session.getChannel().openOutput(), -1L, true);
    }

    /**
     * The owner must also implement ValueProvider, or the cast fails.
     */
    public static TaggedHolder2 wrap(LifecycleOwner owner) {
        return new TaggedHolder2(owner, ((ValueProvider) owner).getValue());
    }
}
