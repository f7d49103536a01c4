/*
 * Builds, on construction, a GL texture with a SurfaceTexture and a Surface on top of it, a
 * Renderer2 holding that texture, and a Quad with its vertex buffer. Frames drawn into surface
 * reach the texture and notify a FrameListener that is given this object. The constructor calls
 * GLES20 directly, so it needs a current GL context on the calling thread.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.view.Surface;

import java.nio.FloatBuffer;

public final class SurfaceTextureHolder {

  public boolean frameAvailable;
  public Renderer2 renderer;
  public Quad quad;
  public SurfaceTexture surfaceTexture;
  public float scaleX = 1.0f;
  public float scaleY = 1.0f;
  public int rotation = 0;
  public final Object lock = new Object();
  public Surface surface;

  public SurfaceTextureHolder() {
    TextureHandle textureHandle = new TextureHandle();
    int[] textureHandles = new int[1];
    int textureID;

    GLES20.glGenTextures(1, textureHandles, 0);
    textureID = textureHandles[0];
    GlUtil.checkGlError("glGenTextures");
    textureHandle.id = textureID;
    // The parameters below apply to whichever texture is bound, so binding must come first.
    textureHandle.bind();
    // External OES texture: nearest min filter, linear mag filter, clamp-to-edge wrapping.
    GLES20.glTexParameterf(36197, 10241, 9728.0f);
    GLES20.glTexParameterf(36197, 10240, 9729.0f);
    GLES20.glTexParameteri(36197, 10242, 33071);
    GLES20.glTexParameteri(36197, 10243, 33071);
    GlUtil.checkGlError("glTexParameter");
    textureHandle.unbind();

    Renderer2 extRenderer = new Renderer2();
    extRenderer.textureHandle = textureHandle;
    renderer = extRenderer;

    Quad quadHolder = new Quad();
    float[] vertices = Quad.VERTICES;
    FloatBuffer vertexBuffer = ToastUtils.createFloatBuffer(8);
    vertexBuffer.put(vertices);
    // clear moves the position back to 0 without erasing the data, so reads start at the first
    // vertex.
    vertexBuffer.clear();
    quadHolder.vertexBuffer = vertexBuffer;
    quad = quadHolder;

    surfaceTexture = new SurfaceTexture(textureHandle.id);
    SurfaceTexture surfaceTexture = this.surfaceTexture;
    surfaceTexture.setOnFrameAvailableListener(new FrameListener(this));
    Surface surface = new Surface(this.surfaceTexture);
    this.surface = surface;
  }
}
