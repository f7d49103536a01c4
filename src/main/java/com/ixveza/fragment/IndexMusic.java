/*
 * Home-screen music panel: it shows the current track name, singer, cover, progress and elapsed
 * time, and turns taps on its buttons into media key actions or player and playlist screens. Its
 * child views are built once by initViews, either in the constructor when index pages are
 * preloaded or on the first IndexPage.MUSIC event; pageCreated records this, and until then the
 * view fields stay null, so most callbacks null-check them. It registers with AppUtils on every
 * attach and with the event bus once built, and removes both registrations on detach. A
 * MusicEvent.PROGRESS_STYLE event re-tints the progress bar from the stored style index.
 */
package com.ixveza.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.ixveza.R;
import com.ixveza.utils.enums.IndexPage;
import com.ixveza.utils.enums.MusicEvent;
import com.ixveza.widget.lview.music.MusicProgress;
import com.ixveza.widget.lview.music.MusicTime;

import java.util.Objects;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.KeyAction;
import unnamed.AppUtils;
import unnamed.LongClickHandler;
import unnamed.IndexMusicClickListener;
import unnamed.AppConfig2;
import unnamed.SettingStore;
import unnamed.ThemeUtils;
import unnamed.EventBusManager;
import unnamed.LrcViewInterface;
import org.greenrobot.eventbus.Subscribe;

public class IndexMusic extends LinearLayout implements LrcViewInterface {
	public static final int defaultState = 0;
	public ImageView playIcon;
	public View playButton;
	public ImageView lastIcon;
	public View lastButton;
	public ImageView nextIcon;
	public View nextButton;
	public ImageView playerIcon;
	public ProgressBar progressBar;
	public TextView timeText;
	public TextView nameText;
	public TextView singerText;
	public String coverUrl;
	/**
	 * Set once initViews has run so the layout is never inflated twice; onAttachedToWindow
	 * registers with the event bus only when it is true.
	 */
	public boolean pageCreated = false;

	public IndexMusic(Context context) {
		this(context, null);
	}

	public IndexMusic(Context context, AttributeSet attrs) {
		this(context, attrs, defaultState);
	}

	public IndexMusic(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// When index pages are preloaded the views are built right away instead of on the page event.
		if (!SettingStore.getBooleanItem(SettingStore.preloadIndexPages)) {
			// Without preloading, every view field stays null until the MUSIC page event builds
			// the views.
			return;
		}
		initViews();
		pageCreated = true;
	}

	@Override
	public final void onTrackChanged(String songName, String singer) {
		// Text is replaced and progress reset to 0 only when the name or singer differs from what
		// is shown; Objects.equals lets a null songName or singer be compared without throwing.
		if (nameText != null && singerText != null &&
				(!Objects.equals(songName, nameText.getText().toString()) ||
						!Objects.equals(singer, singerText.getText().toString()))) {
			if (progressBar != null) progressBar.setProgress(0);
			nameText.setText(songName);
			singerText.setText(singer);
		}
	}

	@Override
	public final void onSourceChanged(String url) {
		// url must not be null; the cover is reloaded only when the URL differs from the one last
		// loaded.
		if (playerIcon != null && !url.equals(coverUrl)) {
			coverUrl = url;
			AppConfig2.loadAppIcon(playerIcon, url);
		}
	}

	@Override
	public final void setActive(boolean isPlay) {
		// Shows the stop icon while playing and the play icon otherwise.
		ThemeUtils.getInstance(getContext()).getInflater()
				.setImage(playIcon, isPlay ? R.drawable.icon_stop : R.drawable.icon_play);
	}

	@Override
	public final void onProgressUpdate(long all, long pos) {
		// A total of 0 or less would divide by zero below, so such updates are dropped, as are
		// negative positions and updates while detached.
		if (!isAttachedToWindow() || all <= 0 || pos < 0) {
			return;
		}
		// MusicProgress and MusicTime instances are left untouched by this method.
		if (progressBar != null && progressBar.isShown() && !(progressBar instanceof MusicProgress)) {
			// Computed in long before the cast, matching the max of 100 set in initViews; e.g. pos
			// 45000 and all 180000 give 4500000 / 180000 = 25.
			int progress = (int) (pos * 100 / all);
			if (progress != progressBar.getProgress()) {
				progressBar.setProgress(progress);
			}
		}
		if (timeText != null && !(timeText instanceof MusicTime)) {
			// Joins both times as "elapsed / total" and writes it only when the text changes.
			String s = AppUtils.formatTime(pos) + " / " + AppUtils.formatTime(all);
			if (!s.equals(timeText.getText().toString())) {
				timeText.setText(s);
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(IndexPage event) {
		// In preload mode the views were built in the constructor and page events are ignored
		// here.
		if (SettingStore.getBooleanItem(SettingStore.preloadIndexPages)) {
			return;
		}
		// The first MUSIC event builds the views, then the page is shown; any other page hides
		// this one.
		if (event == IndexPage.MUSIC) {
			if (!pageCreated) {
				pageCreated = true;
				initViews();
			}
			IndexHome.showPage(this, true);
		} else {
			IndexHome.hidePage(this, true);
		}
	}

	@Override
	public final void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (pageCreated) {
			EventBusManager.getInstance().register(this);
			// updateTint reads the current style setting, so a style change made while detached is
			// applied here.
			updateTint();
		}
		// Done even before the views exist, since it does not depend on pageCreated.
		AppUtils.register(this);
	}

	@Override
	public final void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		EventBusManager.getInstance().unregister(this);
		AppUtils.unregister(this);
	}

	/**
	 * Tag changes have no effect on this panel.
	 */
	@Override
	public final void onTagChanged(String title) {
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(MusicEvent event) {
		// Any event other than PROGRESS_STYLE is ignored.
		switch (event) {
			case PROGRESS_STYLE:
				updateTint();
				break;
		}
	}

	@Override
	public final void onBind(Object event) {
	}

	public final void updateTint() {
		// The stored style is used as an index into both progressColors and thumbColors, so it
		// must lie within both arrays.
		int index = SettingStore.getIntItem(SettingStore.progressStyle);
		// An unbuilt or non-visible bar is not tinted.
		if (progressBar != null && progressBar.getVisibility() == View.VISIBLE) {
			progressBar.setProgressTintList(ColorStateList.valueOf(EventBusManager.progressColors[index]));
			progressBar.setProgressBackgroundTintList(ColorStateList.valueOf(Color.GRAY));
			if (progressBar instanceof SeekBar) {
				((SeekBar) progressBar).setThumbTintList(ColorStateList.valueOf(EventBusManager.thumbColors[index]));
			}
		}
	}

	public final void initViews() {
		// The landscape or vertical layout is chosen from the orientation at build time and
		// inflated directly into this LinearLayout.
		ThemeUtils.getInstance(getContext()).getInflater().inflate(this,
				AppUtils.isLandscape(getContext()) ? R.layout.page_index_music :
						R.layout.page_index_music_ver, true);
		progressBar = findViewById(R.id.music_bar);
		timeText = findViewById(R.id.music_nows);
		playIcon = findViewById(R.id.icon_play);
		lastIcon = findViewById(R.id.icon_last);
		nextIcon = findViewById(R.id.icon_next);
		ThemeUtils.Loader s = ThemeUtils.getInstance(getContext()).getInflater();
		s.setImage(lastIcon, R.drawable.icon_music_last);
		s.setImage(nextIcon, R.drawable.icon_music_next);
		s.setImage(playIcon, R.drawable.icon_play);
		nameText = findViewById(R.id.music_name);
		singerText = findViewById(R.id.music_singer);
		// Placeholder text shows until the first track change.
		if (nameText != null && singerText != null) {
			nameText.setText(R.string.index_music_name_empty);
			singerText.setText(R.string.index_music_singer_empty);
		}
		playerIcon = findViewById(R.id.player_icon);
		nextButton = findViewById(R.id.music_next);
		lastButton = findViewById(R.id.music_last);
		playButton = findViewById(R.id.music_play);
		// In right-to-left layouts the previous and next arrows are mirrored horizontally.
		if (AppUtils.isRtl() &&
				lastIcon != null && nextIcon != null) {
			lastIcon.setScaleX(-1);
			nextIcon.setScaleX(-1);
		}
		if (nextButton != null &&
				lastButton != null && playButton != null) {
			// Each click listener gets this view and a code: 0 for the previous button, 1 for
			// next, 2 for play and 3 for the player card below.
			lastButton.setOnClickListener(new IndexMusicClickListener(this, (byte) 0));
			nextButton.setOnClickListener(new IndexMusicClickListener(this, (byte) 1));
			playButton.setOnClickListener(new IndexMusicClickListener(this, (byte) 2));
		}
		if (progressBar != null) {
			// The long-click handler is given this view and code 5.
			progressBar.setMax(100);
			progressBar.setOnLongClickListener(new LongClickHandler(this, (byte) 5));
		}
		CardView player = findViewById(R.id.player_choice);
		if (player != null) {
			player.setOnClickListener(new IndexMusicClickListener(this, (byte) 3));
		}
		updateTint();
		// Registering only after the views exist lets event handlers reach the fields.
		EventBusManager.getInstance().register(this);
	}

	/**
	 * Drops the seek and click listeners and nulls the view fields, so the null-guarded callbacks
	 * become no-ops; pageCreated is left unchanged.
	 */
	public final void releaseViews() {
		if (progressBar != null) {
			if (progressBar instanceof SeekBar) {
				((SeekBar) progressBar).setOnSeekBarChangeListener(null);
			}
			progressBar = null;
		}
		playIcon = null;
		lastIcon = null;
		nextIcon = null;
		playerIcon = null;
		if (nextButton != null) {
			nextButton.setOnClickListener(null);
			nextButton = null;
		}
		if (lastButton != null) {
			lastButton.setOnClickListener(null);
			lastButton = null;
		}
		if (playButton != null) {
			playButton.setOnClickListener(null);
			playButton = null;
		}
		timeText = null;
		nameText = null;
		singerText = null;
	}

	public final void openPlayerPage() {
		// The context must be an Activity, or the cast throws ClassCastException.
		AppConfig2.bringTaskToFront((Activity) getContext(), null, false);
	}

	public final void openPlayList() {
		EventBusManager.showDialog(0, null, (Activity) getContext());
	}

	public final void playPrevious() {
		// Previous, next and play-pause are all sent as key actions through AppConfig2 with this
		// view's context.
		AppConfig2.sendAction(getContext(), KeyAction.MUSIC_KEY_PREVIOUS);
	}

	public final void playNext() {
		AppConfig2.sendAction(getContext(), KeyAction.MUSIC_KEY_NEXT);
	}

	public final void togglePlay() {
		AppConfig2.sendAction(getContext(), KeyAction.MUSIC_KEY_PLAY_PAUSE);
	}
}
