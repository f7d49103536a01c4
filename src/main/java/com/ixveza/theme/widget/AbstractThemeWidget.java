package com.ixveza.theme.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ixveza.R;

import java.util.HashMap;
import java.util.Map;

import unnamed.IntArrayMarker;
import unnamed.ThemeUtils;

/**
 * Base of the theme widgets. The attributes a widget themes are the values of the
 * {@link IntArrayMarker} on its class and on each superclass. assemble keeps, per view, which of
 * those attributes name a resource or a theme attribute (tag amt_tag_theme_element_pairs);
 * applyTheme resolves each again for the current theme and hands it to applyElementTheme.
 * In dark mode a resource "name" is replaced by "name_dark" of the same type when that exists.
 */
public abstract class AbstractThemeWidget implements IThemeWidget {

    /** Library attributes this widget themes; their R ids are not constants, so no marker lists them. */
    private final java.util.ArrayList<Integer> libraryElements = new java.util.ArrayList<>();

    public AbstractThemeWidget() {
        initializeLibraryElements();
    }

    /** Registers the library attributes of the widget through addThemeElementKey. */
    public void initializeLibraryElements() {
    }

    public final void addThemeElementKey(int attr) {
        if (!libraryElements.contains(attr)) {
            libraryElements.add(attr);
        }
    }

    /** Every attribute id the marker annotations of this class and its superclasses list, and the library ones registered. */
    public final int[] themedAttributes() {
        java.util.ArrayList<Integer> list = new java.util.ArrayList<>();
        for (Class<?> c = getClass(); c != null; c = c.getSuperclass()) {
            IntArrayMarker marker = c.getAnnotation(IntArrayMarker.class);
            if (marker != null) {
                for (int attr : marker.value()) {
                    if (!list.contains(attr)) {
                        list.add(attr);
                    }
                }
            }
        }
        for (int attr : libraryElements) {
            if (!list.contains(attr)) {
                list.add(attr);
            }
        }
        int[] out = new int[list.size()];
        for (int i = 0; i < out.length; i++) {
            out[i] = list.get(i);
        }
        return out;
    }

    @Override
    public void assemble(View view, AttributeSet attrs) {
        int[] themed = themedAttributes();
        HashMap<Integer, Integer> pairs = new HashMap<>();
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            int attr = attrs.getAttributeNameResource(i);
            if (!contains(themed, attr)) {
                continue;
            }
            String value = attrs.getAttributeValue(i);
            if (value == null || value.length() < 2 || (value.charAt(0) != '@' && value.charAt(0) != '?')) {
                continue;
            }
            try {
                int key = Integer.parseInt(value.substring(1));
                if (key != 0) {
                    pairs.put(attr, key);
                }
            } catch (NumberFormatException ignored) {
            }
        }
        if (!pairs.isEmpty()) {
            view.setTag(R.id.amt_tag_theme_element_pairs, pairs);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void applyTheme(View view) {
        Object tag = view.getTag(R.id.amt_tag_theme_element_pairs);
        if (!(tag instanceof Map)) {
            return;
        }
        for (Map.Entry<Integer, Integer> pair : ((Map<Integer, Integer>) tag).entrySet()) {
            applyElementTheme(view, pair.getKey(), pair.getValue());
        }
    }

    /** Applies the themed attributes that the style sets. */
    @Override
    public void applyStyle(View view, int style) {
        int[] themed = themedAttributes().clone();
        java.util.Arrays.sort(themed);
        TypedArray array = view.getContext().obtainStyledAttributes(style, themed);
        try {
            for (int i = 0; i < themed.length; i++) {
                int key = array.getResourceId(i, 0);
                if (key != 0) {
                    applyElementTheme(view, themed[i], key);
                }
            }
        } finally {
            array.recycle();
        }
    }

    /** Sets one attribute from the resource (or theme attribute) key; subclasses add theirs. */
    public void applyElementTheme(View view, int attr, int key) {
    }

    public final Drawable getDrawable(View view, int key) {
        return ContextCompat.getDrawable(view.getContext(), resolve(view.getContext(), key));
    }

    public final int getColor(View view, int key) {
        return ContextCompat.getColor(view.getContext(), resolve(view.getContext(), key));
    }

    public final ColorStateList getColorStateList(View view, int key) {
        return ContextCompat.getColorStateList(view.getContext(), resolve(view.getContext(), key));
    }

    /** A theme attribute is looked up in the context's theme; then the dark twin is preferred in dark mode. */
    public static int resolve(Context context, int key) {
        Resources res = context.getResources();
        int id = key;
        try {
            if ("attr".equals(res.getResourceTypeName(key))) {
                TypedValue value = new TypedValue();
                if (context.getTheme().resolveAttribute(key, value, true) && value.resourceId != 0) {
                    id = value.resourceId;
                }
            }
            if (ThemeUtils.isDarkMode()) {
                int dark = res.getIdentifier(res.getResourceEntryName(id) + "_dark",
                        res.getResourceTypeName(id), res.getResourcePackageName(id));
                if (dark != 0) {
                    id = dark;
                }
            }
        } catch (Resources.NotFoundException ignored) {
        }
        return id;
    }

    private static boolean contains(int[] values, int value) {
        for (int v : values) {
            if (v == value) {
                return true;
            }
        }
        return false;
    }
}
