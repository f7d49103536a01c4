/*
 * A lazily created singleton that captures FFT frames from the global output mix (audio session 0)
 * through Android's Visualizer, but only while the hide setting is off and RECORD_AUDIO is
 * granted. Each capture callback stores a copy of the newest spectrum under lock and posts
 * updateTask to the main thread only when no run is already pending. The post is delayed so that
 * runs fall about 34 ms after lastCaptureTime. setVisualizerHidden either releases the visualizer
 * or restarts capture.
 */
package unnamed;

import android.Manifest;
import android.content.pm.PackageManager;
import android.media.audiofx.Visualizer;
import android.os.SystemClock;

import com.ixveza.App;

import java.util.Arrays;

public final class AudioVisualizer extends BaseMonitor implements Visualizer.OnDataCaptureListener {
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    public static volatile AudioVisualizer instance;
    public final TaskRunnable updateTask;
    public final Object lock = new Object();
    public Visualizer visualizer;
    public boolean pending;
    /**
     * Newest spectrum, replaced on every callback even while an update is pending, so the posted
     * task reads the latest frame.
     */
    public byte[] fftData;
    public long lastCaptureTime;

    public AudioVisualizer() {
        this.updateTask = new TaskRunnable(this, (byte) 20);
        // Capture starts in the constructor, so the first getInstance call opens the visualizer
        // when the setting and permission allow it.
        startCapture();
    }

    /**
     * Hiding saves the setting, posts an event and tears down any visualizer; showing restarts
     * capture.
     */
    public static void setVisualizerHidden(boolean hidden) {
        SettingStore.setBooleanItem(SettingStore.hideMusicRhythm, hidden);
        AppUtils.postEvent(new VisualizerEvent(hidden));
        if (hidden) {
            AudioVisualizer holder = getInstance();
            Visualizer visualizer = holder.visualizer;
            if (visualizer == null) {
                return;
            }
            // The listener is detached before the visualizer is disabled and released; nulling the
            // field lets a later startCapture build a new one.
            visualizer.setDataCaptureListener(null, 0, false, false);
            holder.visualizer.setEnabled(false);
            holder.visualizer.release();
            holder.visualizer = null;
            return;
        }
        getInstance().startCapture();
    }

    public static AudioVisualizer getInstance() {
        if (instance == null) {
            synchronized (AudioVisualizer.class) {
                if (instance == null) {
                    instance = new AudioVisualizer();
                }
            }
        }
        return instance;
    }

    public final void startCapture() {
        try {
            // The null check makes repeated calls do nothing while a visualizer exists; any
            // exception from the setup below is swallowed and leaves capture off.
            if (this.visualizer == null && !SettingStore.getBooleanItem(SettingStore.hideMusicRhythm)) {
                App app = App.instance;
                // Capturing the output mix needs RECORD_AUDIO.
                if (app.checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                    this.visualizer = new Visualizer(0);
                    // Uses the largest capture size the device reports.
                    int i = Visualizer.getCaptureSizeRange()[1];
                    this.visualizer.setCaptureSize(i);
                    // Three quarters of the maximum rate, in milliHertz; a maximum of 20000 gives
                    // 15000.
                    int maxCaptureRate = (Visualizer.getMaxCaptureRate() * 3) / 4;
                    // Both waveform and FFT callbacks are requested, but onWaveFormDataCapture
                    // ignores its data.
                    this.visualizer.setDataCaptureListener(this, maxCaptureRate, true, true);
                    this.visualizer.setEnabled(true);
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onFftDataCapture(Visualizer visualizer, byte[] data, int i) {
        if (data != null && SystemClock.uptimeMillis() >= 0) {
            long uptimeMillis = SystemClock.uptimeMillis();
            long delay;
            synchronized (this.lock) {
                // The callback's array is copied rather than kept, so later callbacks cannot
                // change the stored frame.
                this.fftData = Arrays.copyOf(data, data.length);
                if (this.pending) {
                    return;
                }
                this.pending = true;
                // With lastCaptureTime 1000 and now 1020 the delay is 14 ms; at now 1050 it clamps
                // to 0.
                delay = Math.max(0L, (this.lastCaptureTime + 34) - uptimeMillis);
            }
            MainThreads.postDelayed(this.updateTask, delay);
        }
    }

    @Override
    public final void onWaveFormDataCapture(Visualizer visualizer, byte[] waveform, int i) {
    }
}
