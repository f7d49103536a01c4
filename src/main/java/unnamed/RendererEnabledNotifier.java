/*
 * Runnable that reports one renderer's enabled state: run takes the renderer at rendererIndex in
 * player.Y, calls its I(), and passes the index, that result and the flag to player.t.k.
 */
package unnamed;

import androidx.media3.exoplayer.Renderer;

public final class RendererEnabledNotifier implements Runnable {

    public final androidx.media3.exoplayer.A player;
    public final int rendererIndex;
    public final boolean enabled;

    public RendererEnabledNotifier(androidx.media3.exoplayer.A player, int rendererIndex, boolean enabled) {
        this.player = player;
        this.rendererIndex = rendererIndex;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        androidx.media3.exoplayer.A player = this.player;
        player.t.k(rendererIndex, ((Renderer) player.Y[rendererIndex].renderer).I(), enabled);
    }
}
