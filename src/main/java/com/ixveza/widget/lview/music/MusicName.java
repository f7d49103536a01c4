/*
 * Text view that shows the current track title and switches to each new title through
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
 * 在播放器界面展示当前播放的歌曲的名字
 * 并且做了过度动画
 */
public class MusicName extends FadingTextView implements LrcViewInterface {
    public MusicName(Context context) throws Exception {
        super(context);
    }

    /**
     * Only this constructor sets the empty-title placeholder; the one-argument constructor leaves
     * the text unset until the first track change.
     */
    public MusicName(Context context, AttributeSet attrs) throws Exception {
        super(context, attrs);
        setText(R.string.index_music_name_empty);
    }

    @Override
    public final void setActive(boolean isActive) {

    }

    @Override
    public final void onBind(Object object) {
    }

    @Override
    public final void onTagChanged(String tagChanged) {

    }

    @Override
    public final void onProgressUpdate(long player, long durationInMillis) {

    }


    @Override
    public final void onTrackChanged(String title,String artist) {
        fadeTo(title, true);
    }

    @Override
    public final void onSourceChanged(String trackUrl) {

    }

    @Override
    public final void onAttachedToWindow() {
        // Registration here is paired with unregistration in onDetachedFromWindow, so attach and
        // detach stay balanced.
        super.onAttachedToWindow();
        EventBusManager.getInstance().register(this);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusManager.getInstance().unregister(this);
    }
}
