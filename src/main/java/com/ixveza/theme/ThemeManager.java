/*
 * Static facade over a single instance that must be set before use: calls that change state run
 * checkInitialized, which hands an error message to Preconditions.fail when no instance exists.
 * Theme observers are kept per context in instance.themeListeners. Contexts that are
 * LifecycleOwners have their observers dropped automatically on ON_DESTROY; other contexts rely on
 * unregisterThemeListener.
 */
package com.ixveza.theme;

import android.content.Context;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import unnamed.Preconditions;
import unnamed.ThemeObserver;

public abstract class ThemeManager {
    public static unnamed.ThemeManager instance;

    public static void setTheme(int themeId) {
        checkInitialized();
        instance.setCurrentTheme(themeId);
    }

    public static int currentThemeId() {
        // Reads without the initialization check and returns 0 when no instance exists.
        return instance == null ? 0 : instance.currentTheme;
    }

    public static void checkInitialized() {
        if (instance != null) {
            return;
        }
        Preconditions.fail("Do you initialize MultiTheme in creation of your app's application.");
    }

    public static void registerThemeListener(final Context context, ThemeObserver observer) {
        checkInitialized();
        final unnamed.ThemeManager store = instance;
        Map multimap = store.themeListeners;
        if (context instanceof LifecycleOwner) {
            final LifecycleOwner lifecycleOwner = (LifecycleOwner) context;
            // A lifecycle hook is added only if the owner is not yet destroyed; the observer is
            // stored below either way.
            if (lifecycleOwner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
                // Drop this context's observers once its lifecycle is destroyed.
                lifecycleOwner.getLifecycle().addObserver(new LifecycleEventObserver() {
                    @Override
                    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
                        if (event == Lifecycle.Event.ON_DESTROY) {
                            Map map = store.themeListeners;
                            Set list = (Set) map.get(context);
                            if (list != null) {
                                list.clear();
                                map.remove(context);
                            }
                            // The hook removes itself, so it fires at most once per owner.
                            owner.getLifecycle().removeObserver(this);
                        }
                    }
                });
            }
        }
        Set bucket = (Set) multimap.get(context);
        if (bucket == null) {
            // TreeSet uses the observers' natural ordering, so observers that compare equal are
            // stored once.
            bucket = new TreeSet();
            multimap.put(context, bucket);
        }
        bucket.add(observer);
    }

    public static void unregisterThemeListener(Context context, ThemeObserver observer) {
        checkInitialized();
        unnamed.ThemeManager themeStore = instance;
        Map map = themeStore.themeListeners;
        Set observers = (Set) map.get(context);
        if (observers != null) {
            Iterator iterator = observers.iterator();
            while (iterator.hasNext()) {
                // Removes the first observer that equals the given one. The context's set stays in
                // the map even when it becomes empty.
                if (observer.equals((ThemeObserver) iterator.next())) {
                    iterator.remove();
                    break;
                }
            }
        }
    }
}
