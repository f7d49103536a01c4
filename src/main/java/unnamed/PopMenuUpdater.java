/*
 * Runnable that applies or tears down state for a popup menu's views, selected by the mode byte.
 * Mode 0 clears the callback on the popup's views. Any other mode refreshes the menu display from
 * the MenuPopup settings: background, padding, adapter, root click handling, corner rounding and
 * anchor sizing. Nothing happens when the popup has no views yet, and the refresh also needs a
 * root layout and a live activity.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;

import com.kongzue.dialogx.util.views.DialogXBaseRelativeLayout;
import com.kongzue.dialogx.util.views.MaxRelativeLayout;
import com.kongzue.dialogx.util.views.PopMenuListView;

import java.util.ArrayList;
import java.util.Iterator;

public final class PopMenuUpdater implements Runnable {
    public final byte mode;
    public final MenuPopup owner;

    public PopMenuUpdater(MenuPopup owner, byte mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        byte currentMode = this.mode;
        MenuPopup popup = this.owner;
        switch (currentMode) {
            case 0:
                ConditionPair views = popup.views;
                if (views != null) {
                    views.setCallback(null);
                }
                break;
            default:
                views = popup.views;
                if (views != null) {
                    ArrayList items = (ArrayList) views.items;
                    PopMenuListView listView = (PopMenuListView) views.listView;
                    MaxRelativeLayout container = (MaxRelativeLayout) views.container;
                    MenuPopup menu = (MenuPopup) views.menu;
                    DialogXBaseRelativeLayout root = (DialogXBaseRelativeLayout) views.root;
                    // Without a root layout or an activity the refresh does nothing, so running it
                    // before the layout exists has no effect.
                    if (root != null) {
                        Activity activity = menu.getActivity();
                        int anchorHeight = menu.anchorHeight;
                        // The value read from dimAmount is used below as the container's corner
                        // radius; a value of -1 or less skips both rounding and item styling.
                        float radius = menu.dimAmount;
                        if (activity != null) {
                            root.F = menu.backgroundStyle;
                            int[] padding = menu.padding;
                            root.R(padding[0], padding[1], padding[2], padding[3]);
                            ListAdapter currentAdapter = listView.getAdapter();
                            PopMenuAdapter adapter = menu.touchHelper;
                            // The first run attaches the existing adapter. Later runs compare the
                            // adapter's item list with the menu's by reference, so a replaced list
                            // gets a new adapter while a list changed in place only triggers
                            // notifyDataSetChanged.
                            if (currentAdapter == null) {
                                listView.setAdapter(adapter);
                            } else if (adapter.menuItems != menu.menuItems) {
                                menu.touchHelper = new PopMenuAdapter(menu.self, menu.getActivity(), menu.menuItems);
                                listView.setAdapter(menu.touchHelper);
                            } else {
                                adapter.notifyDataSetChanged();
                            }

                            // When isDismissable is set, clicks on the root go to a
                            // ClickDispatcher with code 9; otherwise the root is made
                            // non-clickable.
                            if (menu.isDismissable) {
                                root.setOnClickListener(new ClickDispatcher(views, (byte) 9));
                            } else {
                                root.setClickable(false);
                            }

                            if (radius > -1.0F) {
                                // The radius is set on the background only when it is a
                                // GradientDrawable; the outline clipping below is applied either
                                // way.
                                if (container.getBackground() instanceof GradientDrawable) {
                                    GradientDrawable background = (GradientDrawable) container.getBackground();
                                    if (background != null) {
                                        background.setCornerRadius(radius);
                                    }
                                }

                                container.setOutlineProvider(new ShapeOutlineProvider(views, (byte) 4));
                                container.setClipToOutline(true);
                                if (items != null) {
                                    Iterator iterator = items.iterator();
                                    // Each item is consumed and styled in turn, then the content
                                    // view hiding and the anchor sizing below still run.
                                    while (iterator.hasNext()) {
                                        iterator.next();
                                        ViewStyler.applyStyle();
                                    }
                                }
                            }

                            ((RelativeLayout) views.contentView).setVisibility(8);
                            // This runs right after the content view is set to GONE (8). An anchor
                            // width or height of -1 leaves that dimension untouched; any other
                            // value is passed to the container and also set as its minimum.
                            int anchorWidth = menu.anchorWidth;
                            if (anchorWidth != -1) {
                                container.E(anchorWidth);
                                container.setMinimumWidth(menu.anchorWidth);
                            }

                            if (anchorHeight != -1) {
                                container.W(anchorHeight);
                                container.setMinimumHeight(anchorHeight);
                            }
                        }
                    }
                }
        }

    }
}
