/*
 * Applies the saved app theme to view trees. The constructor registers a theme adapter per view
 * class, reads the saved theme from preferences and sets ThemeUtils.darkModeKey.
 * applyThemeRecursively walks a view and its children, picks each adapter by the class stored in
 * the view's widget-key tag and skips views already tagged with the current theme. setCurrentTheme
 * saves a new theme, updates darkModeKey and notifies every registered ThemeObserver;
 * findWidgetClass resolves any view class to its closest registered key.
 */
package unnamed;

import android.content.SharedPreferences;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.material.tabs.TabLayout;
import com.ixveza.App;
import com.ixveza.R;
import com.ixveza.theme.widget.AbsListViewWidget;
import com.ixveza.theme.widget.CardViewWidget;
import com.ixveza.theme.widget.CompoundButtonWidget;
import com.ixveza.theme.widget.IThemeWidget;
import com.ixveza.theme.widget.ImageViewWidget;
import com.ixveza.theme.widget.LeCardViewWidget;
import com.ixveza.theme.widget.LinearLayoutWidget;
import com.ixveza.theme.widget.ListViewWidget;
import com.ixveza.theme.widget.ProgressBarWidget;
import com.ixveza.theme.widget.RLinearLayoutWidget;
import com.ixveza.theme.widget.RTextViewWidget;
import com.ixveza.theme.widget.SeekBarWidget;
import com.ixveza.theme.widget.TabLayoutWidget;
import com.ixveza.theme.widget.TextViewWidget;
import com.ixveza.theme.widget.ViewWidget;
import com.ixveza.theme.widget.WidgetContentWidget;
import com.ixveza.theme.widget.WidgetGroupWidget;
import com.ixveza.widget.lview.WidgetContent;
import com.ixveza.widget.view.LTitleBar;
import com.ixveza.widget2.view.LeCardView;
import com.ixveza.widget2.view.WidgetGroup;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RRelativeLayout;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.RView;

import java.util.Objects;

import java.util.HashMap;
import java.util.Set;

/**
 * App主题管理器
 * <p>为常用控件注册主题适配器,递归地为View应用当前主题,并在切换主题时通知监听者.
 */
public final class ThemeManager {

    public static final HashMap SHARED_CACHE = new HashMap();

    /**
     * Layout info of the views inflated through ThemeInflaterFactory, keyed by the hashCode of
     * their AttributeSet and of the view; children inherit their parent's entry.
     */
    public static final HashMap attributeInfos = new HashMap();

    /**
     * 记录当前主题,保存在"amt_preferences"的"amt_app_theme"中.
     */
    public int currentTheme;

    public final App application;
    /**
     * 控件类型到主题适配器的映射.
     * <p>没有精确匹配的类型时,使用最接近的已注册父类.
     */
    public final ArrayMap widgetMap;
    /**
     * Each value is a Set of ThemeObserver; setCurrentTheme notifies every member of every set,
     * and the keys play no part there.
     */
    public final HashMap themeListeners;

    public final ViewTextLogHelper styleResolver;

    public ThemeManager(App app) {
        application = app;
        // Order of registration does not affect lookup: all registered superclasses of one class
        // form a single chain, so findWidgetClass reaches the same most specific key in any
        // iteration order.
        widgetMap = new ArrayMap();
        //chore 普通View
        widgetMap.put(View.class, new ViewWidget());
        widgetMap.put(TextView.class, new TextViewWidget());
        widgetMap.put(ImageView.class, new ImageViewWidget());
        widgetMap.put(CompoundButton.class, new CompoundButtonWidget());
        widgetMap.put(ProgressBar.class, new ProgressBarWidget());
        //chore 列表View
        widgetMap.put(ListView.class, new ListViewWidget());
        widgetMap.put(SeekBar.class, new SeekBarWidget());

        widgetMap.put(LinearLayout.class, new LinearLayoutWidget());
        widgetMap.put(AbsListView.class, new AbsListViewWidget());
        widgetMap.put(CardView.class, new CardViewWidget());
        widgetMap.put(RLinearLayout.class, new RLinearLayoutWidget());
        // Several R* classes and LTitleBar each get their own RLinearLayoutWidget instance, and
        // REditText below reuses the RTextView adapter type.
        widgetMap.put(RView.class, new RLinearLayoutWidget());
        widgetMap.put(RTextView.class, new RTextViewWidget());
        widgetMap.put(REditText.class, new RTextViewWidget());
        widgetMap.put(RFrameLayout.class, new RLinearLayoutWidget());
        widgetMap.put(RConstraintLayout.class, new RLinearLayoutWidget());
        widgetMap.put(RRelativeLayout.class, new RLinearLayoutWidget());

        widgetMap.put(LTitleBar.class, new RLinearLayoutWidget());
        widgetMap.put(TabLayout.class, new TabLayoutWidget());

        widgetMap.put(LeCardView.class, new LeCardViewWidget());
        widgetMap.put(WidgetGroup.class, new WidgetGroupWidget());
        widgetMap.put(WidgetContent.class, new WidgetContentWidget());

        themeListeners = new HashMap();

        styleResolver = new ViewTextLogHelper((byte) 4);

        // Mode 0 is MODE_PRIVATE. With no saved value the theme is -1, the same default
        // applyThemeRecursively uses for a view without a theme tag, so until a theme is set such
        // views return early without being themed.
        currentTheme = application.getSharedPreferences("amt_preferences", 0).getInt("amt_app_theme", -1);
        // Only theme 1 selects dark; every other value, -1 included, selects light.
        ThemeUtils.darkModeKey = currentTheme == 1 ? "dark" : "light";
    }

    /**
     * Clears all four theme tags, so a later applyThemeRecursively treats the view as new: no
     * adapter key, no style, no recorded theme. requireNonNull makes a null view fail here instead
     * of at setTag.
     */
    public static void clearViewTags(View view) {
        Objects.requireNonNull(view);
        view.setTag(R.id.amt_tag_widget_key, null);
        view.setTag(R.id.amt_tag_widget_style, null);
        view.setTag(R.id.amt_tag_view_current_theme, null);
        view.setTag(R.id.amt_tag_theme_element_pairs, null);
    }



    /**
     * @param source View的类型
     * @return 已注册的相同类型,或最接近的已注册父类,没有则为null
     */
    @SuppressWarnings("unchecked")
    public final Class findWidgetClass(Class source) {
        // Example: with View, TextView and CompoundButton registered and source CheckBox, there is
        // no exact match; View, TextView and CompoundButton all qualify and CompoundButton wins as
        // the most specific. A class with no registered ancestor gives null.
        Class best = null;
        //chore 遍历尝试找父类
        for (Object key : widgetMap.keySet()) {
            Class child = (Class) key;
            if (source.equals(child)) {
                return source;
            } else if (child.isAssignableFrom(source)) {
                //保留最具体的父类
                if (best == null || best.isAssignableFrom(child)) {
                    best = child;
                }
            }
        }
        return best;
    }


    /**
     * 递归来设置样式以及主题.
     */
    @SuppressWarnings("unchecked")
    public final void applyThemeRecursively(View view) {
        // A missing tag makes the (int) unboxing throw NullPointerException, and a non-Integer tag
        // throws ClassCastException; both are swallowed and -1 stands. If the theme tag reads but
        // the style tag fails, the theme keeps its read value and the style stays -1.
        int currentViewTheme = -1;
        int currentViewStyle = -1;
        try {
            currentViewTheme = (int) view.getTag(R.id.amt_tag_view_current_theme);
            currentViewStyle = (int) view.getTag(R.id.amt_tag_widget_style);
        } catch (ClassCastException | NullPointerException e) {
        }
        //chore 已经应用了当前主题,不再处理
        if (currentViewTheme == currentTheme) {
            return;
        }
        // The adapter is chosen by the exact Class stored in this tag, not by view.getClass(); a
        // view without the tag finds no adapter, but its children are still visited.
        Class key = (Class) view.getTag(R.id.amt_tag_widget_key);

        Objects.toString(key);
        view.toString();
        IThemeWidget widget = (IThemeWidget) widgetMap.get(key);
        if (widget != null) {
            //get the appropriate widget for the view
            if (currentViewStyle != -1) {
                // The style runs only when a style tag was read, and always before applyTheme on
                // this view.
                widget.applyStyle(view, currentViewStyle);
            }
            //apply widget on the view
            widget.applyTheme(view);


            Objects.toString(key);
            view.toString();
            widget.toString();
        } else {
            Objects.toString(key);
            view.toString();
        }

        //recurse
        if (view instanceof ViewGroup) {
            // Children are themed before this view's theme tag is written, so an exception in a
            // child leaves the parent untagged, and the next call processes it again.
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View view1 = viewGroup.getChildAt(i);
                applyThemeRecursively(view1);
            }
        }

        //记录此View已应用的主题
        view.setTag(R.id.amt_tag_view_current_theme, currentTheme);
    }


    /**
     * 设置当前的主题皮肤
     *
     * @param theme theme
     * @return true 设置成功
     */
    public final boolean setCurrentTheme(int theme) {
        //chore 需要判断当前主题是否一致，如果已经是当前主题，就不用设置
        if (theme > -1 && theme != currentTheme) {
            // Reached only for a non-negative theme that differs from the current one:
            // setCurrentTheme(1) while at 0 saves 1 and returns true, and calling it again returns
            // false with no notifications.
            SharedPreferences.Editor editor = application.getSharedPreferences("amt_preferences", 0).edit();
            editor.putInt("amt_app_theme", theme);
            // apply() writes in the background, so the in-memory currentTheme set below is what
            // later lookups see at once.
            editor.apply();

            // Views keep their old theme tag, which now differs from currentTheme, so the next
            // applyThemeRecursively call themes them again.
            currentTheme = theme;
            ThemeUtils.darkModeKey = theme == 1 ? "dark" : "light";

            //chore 通知所有监听者切换到了什么主题
            for (Object o : themeListeners.values()) {
                // Each map value is cast to Set and each element to ThemeObserver; an element of
                // another type throws ClassCastException, which stops the remaining notifications,
                // though the new theme is already saved.
                for (Object listener : (Set) o) {
                    ((ThemeObserver) listener).onThemeChanged(theme);
                }
            }
            return true;
        }
        // Also returned for negative themes, which are rejected without touching preferences.
        return false;
    }


}
