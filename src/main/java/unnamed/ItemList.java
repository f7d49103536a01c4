/*
 * Drives a settings list of title headers, switch rows and image rows built from SetupInfo
 * objects. Each row's type picks a layout resource that also serves as its view type, and
 * onCreateViewHolder inflates it into a SetupItemHolder. A full bind rounds the card corners at
 * group edges, fills the type-specific views, applies colors and sets the divider. Partial updates
 * go through modifyItem, which diffs the item against a copy and posts a StateFlags payload so
 * onBindPayloads refreshes only the changed parts. setItems rebuilds the section indexes, and
 * release detaches the theme listener and empties the list.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.ixveza.App;
import com.ixveza.R;
import com.ixveza.theme.ThemeManager;
import com.ixveza.utils.model.AppInfo;
import com.ixveza.utils.model.SetupInfo;
import com.ixveza.utils.model.SetupItemColorInfo;
import com.ruffian.library.widget.RRelativeLayout;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.function.Consumer;
import com.ruffian.library.widget.helper.RBaseHelper;

public final class ItemList extends BaseListAdapter implements ReleasableAdapter {
    /**
     * Default icon tints, chosen by position modulo 6. For example, position 7 gives 7 % 6 = 1,
     * which is setup_color2.
     */
    public static final int[] ICON_COLORS = {R.color.setup_color1, R.color.setup_color2, R.color.setup_color3, R.color.setup_color4, R.color.setup_color5, R.color.setup_color6};

    public ItemList(Context context) {
        super(null);
        this.context = context;
        // Pairs with the unregister calls in release and in setItems(null).
        ThemeManager.registerThemeListener(context, themeSet);
    }

    /**
     * Filled only by setItems. sectionPositions holds each TITLE row's index, and sectionTitles
     * holds that row's title at the same position.
     */
    public final ArrayList sectionTitles = new ArrayList();
    public final ArrayList sectionPositions = new ArrayList();

    public final Context context;
    public final ThemeSet themeSet = new ThemeSet();
    /**
     * Zero means not yet computed. The first bound card sets it to 14dp in pixels, and every later
     * bind reuses that value.
     */
    public float cornerRadius = 0.0f;
    public ItemCallback callback;

    @Override
    public final ViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        // viewType is the layout resource id from getLayoutType, so it can be inflated directly.
        return new SetupItemHolder(LayoutInflater.from(context).inflate(viewType, parent, false));
    }

    @Override
    public final int getItemViewType(int position) {
        return getLayoutType(position, getItems());
    }

    /**
     * The returned layout id doubles as the view type. A type other than IMAGE, SWITCH or TITLE
     * calls DoubleReducer.fail() and yields 0.
     */
    public final int getLayoutType(int index, List dataList) {
        SetupInfo item =  (SetupInfo) dataList.get(index);

        switch (item.getType()) {
            case IMAGE:
                return R.layout.item_setupinfo_image;
            case SWITCH:
                return R.layout.item_setupinfo_switch;
            case TITLE:
                return R.layout.item_setupinfo_title;
            default:
                DoubleReducer.fail();
                return 0;
        }
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position, Object dataObj) {
        SetupItemHolder vh = (SetupItemHolder) holder;
        SetupInfo item = (SetupInfo) dataObj;
        // A null item binds nothing, not even the theme registration.
        if (item == null) return;
        View overlayView = vh.rootView;
        View dividerView = vh.divider;
        TextView titleView = vh.title;
        RRelativeLayout cardView = vh.card;
        ThemeSet themeColorHandler = themeSet;
        // Every bound root view is registered with themeSet, which setItems empties on each call.
        themeColorHandler.register(overlayView);
        // Cards are grouped between TITLE rows. A card gets rounded top corners when it is first
        // in the list or follows a TITLE, and rounded bottom corners when it is last or precedes a
        // TITLE. For [TITLE, SWITCH, IMAGE, TITLE, SWITCH], position 1 gets top only, position 2
        // gets bottom only, and position 4 gets both.
        if (item.getType() != SetupInfo.SetupType.TITLE && cardView != null) {
            if (cornerRadius == 0) {
                cornerRadius = AppUtils.dpToPx(cardView.getContext(), 14.0f);
            }

            // Clamping keeps the lookup in range at position 0, where the position == 0 check
            // decides instead.
            int currentIndex = Math.max(0, position - 1);
            SetupInfo prevItem = (SetupInfo) getItem(currentIndex);
            float firstValue = cornerRadius;
            float topCornerRadius = 0.0f;
            boolean addTopCond = position == 0 || prevItem.getType() == SetupInfo.SetupType.TITLE;
            if (addTopCond) topCornerRadius = firstValue;

            // Clamping makes the last row read itself instead of going past the end; initialBottom
            // then decides.
            int nextIndex = Math.min(position + 1, getItemCount() - 1);
            SetupInfo nextItem = (SetupInfo) getItem(nextIndex);
            float secondValue = cornerRadius;
            float bottomLeftRadius = 0.0f;
            boolean initialBottom = position == getItemCount() - 1;
            float bottomRightRadius = 0.0f;
            boolean addBottomCond = initialBottom || nextItem.getType() == SetupInfo.SetupType.TITLE;

            if (addBottomCond) {
                bottomLeftRadius = secondValue;
                bottomRightRadius = secondValue;
            }

            RBaseHelper helper = cardView.getHelper();
            helper.setCornerRadius(topCornerRadius, topCornerRadius, bottomLeftRadius, bottomRightRadius);
        }

        switch (item.getType()) {
            case IMAGE:
                try {
                    // An invalid context skips only the row's content. applyColors and the divider
                    // below still run.
                    if (AppUtils.isContextInvalid(context)) break;
                    TextView tipDisplay = vh.tips;
                    ImageView setupImg = vh.icon;
                    TextView tagText = vh.title;
                    TextView selectText = vh.selectTitle;
                    ImageView appIcon = vh.appIcon;
                    RRelativeLayout card = vh.card;
                    // If any of the checked views is absent from the layout, the row's content is
                    // left as it was.
                    if (tipDisplay != null && setupImg != null && selectText != null && appIcon != null && card != null) {
                        tagText.setText(item.getTitle());
                        setupImg.setImageResource(item.getIcon());
                        if (!TextUtils.isEmpty(item.getTips())) {
                            tipDisplay.setText(item.getTips());
                            tipDisplay.setVisibility(View.VISIBLE);
                        } else {
                            tipDisplay.setVisibility(View.GONE);
                        }
                        AppInfo app = item.getSelectApp();
                        // The app icon is shown only for a selected app that is still installed.
                        if (app != null && app.isInstalled()) {
                            AppIconLoader.loadIcon2(app, appIcon, false, -1.0f);
                            appIcon.setVisibility(View.VISIBLE);
                        } else {
                            appIcon.setVisibility(View.GONE);
                        }
                        if (item.getSelectTitle() != null) {
                            selectText.setText(item.getSelectTitle());
                            selectText.setVisibility(View.VISIBLE);
                            // This break leaves the switch early; applyColors and the divider
                            // still run afterwards.
                            break;
                        }
                        selectText.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // binding errors are ignored
                }
                break;
            case TITLE:
                titleView.setText(item.getTitle());
                break;
            case SWITCH:
                try {
                    if (AppUtils.isContextInvalid(context)) break;
                    SwitchCompat switchDrawable = vh.switchView;
                    TextView tipDisplay = vh.tips;
                    ImageView setupImg = vh.icon;
                    TextView tagText = vh.title;
                    RRelativeLayout card = vh.card;
                    if (tipDisplay != null && setupImg != null && switchDrawable != null && card != null) {
                        tagText.setText(item.getTitle());
                        setupImg.setImageResource(item.getIcon());
                        // The listener is cleared before setChecked, so restoring the stored state
                        // cannot fire a listener left over from a recycled row.
                        switchDrawable.setOnCheckedChangeListener(null);
                        switchDrawable.setChecked(item.getState());
                        // The switch ignores taps directly. Clicks for the whole row go through
                        // the card's ClickHandler2 with mode 6.
                        switchDrawable.setClickable(false);
                        switchDrawable.setFocusable(false);
                        switchDrawable.setOnTouchListener(new SearchTouchListener((byte) 1));
                        card.setOnClickListener(new ClickHandler2(this, vh, (byte) 6));
                        if (!TextUtils.isEmpty(item.getTips())) {
                            tipDisplay.setText(item.getTips());
                            tipDisplay.setVisibility(View.VISIBLE);
                            break;
                        }
                        tipDisplay.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // binding errors are ignored
                }
                break;
        }

        applyColors(vh, item, position);
        if (dividerView != null && item.getType() != SetupInfo.SetupType.TITLE) {
            // 0 is View.VISIBLE and 8 is View.GONE. The divider hides on the last row of each
            // group, the same rows that get rounded bottom corners. Short-circuiting means
            // getItem(position + 1) is never read for the last row.
            int divVisibility = 0;
            if (position == getItemCount() - 1 || ((SetupInfo) getItem(position + 1)).getType() == SetupInfo.SetupType.TITLE) {
                divVisibility = 8;
            }
            dividerView.setVisibility(divVisibility);
        }
    }

    /** Payload-free updates bind the whole row. */
    @Override
    public final void onBindViewHolder(ViewHolder holder, int position, List payloads) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            // Only the parts flagged in each StateFlags are refreshed, using the item now at this
            // position.
            onBindPayloads(holder, position, getItem(position), payloads);
        }
    }

    public final void onBindPayloads(ViewHolder holder, int position, Object dataObj, List payloads) {
        SetupItemHolder vh = (SetupItemHolder) holder;
        SetupInfo item = (SetupInfo) dataObj;
        if (item != null && !payloads.isEmpty()) {
            Iterator iterator = payloads.iterator();

            // Every payload queued for the row is applied in order, and payloads that are not
            // StateFlags are ignored.
            while (iterator.hasNext()) {
                Object payload = iterator.next();
                if (payload instanceof StateFlags) {
                    StateFlags stateFlags = (StateFlags) payload;
                    if (stateFlags.visible) {
                        ImageView appIcon2 = vh.appIcon;
                        if (appIcon2 != null) {
                            AppInfo app = item.getSelectApp();
                            if (app != null && app.isInstalled()) {
                                AppIconLoader.loadIcon2(app, appIcon2, false, -1.0f);
                                appIcon2.setVisibility(View.VISIBLE);
                            } else {
                                appIcon2.setVisibility(View.GONE);
                            }
                        }
                    }

                    if (stateFlags.ready) {
                        TextView selectText2 = vh.selectTitle;
                        if (selectText2 != null) {
                            if (item.getSelectTitle() != null) {
                                selectText2.setText(item.getSelectTitle());
                                selectText2.setVisibility(View.VISIBLE);
                            } else {
                                selectText2.setVisibility(View.GONE);
                            }
                        }
                    }

                    if (stateFlags.enabled) {
                        SwitchCompat switchSwitch = vh.switchView;
                        if (switchSwitch != null) {
                            switchSwitch.setChecked(item.getState());
                        }
                    }

                    // modifyItem does not set active, so color reapplication here comes only from
                    // payloads built elsewhere.
                    if (stateFlags.active) {
                        applyColors(vh, item, position);
                    }
                }
            }

        }
    }

    /**
     * Finds the first non-null row whose title equals AppUtils.titleOf(itemClickType) and passes
     * newState to setItemText. An empty title or no match changes nothing.
     */
    public final void updateByTitle(int itemClickType, String newState) {
        String targetTitle = AppUtils.titleOf(itemClickType);
        int matchIndex = -1;
        if (!TextUtils.isEmpty(targetTitle)) {
            List dataList = getItems();
            for (int idx = 0; idx < dataList.size(); idx++) {
                SetupInfo data = (SetupInfo) dataList.get(idx);
                if (data == null) {
                    continue;
                }

                if (Objects.equals(data.getTitle(), targetTitle)) {
                    matchIndex = idx;
                    break;
                }
            }
        }
        AppUtils.titleOf(itemClickType);
        if (matchIndex != -1) {
            setItemText(matchIndex, newState);
        }
    }

    /**
     * Mutates the live item in place and compares it with a copy taken first. Changes to
     * selectApp, selectTitle or state become payload flags, so only those views rebind. Any other
     * change falls back to a full notifyItemChanged. An out-of-range index returns false without
     * calling the modifier.
     */
    public final boolean modifyItem(int index, Consumer modifier) {
        if (index < 0 || index >= getItemCount()) return false;
        SetupInfo item = (SetupInfo) getItem(index);
        SetupInfo original = item.copy();
        modifier.accept(item);
        StateFlags flags = new StateFlags();
        boolean changed = !Objects.equals(original.getSelectApp(), item.getSelectApp());
        if (changed) {
            flags.visible = true;
        }

        if (!Objects.equals(original.getSelectTitle(), item.getSelectTitle())) {
            flags.ready = true;
        }

        if (original.getState() != item.getState()) {
            flags.enabled = true;
        }

        boolean needsUpdate = flags.visible || flags.ready || flags.enabled || flags.active;

        if (needsUpdate) {
            notifyItemChanged(index, flags);
        } else {
            notifyItemChanged(index);
        }
        return true;
    }
    public final boolean setItemText(int index, String newTitle) {
        // Returns false for an out-of-range index, as modifyItem does.
        return modifyItem(index, new CallbackConsumer(newTitle, (byte) 6));
    }

    public final void setItemIcon(int index, int newIconRes) {
        modifyItem(index, new IconUpdater(newIconRes));
    }

    public final void setItems(List list) {
        ThemeSet cw = themeSet;
        // A null list unregisters the theme listener, which makes this call part of the teardown
        // that release performs.
        if (list == null) {
            ThemeManager.unregisterThemeListener(context, cw);
        }
        // Emptied on every call, so rows register again as they bind.
        cw.clear();

        Collection positions = sectionPositions;
        positions.clear();
        Collection titles = sectionTitles;
        titles.clear();
        if (list != null && !list.isEmpty()) {
            // For example, [TITLE A, SWITCH, TITLE B] yields sectionPositions [0, 2] and
            // sectionTitles [A, B].
            for (int index = 0; index < list.size(); ++index) {
                SetupInfo dataObj = (SetupInfo) list.get(index);
                if (dataObj.getType() == SetupInfo.SetupType.TITLE) {
                    positions.add(index);
                    titles.add(dataObj.getTitle());
                }
            }
        }
        super.setItems(list);
    }

    @Override
    public final void release(Context context) {
        // Unregisters using the passed context; setItems(null) below unregisters again using the
        // constructor's context.
        ThemeManager.unregisterThemeListener(context, themeSet);
        itemSource = null;
        itemListener = null;
        callback = null;
        setItems(null);
    }

    /**
     * Without a SetupItemColorInfo, only the icon gets its position-based default tint. Otherwise
     * each color that is present is applied, and the view is passed to CustomColorMarker.mark. A
     * null color leaves its view as it is, except the icon, which falls back to the default tint.
     */
    public static void applyColors(SetupItemHolder xj, SetupInfo info, int position) {
        TextView titleText = xj.title;
        ImageView imgView = xj.icon;
        SetupItemColorInfo colorInfo = info.getItemColorInfo();
        if (colorInfo == null) {
            if (imgView != null) {
                int colorRes = ICON_COLORS[position % ICON_COLORS.length];
                imgView.setColorFilter(App.instance.getColor(colorRes));
            }
        } else {
            if (colorInfo.getTitleTextColor() != null) {
                // xj.title is used without a null check, so a layout whose item has a title color
                // must include a title view.
                titleText.setTextColor(colorInfo.getTitleTextColor());
                CustomColorMarker.mark(titleText);
            }

            TextView tipText = xj.tips;
            RRelativeLayout cardView = xj.card;
            ImageView selectIcon = xj.appIcon;
            ImageView rightIcon = xj.rightIcon;
            TextView selectText = xj.selectTitle;
            if (tipText != null && colorInfo.getTipsTextColor() != null) {
                tipText.setTextColor(colorInfo.getTipsTextColor());
                CustomColorMarker.mark(tipText);
            }

            if (selectText != null && colorInfo.getSelectTextColor() != null) {
                selectText.setTextColor(colorInfo.getSelectTextColor());
                CustomColorMarker.mark(selectText);
            }

            if (imgView != null) {
                if (colorInfo.getIconColor() != null) {
                    // An icon color of 0 leaves the icon's current tint and skips the marker.
                    if (colorInfo.getIconColor() != 0) {
                        imgView.setColorFilter(colorInfo.getIconColor());
                        CustomColorMarker.mark(imgView);
                    }
                } else {
                    int colorRes = ICON_COLORS[position % ICON_COLORS.length];
                    imgView.setColorFilter(App.instance.getColor(colorRes));
                }
            }

            if (rightIcon != null && colorInfo.getRightIconColor() != null) {
                rightIcon.setColorFilter(colorInfo.getRightIconColor());
                CustomColorMarker.mark(rightIcon);
            }

            if (selectIcon != null && colorInfo.getSelectIconColor() != null) {
                selectIcon.setColorFilter(colorInfo.getSelectIconColor());
                CustomColorMarker.mark(selectIcon);
            }

            if (cardView != null && colorInfo.getItemBackgroundColor() != null) {
                cardView.getHelper().setBackgroundColor(colorInfo.getItemBackgroundColor());
                CustomColorMarker.mark(cardView);
            }

        }
    }

}
