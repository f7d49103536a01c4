/*
 * Each task casts owner according to its kind, so the constructor must match the kind: kind 1
 * needs the context constructor, and every other kind needs the dialog constructor, or run throws
 * ClassCastException. Kinds 5 and 0 read or apply on the calling thread and then hand the popup
 * dismissal and the event post to the main thread. Kind 2 touches views directly. Kind 3 only
 * forwards to the dialog's own download or apply call.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixveza.R;
import com.ixveza.utils.model.OnLineResourceInfo;
import com.ixveza.utils.model.ThemeImage;
import com.ixveza.utils.model.ThemeInfo;
import com.ixveza.widget.view.Loading;
import com.ixveza.widget3.model.WidgetGroupInfo;
import com.ruffian.library.widget.RTextView;
import com.stx.xhb.androidx.XBanner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Theme store work, chosen by kind. For a ThemeDetailDialog: 2 fills the popup once the item's
 * details arrived, 3 (after the login check) downloads or uses the item, 5 uses the installed
 * theme and 0 the installed widget group (both off the main thread). Kind 1 applies a local
 * theme package whose config is in place.
 */
public final class ThemeTask implements Runnable {
    /**
     * Any value other than 1, 2, 3 or 5 takes the widget-group branch.
     */
    public final byte kind;
    /**
     * A ThemeDetailDialog for the dialog constructor, a Context for the other one.
     */
    public final Object owner;
    /**
     * Only the context constructor sets it; dialog tasks keep it null.
     */
    public final ThemeInfo theme;

    public ThemeTask(ThemeDetailDialog dialog, byte kind) {
        this.kind = kind;
        this.owner = dialog;
        this.theme = null;
    }

    public ThemeTask(Context context, ThemeInfo theme, byte kind) {
        this.kind = kind;
        this.owner = context;
        this.theme = theme;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                NativeBridge.applyThemeInfo((Context) owner, theme);
                return;
            case 2:
                showDetails((ThemeDetailDialog) owner);
                return;
            case 3: {
                ThemeDetailDialog dialog = (ThemeDetailDialog) owner;
                // A JSONException from either call is swallowed, and the task ends without any
                // message.
                try {
                    // A theme item is downloaded. Any other source type goes to applyTheme with
                    // the same item id.
                    if (dialog.sourceType == ContentType.THEME) {
                        dialog.downloadTheme(dialog.itemId);
                    } else {
                        dialog.applyTheme(dialog.itemId);
                    }
                } catch (JSONException ignored) {
                }
                return;
            }
            case 5: {
                ThemeDetailDialog dialog = (ThemeDetailDialog) owner;
                // The theme is applied only when it is not already current. Reusing the theme in
                // use still dismisses the popup and posts the reload.
                if (!NativeBridge.isCurrentTheme(dialog.context, dialog.themeInfo)) {
                    NativeBridge.applyTheme(dialog.context, dialog.themeInfo);
                }
                MainThreads.runOnMain(() -> {
                    dialog.popup.dismiss();
                    AppUtils.postEvent(EventType2.RELOAD_MAIN);
                });
                return;
            }
            default: {
                ThemeDetailDialog dialog = (ThemeDetailDialog) owner;
                // This lookup runs on the calling thread. A group that is not found gives null.
                WidgetGroupInfo group = WidgetListDatabase.getInstance()
                        .findWidgetGroup(dialog.widgetInfo.getName(), dialog.widgetInfo.getDeveloper());
                MainThreads.runOnMain(() -> {
                    dialog.popup.dismiss();
                    // With no stored group the popup still closes, but no select event is posted.
                    if (group != null) {
                        AppUtils.postEvent(new WidgetGroupSelectEvent(group));
                    }
                });
            }
        }
    }

    /**
     * Name, developer, description, counts and banner; the loading view gives way to the button,
     * whose text is the item's state: in use, installed (use), to pay (the price) or to download.
     */
    private static void showDetails(ThemeDetailDialog dialog) {
        OnLineResourceInfo info = dialog.onlineInfo;
        LayoutBinding binding = dialog.binding;
        Context context = dialog.context;
        ((TextView) binding.seventhChild).setText(info.name());
        ((TextView) binding.secondChild).setText(info.developer());
        ((TextView) binding.firstChild).setText(info.details());
        ((TextView) binding.sixthChild).setText(String.valueOf(info.downloads()));
        ((TextView) binding.thirdChild).setText(String.valueOf(info.likes()));
        ArrayList<ThemeImage> images = new ArrayList<>();
        JSONArray banner = info.themeImages();
        // A null banner leaves the list empty. Entries may be objects carrying "image" or plain
        // strings: ["a.png", {"image":"b.png"}] gives a.png and b.png.
        for (int i = 0; banner != null && i < banner.length(); i++) {
            JSONObject item = banner.optJSONObject(i);
            images.add(new ThemeImage(item != null ? item.optString("image") : banner.optString(i)));
        }
        XBanner xBanner = (XBanner) binding.ninthChild;
        // Each banner page is drawn by the dialog's loadBannerImage with that page's ThemeImage.
        xBanner.loadImage((b, model, view, position) -> dialog.loadBannerImage(view, model));
        xBanner.setBannerData(images);

        String label;
        // The first matching check sets the label: current theme, then installed theme, then a
        // widget group stored as SUCCESS (also shown as in use), then the price, then download.
        if (dialog.sourceType == ContentType.THEME && dialog.themeInfo != null
                && NativeBridge.isCurrentTheme(context, dialog.themeInfo)) {
            label = context.getString(R.string.msg_in_use);
        } else if (dialog.sourceType == ContentType.THEME && dialog.themeInfo != null
                && NativeBridge.isInstalled(context, dialog.themeInfo)) {
            label = context.getString(R.string.msg_use);
        } else if (dialog.sourceType == ContentType.WIDGET && dialog.widgetInfo != null
                && WidgetListDatabase.getInstance().findState(dialog.widgetInfo.getName(),
                        dialog.widgetInfo.getDeveloper()) == com.ixveza.utils.model.DownloadState.State.SUCCESS) {
            label = context.getString(R.string.msg_in_use);
        } else if (info.needPay()) {
            // In a Chinese locale the price follows the fullwidth yuan sign, so price 6 shows as
            // that sign then 6. Other locales show "$" before priceUsd.
            label = AppUtils.isChineseLocale() ? "\uffe5" + info.price() : "$" + info.priceUsd();
        } else {
            label = context.getString(R.string.theme_dialog_download);
        }
        ((Loading) binding.fifthChild).setVisibility(View.GONE);
        RTextView button = (RTextView) binding.fourthChild;
        button.setText(label);
        button.setEnabled(true);
        button.setVisibility(View.VISIBLE);
    }
}
