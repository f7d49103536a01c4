/*
 * Text view that shows the current track's artist and switches to each new artist through
 * FadingTextView's fadeTo when onTrackChanged fires; the other listener callbacks are left empty.
 */
package com.ixveza.widget.lview.music;

import android.content.Context;
import android.util.AttributeSet;

import com.ixveza.R;
import com.ixveza.widget.lview.FadingTextView;

import unnamed.EventBusManager;
import unnamed.LrcViewInterface;

/**
 * 在播放器界面展示当前播放歌曲的歌手
 * 并做了过度
 */
public class MusicSinger extends FadingTextView implements LrcViewInterface {
    public MusicSinger(Context context) throws Exception {
        super(context);
    }

    /**
     * Only this constructor sets the empty-artist placeholder; the one-argument constructor leaves
     * the text unset until the first track change.
     */
    public MusicSinger(Context context, AttributeSet attrs) throws Exception {
        super(context, attrs);
        setText(R.string.index_music_singer_empty);
    }

    @Override
    public final void setActive(boolean active) {
    }

    @Override
    public final void onBind(Object object) {
    }

    @Override
    public final void onTagChanged(String tagId) {

    }

    @Override
    public final void onProgressUpdate(long durationInMillis,long player) {
    }

    @Override
    public final void onTrackChanged(String title,String artist) {
        // Uses the artist argument and ignores the title.
        fadeTo(artist, true);
    }

    @Override
    public final void onSourceChanged(String trackUrl) {

    }


    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration here is paired with unregistration in onDetachedFromWindow, so attach and
        // detach stay balanced.
        EventBusManager.getInstance().register(this);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusManager.getInstance().unregister(this);
    }
}
