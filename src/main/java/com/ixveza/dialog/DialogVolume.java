package com.ixveza.dialog;

import android.content.Context;
import android.media.AudioManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixveza.R;

import unnamed.VolumePopup;

/**
 * The content of the volume popup that a themed volume button opens.
 */
public final class DialogVolume {
    private DialogVolume() {
    }

    /**
     * A slider over the music stream's volume, with the value beside it. The popup cannot be closed
     * by a touch outside; it closes itself after a few seconds without use.
     */
    public static final class VolumeView extends LinearLayout implements SeekBar.OnSeekBarChangeListener {
        public final VolumePopup popup;
        public final AudioManager audioManager;
        public final SeekBar volumeBar;
        public final TextView volumeValue;
        /** How long the popup stays open after it opens or the volume was last moved. */
        public static final long IDLE_MS = 3000L;

        public VolumeView(VolumePopup popup, Context context) {
            super(context);
            this.popup = popup;
            this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            View.inflate(context, R.layout.widget2_volume_bar, this);
            this.volumeBar = findViewById(R.id.volume_bar);
            this.volumeValue = findViewById(R.id.volume_value);
            volumeBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
            volumeBar.setOnSeekBarChangeListener(this);
        }

        /** Shows the volume as it is now, which keys or other apps may have changed. */
        @Override
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();
            int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            volumeBar.setProgress(volume);
            volumeValue.setText(String.valueOf(volume));
            closeLater();
        }

        @Override
        protected void onDetachedFromWindow() {
            removeCallbacks(popup.dismissTask);
            super.onDetachedFromWindow();
        }

        private void closeLater() {
            removeCallbacks(popup.dismissTask);
            postDelayed(popup.dismissTask, IDLE_MS);
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            volumeValue.setText(String.valueOf(progress));
            if (fromUser) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
                closeLater();
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
}
