/*
 * Final chain step that presents a rendered frame on the EGL surface held in the render context's
 * shared state, stamped with the frame's timestamp.
 */
package unnamed;

import android.opengl.EGL14;
import android.opengl.EGLExt;

// Sets the presentation timestamp of each frame and swaps the EGL buffers
public final class EglFrameSubmitter extends ChainLink {
  public EglFrameSubmitter(String name) {
    super(name);
  }

  @Override
  public final TrackStatusValue submitFrame(TrackStatusNone frame) {
    // Frames of this type skip the present and swap entirely and come back as an OK result of the
    // same type.
    if (frame instanceof DecodeResultWithSurface) return new DecodeResultWithSurface(FrameResult.OK);
    TaggedHolder3 holder = ((RenderContext) getRenderContext()).state.eglHolder;
    EglState eglState = (EglState) holder.secondary;
    // Set presentation timestamp and swap buffers
    RecoveryHelper display = eglState.display;
    // The frame timestamp is in microseconds and the EGL presentation call takes nanoseconds, so
    // 1500 µs becomes 1500000 ns.
    long timestampNs = ((Number) frame.timestamp).longValue() * 1000L; // µs → ns
    EglSurfaceHolder surface = eglState.surface;
    EGLExt.eglPresentationTimeANDROID(((EglDisplayHolder) display.primary).handle, surface.handle, timestampNs);
    surface = eglState.surface;
    // The swap comes after the timestamp call so that the timestamp applies to the buffer being
    // posted.
    EGL14.eglSwapBuffers(((EglDisplayHolder) display.primary).handle, surface.handle);
    return new TrackStatusNone(FrameResult.OK);
  }

  @Override
  public final BridgeMessage createDefault() {
    return DialogStyle.DEFAULT;
  }
}
