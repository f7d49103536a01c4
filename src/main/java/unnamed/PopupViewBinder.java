/*
 * Serves two roles through Object-typed fields whose contents depend on which constructor ran. In
 * the popup role, the constructor looks up a TipPopup's child views, sets a default alignment and
 * auto-dismiss time, attaches callbacks, and then calls applyStyle, which copies the popup's text,
 * icon, corner radius, paddings and margins onto those views. getAnimDuration and
 * disableAndDismiss read the same fields afterwards. In the track role, getMinDuration compares
 * the video and audio values from a TimeAverager, and getOrCreateAdjuster caches one
 * TimestampAdjuster2 per track type and stream in the map held in dialog.
 */
package unnamed;

import com.otaliastudios.transcoder.common.TrackType;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kongzue.dialogx.util.views.DialogXBaseRelativeLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import com.kongzue.dialogx.interfaces.BaseDialog;

public final class PopupViewBinder {
    /**
     * Each method casts these fields back to the types its constructor stored, so calling a method
     * from the other role fails with a ClassCastException.
     */
    public Object rootLayout;
    public Object views;
    public Object iconView;
    public Object textView;
    public Object customBox;
    public Object buttonView;
    public Object bodyView;
    public Object dialog;

    public PopupViewBinder(TipPopup popup, View view) {
        dialog = popup;
        // With no view, only the popup is stored and nothing is bound or styled.
        if (view == null) {
            return;
        }
        popup.bindDialogView(view);
        DialogXBaseRelativeLayout root = (DialogXBaseRelativeLayout) view.findViewById(com.ixveza.R.id.box_root);
        rootLayout = root;
        View body = (LinearLayout) view.findViewById(com.ixveza.R.id.box_body);
        bodyView = body;
        iconView = (ImageView) view.findViewById(com.ixveza.R.id.img_dialogx_pop_icon);
        textView = (TextView) view.findViewById(com.ixveza.R.id.txt_dialogx_pop_text);
        customBox = (RelativeLayout) view.findViewById(com.ixveza.R.id.box_custom);
        buttonView = (TextView) view.findViewById(com.ixveza.R.id.txt_dialogx_button);
        views = BaseDialog.O(view);
        popup.getDialogView().setTranslationZ(0.0F);
        DialogStyle defaultStyle = DialogDefaults.style;
        if (popup.buttonTextInfo == null) {
            popup.buttonTextInfo = null;
        }
        // A popup without a dismiss timer gets a 2000 ms auto-dismiss, and the timer is refreshed
        // only while the popup is neither shown nor pending.
        if (popup.dismissTimer == null) {
            popup.autoDismiss(2000L);
            if (!popup.shown && !popup.showPending) {
                popup.refreshDismissTimer();
            }
        }
        root.E(popup.autoPaddingEnabled);
        root.F = true;
        root.J = new RootLayoutCallback(this, (byte) 4);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) body.getLayoutParams();
        int align = popup.align;
        // An align of 0 counts as unset; it is replaced by 3 and written back to the popup.
        if (align == 0) {
            align = 3;
            popup.align = 3;
        }
        int alignIndex = OrdinalHelper.toIndex(align);
        // Index 0 centers the body, 1 pins it to the top and 2 pins it to the bottom; each branch
        // removes the other two rules so only one vertical placement remains, and any other index
        // leaves the rules unchanged.
        if (alignIndex != 0) {
            if (alignIndex != 1) {
                if (alignIndex == 2) {
                    layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
                    layoutParams.removeRule(RelativeLayout.CENTER_IN_PARENT);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                }
            } else {
                layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams.removeRule(RelativeLayout.CENTER_IN_PARENT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            }
        } else {
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        }
        body.setLayoutParams(layoutParams);
        root.S = new PopupLayoutListener(this);
        root.K = new LayoutTouchHandler((byte) 4);
        // Posted to the root view, so it runs later rather than inside this constructor.
        root.post(new PopupRunnable(this, (byte) 0));
        ((View) buttonView).setOnClickListener(new ClickHandler(this, (byte) 10));
        // The popup gets this binder before applyStyle runs.
        popup.binder = this;
        applyStyle();
    }

    public long getAnimDuration(Animation animation) {
        View view = (LinearLayout) bodyView;
        // Without an explicit animation, the body's current animation is used.
        if (animation == null && view.getAnimation() != null) {
            animation = view.getAnimation();
        }
        // Falls back to 300 ms when there is no animation or its duration is 0; any popup
        // animDuration other than -1 then overrides the result.
        long duration = (animation == null || animation.getDuration() == 0) ? 300 : animation.getDuration();
        TipPopup popup = (TipPopup) dialog;
        if (popup.animDuration != -1) duration = popup.animDuration;
        return duration;
    }

    public void applyStyle() {
        TextView buttonLabel = (TextView) buttonView;
        TextView messageView = (TextView) textView;
        ImageView icon = (ImageView) iconView;
        View body = (LinearLayout) bodyView;
        TipPopup popup = (TipPopup) dialog;
        float radius = popup.cornerRadius;
        DialogXBaseRelativeLayout root = (DialogXBaseRelativeLayout) rootLayout;
        // Without a root view or host activity, nothing is styled.
        if (root == null || popup.getHostActivity() == null) return;
        int[] paddings = popup.screenPaddings;
        // screenPaddings is read as four entries, so it must hold at least four.
        root.R(paddings[0], paddings[1], paddings[2], paddings[3]);
        ((RelativeLayout) customBox).setVisibility(View.GONE);
        BaseDialog.f(messageView, popup.messageText);
        BaseDialog.f(buttonLabel, popup.buttonText);
        BaseDialog.h(messageView, null);
        BaseDialog.h(buttonLabel, popup.buttonTextInfo);
        // An iconResId of 0 means no icon, and the image view is hidden.
        if (popup.iconResId != 0) {
            icon.setVisibility(View.VISIBLE);
            icon.setImageResource(popup.iconResId);
            DialogStyle style = popup.tintStyle;
            int tintMode = popup.tintMode;
            // tintMode 0 and 1 both tint the icon with the message text colors; any other value
            // removes the tint.
            if (tintMode == 0) {
                style.getClass();
                icon.setImageTintList(messageView.getTextColors());
            } else if (tintMode != 1) {
                icon.setImageTintList(null);
            } else {
                icon.setImageTintList(messageView.getTextColors());
            }
        } else {
            icon.setVisibility(View.GONE);
        }
        // A cornerRadius of -1 or less leaves the body's shape and clipping as they are.
        if (radius > -1.0f) {
            if (body.getBackground() instanceof GradientDrawable) {
                GradientDrawable drawable = (GradientDrawable) body.getBackground();
                if (drawable != null) drawable.setCornerRadius(radius);
            }
            body.setOutlineProvider(new ShapeOutlineProvider(this, (byte) 5));
            body.setClipToOutline(true);
            Collection views = (ArrayList) this.views;
            if (views != null) {
                Iterator iterator = views.iterator();
                if (iterator.hasNext()) {
                    ((View) iterator.next()).getClass();
                    RuntimeChecks.fail();
                    return;
                }
            }
        }
        // The body neither handles nor consumes clicks.
        body.setOnClickListener(null);
        body.setClickable(false);

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) body.getLayoutParams();
        // A -1 entry keeps the existing margin; {16, -1, 16, -1} changes only the left and right
        // margins.
        int[] margin = popup.bodyMargins;
        if (margin[0] != -1) lp.leftMargin = margin[0];
        if (margin[1] != -1) lp.topMargin = margin[1];
        if (margin[2] != -1) lp.rightMargin = margin[2];
        if (margin[3] != -1) lp.bottomMargin = margin[3];
        body.setLayoutParams(lp);
    }

    public void disableAndDismiss(View view) {
        BaseDialog popup = (TipPopup) dialog;
        if (view != null) {
            // The clicked view is disabled first, whether or not a dismiss gets posted.
            view.setEnabled(false);
        }
        // popup.M is set before posting, so the dismiss runnable is posted once; it stays unset
        // when there is no root, so a later call can post it.
        if (!popup.M) {
            View root = (DialogXBaseRelativeLayout) rootLayout;
            if (root != null) {
                popup.M = true;
                root.post(new PopupRunnable(this, (byte) 1));
            }
        }
    }

    /**
     * Fills views, iconView, textView, customBox and buttonView with new empty ArrayLists;
     * bodyView and dialog stay null.
     */
    public PopupViewBinder() {
        rootLayout = "";
        views = new ArrayList<>();
        iconView = new ArrayList<>();
        textView = new ArrayList<>();
        customBox = new ArrayList<>();
        buttonView = new ArrayList<>();
    }

    public PopupViewBinder(ConfigHolder2 config, TrackCollector trackCollector, MultipartBuilder multipart, ConditionMap conditionMap) {
        // Dereferencing config makes a null config fail here with a NullPointerException.
        config.getClass();
        this.rootLayout = config;
        this.bodyView = trackCollector;
        this.views = multipart;
        this.iconView = conditionMap;
        this.textView = new TimeAverager(this, (byte) 1);
        // customBox holds the kind-0 averager that getMinDuration reads.
        this.customBox = new TimeAverager(this, (byte) 0);
        this.buttonView = new TimeAverager(this, (byte) 2);
        this.dialog = new LinkedHashMap<>();
    }

    public long getMinDuration() {
        TimeAverager averager = (TimeAverager) customBox;
        // Here views holds the MultipartBuilder, whose conditions decide which track types count.
        ConditionMap map = (ConditionMap) ((MultipartBuilder) views).conditions;
        TrackType codecWrapper = TrackType.VIDEO;
        // A type that is absent stays at Long.MAX_VALUE, so video 5000 with no audio gives 5000,
        // and with neither type present the result is Long.MAX_VALUE.
        long v = Long.MAX_VALUE;
        long a = Long.MAX_VALUE;
        if (map.has(codecWrapper)) {
            v = (Long) averager.get(codecWrapper);
        }
        TrackType codecWrapper2 = TrackType.AUDIO;
        if (map.has(codecWrapper2)) {
            a = (Long) averager.get(codecWrapper2);
        }
        return Math.min(v, a);
    }

    public TimestampAdjuster2 getOrCreateAdjuster(TrackType codecWrapper, int stream) {
        Map map = (LinkedHashMap) dialog;
        // The cache key pairs the track type with the stream index.
        hz1 key = new hz1(codecWrapper, Integer.valueOf(stream));
        TimestampAdjuster2 firstUnsetTimeTracker = (TimestampAdjuster2) map.get(key);
        if (firstUnsetTimeTracker == null) {
            Object factory = ViewTextLogHelper.instance;
            ((TrackCollector) bodyView).getTracks(codecWrapper).size();
            ViewTextLogHelper factory2 = new ViewTextLogHelper((byte) 28);
            ConfigHolder2 config = (ConfigHolder2) rootLayout;
            // each stream chains to the adjuster of the previous stream
            TimestampAdjuster2 previous = stream == 0 ? null : getOrCreateAdjuster(codecWrapper, stream - 1);
            firstUnsetTimeTracker = new TimestampAdjuster2(factory2, config, previous);
            map.put(key, firstUnsetTimeTracker);
        }
        return firstUnsetTimeTracker;
    }
}
