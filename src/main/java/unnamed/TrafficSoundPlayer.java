package unnamed;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.SoundPool;

import com.ixveza.App;
import com.ixveza.R;
import com.ixveza.utils.enums.MixingMode;
import com.ixveza.utils.enums.TrafficSound;

/**
 * The traffic light's alert sound. The sound chosen in the settings (trafficSound) is loaded into
 * a SoundPool; setCurrent plays it as soon as it is loaded (SoundLoadListener plays a pending one)
 * with the audio focus the mixing mode asks for (trafficMixingMode: TURN_DOWN lets the music duck,
 * PAUSE pauses it, COEXIST takes none). UiTaskRunnable kind 24 plays it and, after the sound's
 * length, TaskRunnable kind 16 gives the focus back (dismissAll). show and dismiss offer the choice
 * of sound and of mixing mode.
 */
public final class TrafficSoundPlayer implements ClickListener3, AudioManager.OnAudioFocusChangeListener {
    private static volatile TrafficSoundPlayer instance;

    public final SoundPool soundPool;
    public TrafficSound current;
    public int soundId;
    public boolean loaded;
    public boolean playPending;
    public int pendingSoundId;
    public Runnable pendingTask;
    /** Which choice the open list offers: 0 the sound, 1 the mixing mode. */
    private int choosing;
    private Context chooserContext;
    private AudioFocusRequest focusRequest;

    private TrafficSoundPlayer() {
        soundPool = new SoundPool.Builder()
                .setMaxStreams(1)
                .setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_ASSISTANCE_NAVIGATION_GUIDANCE)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build())
                .build();
        soundPool.setOnLoadCompleteListener(new SoundLoadListener(this));
    }

    public static TrafficSoundPlayer getInstance() {
        if (instance == null) {
            synchronized (TrafficSoundPlayer.class) {
                if (instance == null) {
                    instance = new TrafficSoundPlayer();
                }
            }
        }
        return instance;
    }

    /** The sound chosen in the settings; DISABLE when none or an unknown name is stored. */
    public static TrafficSound getCurrent() {
        try {
            return TrafficSound.valueOf(SettingStore.getStringItem(SettingStore.trafficSound));
        } catch (RuntimeException e) {
            return TrafficSound.DISABLE;
        }
    }

    /** Plays the sound, loading it first when it is not the one in the pool; DISABLE plays nothing. */
    public void setCurrent(TrafficSound sound) {
        if (sound == null || sound == TrafficSound.DISABLE) {
            return;
        }
        if (sound != current) {
            if (soundId != 0) {
                soundPool.unload(soundId);
            }
            current = sound;
            loaded = false;
            soundId = soundPool.load(App.instance, sound.getRaw(), 1);
        }
        play(soundId);
    }

    public void play(int id) {
        if (!loaded || id != soundId) {
            playPending = true;
            pendingSoundId = id;
            return;
        }
        if (pendingTask != null) {
            MainThreads.removeCallbacks(pendingTask);
        }
        requestFocus();
        ThreadPools.executeIo(new UiTaskRunnable(this, current, (byte) 24));
    }

    /** The sound has played: the audio focus goes back. */
    public void dismissAll() {
        pendingTask = null;
        AudioManager audio = (AudioManager) App.instance.getSystemService(Context.AUDIO_SERVICE);
        if (focusRequest != null && audio != null) {
            audio.abandonAudioFocusRequest(focusRequest);
            focusRequest = null;
        }
    }

    private void requestFocus() {
        MixingMode mode;
        try {
            mode = MixingMode.valueOf(SettingStore.getStringItem(SettingStore.trafficMixingMode));
        } catch (RuntimeException e) {
            mode = MixingMode.TURN_DOWN;
        }
        AudioManager audio = (AudioManager) App.instance.getSystemService(Context.AUDIO_SERVICE);
        if (mode == MixingMode.COEXIST || audio == null) {
            return;
        }
        focusRequest = new AudioFocusRequest.Builder(mode == MixingMode.PAUSE
                ? AudioManager.AUDIOFOCUS_GAIN_TRANSIENT : AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK)
                .setOnAudioFocusChangeListener(this)
                .build();
        audio.requestAudioFocus(focusRequest);
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
    }

    /** Offers the alert sounds; the picked one is stored as trafficSound. */
    public void show(Context context, Object unused, int kind) {
        choose(context, 0, R.string.setup_widgets_light_audio, TrafficSound.DISABLE.getTitleStrings());
    }

    /** Offers the mixing modes; the picked one is stored as trafficMixingMode. */
    public void dismiss(Context context, Object unused, int kind) {
        choose(context, 1, R.string.setup_widgets_light_audio_mix, MixingMode.TURN_DOWN.getTitleStrings());
    }

    private void choose(Context context, int what, int title, String[] items) {
        choosing = what;
        chooserContext = context;
        DialogView list = new DialogView(context);
        list.setTitle(title);
        list.setItems(items);
        list.setItemClickListener(this);
        list.show();
    }

    @Override
    public boolean onItemSelected(DialogView dialog, CharSequence text, int index) {
        if (choosing == 0) {
            SettingStore.setStringItem(SettingStore.trafficSound, TrafficSound.values()[index].name());
        } else {
            SettingStore.setStringItem(SettingStore.trafficMixingMode, MixingMode.values()[index].name());
        }
        ToastHelper.show(chooserContext, R.string.msg_save_success, 3);
        return false;
    }

    @Override
    public void onItemsSelected(int[] indexes) {
    }
}
