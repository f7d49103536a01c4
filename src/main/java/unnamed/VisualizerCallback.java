package unnamed;

/**
 * Receives the FFT frames that AudioVisualizer captures from the output mix.
 */
public interface VisualizerCallback {
    /** Visualizer FFT bytes: [0] DC, [1] Nyquist, then real/imaginary pairs per band. */
    void onFftData(byte[] fft);
}
