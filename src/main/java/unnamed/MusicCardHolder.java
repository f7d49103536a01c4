/*
 * Drives a music card widget: it looks up the card's child views, themes the previous, play and
 * next icons by which of three MusicCard classes hosts it, and wires click listeners for the
 * controls. Playback callbacks then update the title, singer, progress bar, time labels, cover and
 * player icon, and an event bus subscription reapplies the progress style. findViews must run
 * first, since the callbacks null-check the view fields. releaseViews detaches the listeners and
 * clears the view fields apart from the two time labels. listenForLayout and onGlobalLayout
 * together make the cover card square once it is measured.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.ixveza.R;
import com.ixveza.utils.enums.MusicEvent;
import com.ixveza.widget.lview.FadingTextView;
import com.ixveza.widget.lview.music.MusicCover;
import com.ixveza.widget.lview.music.MusicTime;
import com.ixveza.widget3.view.MusicCard;
import com.ruffian.library.widget.RLinearLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class MusicCardHolder extends NaviSdkInterfaceBase implements LrcViewInterface, ViewTreeObserver.OnGlobalLayoutListener {
    public RLinearLayout previousContainer;
    public RLinearLayout nextContainer;
    public RLinearLayout playContainer;
    public CardView coverCard;
    public ProgressBar progressBar;
    public FadingTextView nameView;
    public FadingTextView singerView;
    public ImageView playerIcon;
    public ImageView coverImage;
    /**
     * URL last passed to loadAppIcon; onSourceChanged compares against it to skip loading the same
     * icon again.
     */
    public String currentCoverUrl;
    public ImageView previousIcon;
    public ImageView playIcon;
    public ImageView nextIcon;
    /**
     * Shows the formatted current position from onProgressUpdate.
     */
    public TextView elapsedTimeView;
    /**
     * Receives the formatted duration from onProgressUpdate, not the position.
     */
    public TextView remainingTimeView;

    public MusicCardHolder(View view, AttributeSet attributeSet) {
        super(view, attributeSet);
    }

    public final void findViews() {
        AttributeSet attributeSet = (AttributeSet) this.attrs;
        Context context = this.context;
        View view = (View) this.target;
        this.nameView = (FadingTextView) view.findViewById(R.id.music_name);
        this.singerView = (FadingTextView) view.findViewById(R.id.music_singer);
        this.coverImage = (ImageView) view.findViewById(R.id.music_image);
        // Layouts name the previous button either music_previous or music_last, so the second id
        // is tried when the first is not found.
        RLinearLayout tmpContainerView = view.findViewById(R.id.music_previous);
        this.previousContainer = tmpContainerView;
        if (tmpContainerView == null) {
            this.previousContainer = view.findViewById(R.id.music_last);
        }
        this.playContainer = view.findViewById(R.id.music_play);
        this.nextContainer = view.findViewById(R.id.music_next);
        this.progressBar = view.findViewById(R.id.music_prog);
        this.playerIcon = view.findViewById(R.id.player);
        // Same fallback for the previous icon: icon_previous first, then icon_last.
        ImageView tmpIconView = view.findViewById(R.id.icon_previous);
        this.previousIcon = tmpIconView;
        if (tmpIconView == null) {
            this.previousIcon = view.findViewById(R.id.icon_last);
        }
        this.playIcon = view.findViewById(R.id.icon_play);
        this.nextIcon = view.findViewById(R.id.icon_next);
        this.coverCard = view.findViewById(R.id.cover_card);
        this.elapsedTimeView = view.findViewById(R.id.music_time);
        this.remainingTimeView = view.findViewById(R.id.music_time2);
        // The placeholder texts stay until onTrackChanged receives names that differ from them.
        FadingTextView fadingTextView = this.nameView;
        if (fadingTextView != null) {
            fadingTextView.setText(R.string.index_music_name_empty);
        }
        FadingTextView fadingTextView2 = this.singerView;
        if (fadingTextView2 != null) {
            fadingTextView2.setText(R.string.index_music_singer_empty);
        }
        ProgressBar progressBar = this.progressBar;
        if (progressBar != null) {
            // The maximum of 1000 is the scale onProgressUpdate uses, so changing one means
            // changing the other.
            progressBar.setMax(1000);
            EventBusManager.applyProgressStyle(this.progressBar);
        }
        // In right-to-left layouts the previous and next icons are flipped horizontally with
        // scaleX -1 to match the mirrored layout.
        if (AppUtils.isLayoutRtl()) {
            View view2 = this.previousIcon;
            if (view2 != null) {
                view2.setScaleX(-1.0F);
            }
            View view3 = this.nextIcon;
            if (view3 != null) {
                view3.setScaleX(-1.0F);
            }
        }
        // Controls start enabled; only a widget3 MusicCard in demo mode turns them off, so its
        // containers get no click listeners.
        boolean enableControls = true;
        // The three host classes are themed differently: the widget3 card loads bold icons without
        // attributes, the widget2 card loads the same bold icons with this holder's attribute set,
        // and the widget card uses the music_* drawables with attributes.
        if (view instanceof MusicCard) {
            MusicCard musicCard = (MusicCard) view;
            ThemeUtils.Loader requestBuilder = ThemeUtils.getInstance(context).noAttrs();
            requestBuilder.setIconRes(this.previousIcon, R.drawable.icon2_previous_bold);
            requestBuilder.setIconRes(this.nextIcon, R.drawable.icon2_next_bold);
            requestBuilder.setIconRes(this.playIcon, R.drawable.icon2_play_bold);
            enableControls = !musicCard.widgetInfo.isDemoMode();
        }
        if (view instanceof com.ixveza.widget2.view.MusicCard) {
            ThemeUtils.Loader attrRequest = ThemeUtils.getInstance(context).withAttrs(attributeSet);
            attrRequest.setIconRes(this.previousIcon, R.drawable.icon2_previous_bold);
            attrRequest.setIconRes(this.nextIcon, R.drawable.icon2_next_bold);
            attrRequest.setIconRes(this.playIcon, R.drawable.icon2_play_bold);
        }
        if (view instanceof com.ixveza.widget.view.MusicCard) {
            ThemeUtils.Loader attrRequest = ThemeUtils.getInstance(context).withAttrs(attributeSet);
            attrRequest.setIconRes(this.previousIcon, R.drawable.music_last);
            attrRequest.setIconRes(this.nextIcon, R.drawable.music_next);
            attrRequest.setIconRes(this.playIcon, R.drawable.music_play);
        }
        // Each container gets its own ControlClickListener, told apart by the byte 0, 1 or 2 for
        // the previous, play and next containers.
        if (enableControls) {
            RLinearLayout rLinearLayout = this.previousContainer;
            if (rLinearLayout != null) {
                rLinearLayout.setOnClickListener(new ControlClickListener(this, (byte) 0));
            }
            RLinearLayout rLinearLayout2 = this.playContainer;
            if (rLinearLayout2 != null) {
                rLinearLayout2.setOnClickListener(new ControlClickListener(this, (byte) 1));
            }
            RLinearLayout rLinearLayout3 = this.nextContainer;
            if (rLinearLayout3 != null) {
                rLinearLayout3.setOnClickListener(new ControlClickListener(this, (byte) 2));
            }
        }
    }

    /**
     * Applies the progress style, then makes both register calls unless the host is a widget3
     * MusicCard in demo mode; a demo card skips both registrations and keeps the style applied
     * here.
     */
    public final void bindWidget() {
        EventBusManager.applyProgressStyle(this.progressBar);
        View hostView = (View) this.target;
        if (hostView instanceof MusicCard && ((MusicCard) hostView).widgetInfo.isDemoMode()) {
            return;
        }
        EventBusManager.getInstance().register(this);
        AppUtils.registerEventBus(this);
    }

    public final void releaseViews() {
        // Click listeners are removed before the fields are nulled, because once a field is null
        // the holder has no reference left to clear its listener through.
        RLinearLayout rLinearLayout = this.previousContainer;
        if (rLinearLayout != null) {
            rLinearLayout.setOnClickListener(null);
            this.previousContainer = null;
        }
        RLinearLayout rLinearLayout2 = this.playContainer;
        if (rLinearLayout2 != null) {
            rLinearLayout2.setOnClickListener(null);
            this.playContainer = null;
        }
        RLinearLayout rLinearLayout3 = this.nextContainer;
        if (rLinearLayout3 != null) {
            rLinearLayout3.setOnClickListener(null);
            this.nextContainer = null;
        }
        this.nextIcon = null;
        this.previousIcon = null;
        this.playIcon = null;
        this.playerIcon = null;
        this.coverImage = null;
        this.nameView = null;
        this.singerView = null;
        this.progressBar = null;
        // The cover card's layout listener is removed before the reference is dropped, so the view
        // tree observer stops holding this holder even when onGlobalLayout has not run yet.
        if (this.coverCard != null) {
            this.coverCard.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        this.coverCard = null;
    }

    /**
     * The sizes act only as a gate: if either is zero, or there is no cover card, no listener is
     * added and the card keeps its layout width.
     */
    public final void listenForLayout(int coverWidth, int coverHeight) {
        CardView cardView;
        if (coverWidth == 0 || coverHeight == 0 || (cardView = this.coverCard) == null) {
            return;
        }
        cardView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    /**
     * Swaps the play icon between play and pause drawables for the playback state, using the same
     * theme loader and drawable family each host class got in findViews; the widget card uses
     * music_stop as its pause icon.
     */
    @Override
    public final void setActive(boolean isPlaying) {
        Context context = this.context;
        AttributeSet attributeSet = (AttributeSet) this.attrs;
        View hostView = (View) this.target;
        if (hostView instanceof MusicCard) {
            MusicCard musicCard = (MusicCard) hostView;
            ThemeUtils.getInstance(context).noAttrs().setIconRes(this.playIcon, isPlaying ? R.drawable.icon2_pause_bold : R.drawable.icon2_play_bold);
        }
        if (hostView instanceof com.ixveza.widget2.view.MusicCard) {
            ThemeUtils.getInstance(context).withAttrs(attributeSet).setIconRes(this.playIcon, isPlaying ? R.drawable.icon2_pause_bold : R.drawable.icon2_play_bold);
        }
        if (hostView instanceof com.ixveza.widget.view.MusicCard) {
            ThemeUtils.getInstance(context).withAttrs(attributeSet).setIconRes(this.playIcon, isPlaying ? R.drawable.music_stop : R.drawable.music_play);
        }
    }

    @Override
    public void onTagChanged(String subtitle) {
    }

    @Override
    public void onSourceChanged(String coverUrl) {
        // Skips the load when there is no player icon or the URL matches the last one loaded; a
        // skipped call leaves currentCoverUrl unchanged.
        if (this.playerIcon == null || coverUrl.equals(this.currentCoverUrl)) {
            return;
        }
        this.currentCoverUrl = coverUrl;
        AppConfig2.loadAppIcon(this.playerIcon, coverUrl);
    }

    /**
     * Runs after each layout pass until the card has a nonzero width and height, then removes
     * itself so the resize happens only once.
     */
    @Override
    public void onGlobalLayout() {
        CardView cardView = this.coverCard;
        if (cardView == null) {
            return;
        }
        if (cardView.getWidth() == 0 || this.coverCard.getHeight() == 0) {
            return;
        }
        this.coverCard.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        ViewGroup.LayoutParams layoutParams = this.coverCard.getLayoutParams();
        // The width is set to the measured height to make the card square, e.g. a 240 by 180 card
        // gets width 180; when the width already equals the height, setLayoutParams is skipped so
        // no further layout is requested.
        if (layoutParams.width == this.coverCard.getHeight()) {
            return;
        }
        layoutParams.width = this.coverCard.getHeight();
        this.coverCard.setLayoutParams(layoutParams);
    }

    /**
     * EventBus calls this on the main thread; only PROGRESS_STYLE is acted on, reapplying the
     * style so a changed setting reaches the bar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MusicEvent event) {
        if (event == MusicEvent.PROGRESS_STYLE) {
            EventBusManager.applyProgressStyle(this.progressBar);
        }
    }
    
    @Override
    public void onProgressUpdate(long duration, long currentPosition) {
        ProgressBar progressBar = this.progressBar;
        // A duration of zero or less skips the bar, which also avoids dividing by zero.
        if (progressBar != null && duration > 0) {
            // progress is scaled to the bar's maximum of 1000
            int progress = (int) ((1000 * currentPosition) / duration);
            // E.g. position 45000 of duration 180000 gives 1000 * 45000 / 180000 = 250, computed
            // in long so the product does not overflow int; the bar is touched only when the value
            // changes, and the change is animated on API 24 and later.
            if (progress != progressBar.getProgress()) {
                if (Build.VERSION.SDK_INT >= 24) {
                    this.progressBar.setProgress(progress, true);
                } else {
                    this.progressBar.setProgress(progress);
                }
            }
        }
        TextView textView = this.elapsedTimeView;
        // Time labels that are MusicTime views are left alone; other labels are set only when the
        // formatted text changes.
        if (textView != null && !(textView instanceof MusicTime)) {
            String formattedTime = AppUtils.formatDuration(currentPosition);
            if (!formattedTime.equals(this.elapsedTimeView.getText().toString())) {
                this.elapsedTimeView.setText(formattedTime);
            }
        }
        if (this.remainingTimeView != null && !(this.remainingTimeView instanceof MusicTime)) {
            String formattedTime2 = AppUtils.formatDuration(duration);
            if (!formattedTime2.equals(this.remainingTimeView.getText().toString())) {
                this.remainingTimeView.setText(formattedTime2);
            }
        }
    }
    
    @Override
    public void onBind(Object image) {
        ImageView imageView = this.coverImage;
        // Cover views that are MusicCover are skipped; any other ImageView gets the image through
        // Checks.loadImage.
        if (imageView != null && !(imageView instanceof MusicCover)) {
            Checks.loadImage(imageView, image);
        }
    }
    
    /**
     * Each label fades to its new text only when the text differs, so repeated callbacks for the
     * same track leave it still.
     */
    @Override
    public void onTrackChanged(String songName, String singerName) {
        FadingTextView fadingTextView = this.nameView;
        if (fadingTextView != null && !fadingTextView.getText().toString().equals(songName)) {
            this.nameView.fadeTo(songName, true);
        }
        FadingTextView fadingTextView2 = this.singerView;
        if (fadingTextView2 != null && !fadingTextView2.getText().toString().equals(singerName)) {
            this.singerView.fadeTo(singerName, true);
        }
    }
}
