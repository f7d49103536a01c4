/*
 * Fans out video frame metadata and camera motion events to up to two listeners of each kind: one
 * taken from a SphericalGLSurfaceView and one set directly by player message. Messages 7 and 8 set
 * the directly supplied listeners, and message 10000 swaps the view-derived pair. Every callback
 * forwards to the view-derived listener first, then to the directly set one, skipping any that is
 * null.
 */
package unnamed;

import android.media.MediaFormat;

import androidx.media3.common.Format;

import androidx.media3.exoplayer.PlayerMessage;
import androidx.media3.exoplayer.video.VideoFrameMetadataListener;
import androidx.media3.exoplayer.video.spherical.CameraMotionListener;
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView;

public final class FrameListenerProxy implements VideoFrameMetadataListener, CameraMotionListener, PlayerMessage.Target {
    public VideoFrameMetadataListener videoFrameMetadataListener;
    public CameraMotionListener cameraMotionListener;
    public CameraMotionListener pendingCameraMotionListener;
    public VideoFrameMetadataListener pendingFrameMetadataListener;

    @Override
    public final void handleMessage(int messageType, Object message) {
        // Other message types are ignored; a null message for type 7 or 8 clears that listener.
        if (messageType == 7) {
            this.pendingFrameMetadataListener = (VideoFrameMetadataListener) message;
        } else if (messageType == 8) {
            this.pendingCameraMotionListener = (CameraMotionListener) message;
        } else if (messageType == 10000) {
            SphericalGLSurfaceView sphericalGLSurfaceView = (SphericalGLSurfaceView) message;
            // A null view detaches both view-derived listeners at once, leaving the message-set
            // listeners in place.
            if (sphericalGLSurfaceView == null) {
                this.videoFrameMetadataListener = null;
                this.cameraMotionListener = null;
            } else {
                this.videoFrameMetadataListener = sphericalGLSurfaceView.getVideoFrameMetadataListener();
                this.cameraMotionListener = sphericalGLSurfaceView.getCameraMotionListener();
            }
        }
    }

    @Override
    public final void onVideoFrameAboutToBeRendered(long j, long j2, Format format, MediaFormat mediaFormat) {
        // Reading the field into a local before the null check means the same reference is both
        // tested and called, even if a message replaces the field meanwhile.
        VideoFrameMetadataListener videoFrameMetadataListener = this.videoFrameMetadataListener;
        if (videoFrameMetadataListener != null) {
            videoFrameMetadataListener.onVideoFrameAboutToBeRendered(j, j2, format, mediaFormat);
        }
        VideoFrameMetadataListener videoFrameMetadataListener2 = this.pendingFrameMetadataListener;
        if (videoFrameMetadataListener2 != null) {
            videoFrameMetadataListener2.onVideoFrameAboutToBeRendered(j, j2, format, mediaFormat);
        }
    }

    @Override
    public final void onCameraMotion(long j, float[] fArr) {
        CameraMotionListener cameraMotionListener = this.cameraMotionListener;
        if (cameraMotionListener != null) {
            cameraMotionListener.onCameraMotion(j, fArr);
        }
        CameraMotionListener cameraMotionListener2 = this.pendingCameraMotionListener;
        if (cameraMotionListener2 != null) {
            cameraMotionListener2.onCameraMotion(j, fArr);
        }
    }

    @Override
    public final void onCameraMotionReset() {
        CameraMotionListener cameraMotionListener = this.cameraMotionListener;
        if (cameraMotionListener != null) {
            cameraMotionListener.onCameraMotionReset();
        }
        CameraMotionListener cameraMotionListener2 = this.pendingCameraMotionListener;
        if (cameraMotionListener2 != null) {
            cameraMotionListener2.onCameraMotionReset();
        }
    }
}
