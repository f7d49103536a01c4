/*
 * Creates a configured MediaCodec encoder wrapped in a CodecBufferTracker, choosing audio or video
 * by mode. The audio path builds an encoder from the AUDIO MediaFormat in
 * conditions.builder.formats and attaches no callbacks. The video path builds an encoder from the
 * VIDEO format and takes its input Surface. It then sets up an EGL14 display, context and window
 * surface on that Surface, makes them current on the calling thread, and returns the encoder with
 * a CodecCallback holding that state. On an EGL failure it reports to ErrorLog, releases the
 * encoder and Surface, and returns null; thrown exceptions escape unchecked.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.view.Surface;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Iterator;

public final class VideoEncoderFactory implements ValueProvider3 {
    /**
     * 0 selects the audio path; every other value selects the video path.
     */
    public final byte mode;
    /**
     * Its builder must be a MultipartBuilder whose formats is a ConditionMap holding MediaFormats
     * under MimeKind keys; both paths cast to these types.
     */
    public final ConditionPair conditions;

    public VideoEncoderFactory(ConditionPair conditionPair, byte mode) {
        this.mode = mode;
        this.conditions = conditionPair;
    }

    /**
     * Each call creates and configures a new encoder; nothing is kept between calls.
     */
    @Override
    public final Object getValue() {
        // Catching Throwable lets checked exceptions, such as the IOException createEncoderByType
        // can throw, leave getValue without a throws clause.
        try {
            switch (this.mode) {
                case 0:
                    MultipartBuilder multipartBuilder = (MultipartBuilder) this.conditions.builder;
                    ConditionMap conditionMap = (ConditionMap) multipartBuilder.formats;
                    conditionMap.getClass();
                    MediaFormat format = (MediaFormat) conditionMap.get2(MimeKind.AUDIO);
                    String string = format.getString("mime");
                    string.getClass();
                    // The codec type comes from the format's mime string, so the AUDIO format must
                    // carry one.
                    MediaCodec codec = MediaCodec.createEncoderByType(string);
                    codec.getClass();
                    // Flag 1 is MediaCodec.CONFIGURE_FLAG_ENCODE; no surface or crypto is
                    // attached.
                    codec.configure(format, null, null, 1);
                    // The audio encoder gets null for both the IFrameHandler and ValueProvider2
                    // slots; only the video path supplies a CodecCallback.
                    return new CodecBufferTracker(codec, (IFrameHandler) null, (ValueProvider2) null);
                default: {
                    MultipartBuilder videoBuilder = (MultipartBuilder) this.conditions.builder;
                    ConditionMap formatMap = (ConditionMap) videoBuilder.formats;
                    MediaFormat mediaFormat = (MediaFormat) formatMap.get2(MimeKind.VIDEO);
                    // Width and height are kept to compare with the EGL surface size later;
                    // getInteger throws if either key is missing.
                    int width = mediaFormat.getInteger("width");
                    int height = mediaFormat.getInteger("height");
                    mediaFormat.getInteger("rotation-degrees");
                    mediaFormat.toString();
                    // Kind 0 is MediaCodecList.REGULAR_CODECS.
                    MediaCodecList mediaCodecList = new MediaCodecList(0);
                    MediaCodecInfo[] codecInfos = mediaCodecList.getCodecInfos();
                    codecInfos.getClass();
                    ArrayList videoEncoders = new ArrayList();
                    // Gathers every encoder supporting at least one video/ type; the break stops a
                    // codec from being added once per matching type.
                    for (MediaCodecInfo mediaCodecInfo : codecInfos) {
                        if (mediaCodecInfo.isEncoder()) {
                            String[] supportedTypes = mediaCodecInfo.getSupportedTypes();
                            supportedTypes.getClass();
                            for (String type : supportedTypes) {
                                type.getClass();
                                if (StringUtil.startsWith(type, "video/", false)) {
                                    videoEncoders.add(mediaCodecInfo);
                                    break;
                                }
                            }
                        }
                    }
                    CollectionUtils.joinToString(videoEncoders, null, null, new CodecHelper((byte) 8), 31);
                    String mime = mediaFormat.getString("mime");
                    mime.getClass();
                    MediaCodec encoder = MediaCodec.createEncoderByType(mime);
                    encoder.getClass();
                    // Encode mode must be configured before createInputSurface, which MediaCodec
                    // allows only after configure and before start.
                    encoder.configure(mediaFormat, null, null, 1);
                    encoder.getName();
                    Surface inputSurface = encoder.createInputSurface();
                    inputSurface.getClass();
                    Thread thread = Thread.currentThread();
                    inputSurface.isValid();
                    Objects.toString(thread);
                    // Passing EGL_NO_CONTEXT as the share context means the new context shares no
                    // GL objects with any other context.
                    EGLContext sharedContext = EGL14.EGL_NO_CONTEXT;
                    // eglState keeps the display in primary, the context in secondary and the
                    // config in tertiary. Starting them at the no-display and no-context markers
                    // lets the check below see whether a context still has to be created.
                    RecoveryHelper eglState = new RecoveryHelper((byte) 20);
                    EglDisplayWrapper noDisplay = (EglDisplayWrapper) (eglState.primary = EglConstants.NO_DISPLAY);
                    EglContextWrapper noContext = (EglContextWrapper) (eglState.secondary = EglConstants.NO_CONTEXT);
                    // Display 0 is EGL14.EGL_DEFAULT_DISPLAY.
                    EGLDisplay display = EGL14.eglGetDisplay(0);
                    if ((eglState.primary = new EglDisplayWrapper(display)) != noDisplay) {
                        // The major and minor version outputs land in throwaway arrays; only the
                        // success flag is used.
                        if (EGL14.eglInitialize(display, new int[1], 0, new int[1], 0)) {
                            // Always true on this path, because secondary was just set to the
                            // no-context marker, so the config and context are created here.
                            if ((EglContextWrapper) eglState.secondary == noContext) {
                                EglDisplayWrapper displayWrapper = (EglDisplayWrapper) eglState.primary;
                                displayWrapper.getClass();
                                // Key/value pairs ending with NONE. They request 8 bits each for
                                // red, green, blue and alpha, then renderable type, surface type
                                // and one more attribute. All keys come from EglConstants except
                                // the last one.
                                int[] configAttributes = new int[15];
                                byte surfaceTypeMask = EglConstants.SURFACE_TYPE_MASK;
                                configAttributes[0] = EglConstants.RED_SIZE;
                                configAttributes[1] = 8;
                                configAttributes[2] = EglConstants.GREEN_SIZE;
                                configAttributes[3] = 8;
                                configAttributes[4] = EglConstants.BLUE_SIZE;
                                configAttributes[5] = 8;
                                configAttributes[6] = EglConstants.ALPHA_SIZE;
                                configAttributes[7] = 8;
                                configAttributes[8] = EglConstants.RENDERABLE_TYPE;
                                configAttributes[9] = EglConstants.RENDERABLE_TYPE_MASK | (EglConstants.RENDERABLE_ES1 ? 1 : 0);
                                configAttributes[10] = EglConstants.SURFACE_TYPE;
                                configAttributes[11] = surfaceTypeMask;
                                configAttributes[12] = 12610;
                                configAttributes[13] = 1;
                                configAttributes[14] = EglConstants.NONE;
                                EglConfigWrapper[] configWrappers = new EglConfigWrapper[1];
                                int[] configCount = new int[1];
                                EGLConfig[] configs = new EGLConfig[1];
                                // Requests at most one matching config, written to configs[0].
                                boolean chosen = EGL14.eglChooseConfig(displayWrapper.display, configAttributes, 0, configs, 0, 1, configCount, 0);
                                if (chosen) {
                                    Iterator iterator = new IntStepRange(0, 0, 1).iterator();
                                    while (true) {
                                        IntStepIterator indices = (IntStepIterator) iterator;
                                        if (!indices.hasMore) {
                                            break;
                                        }
                                        int index = indices.nextInt();
                                        EGLConfig config = configs[index];
                                        // A null EGLConfig stays a null wrapper, which the check
                                        // below treats as no config found.
                                        configWrappers[index] = config == null ? null : new EglConfigWrapper(config);
                                    }
                                }
                                EglConfigWrapper chosenConfig;
                                // A failed eglChooseConfig and a call that filled no config both
                                // leave chosenConfig null.
                                if (!chosen) {
                                    chosenConfig = null;
                                } else {
                                    chosenConfig = configWrappers[0];
                                }
                                // Returns before any context or window surface is created,
                                // releasing the codec and its Surface.
                                if (chosenConfig == null) {
                                    ErrorLog.report("Unable to find a suitable EGLConfig");
                                    encoder.release();
                                    inputSurface.release();
                                    return null;
                                }
                                int[] contextAttributes = {EglConstants.CONTEXT_CLIENT_VERSION, 2, EglConstants.NONE};
                                // The context is created on the initialized display with the
                                // chosen config and the client version 2 given in
                                // contextAttributes.
                                EGLContext eglContext = EGL14.eglCreateContext(((EglDisplayWrapper) eglState.primary).display, chosenConfig.config, sharedContext, contextAttributes, 0);
                                EglContextWrapper contextWrapper = new EglContextWrapper(eglContext);
                                EglChecks.checkError("eglCreateContext (2)");
                                // tertiary must hold the config here, because the window-surface
                                // step reads it next.
                                eglState.tertiary = chosenConfig;
                                eglState.secondary = contextWrapper;
                            }
                            int[] surfaceAttributes = {EglConstants.NONE};
                            EglDisplayWrapper surfaceDisplay = (EglDisplayWrapper) eglState.primary;
                            EglConfigWrapper surfaceConfig = (EglConfigWrapper) eglState.tertiary;
                            surfaceConfig.getClass();
                            // Binds the EGL surface to the encoder's input Surface, so frames
                            // rendered to it become encoder input.
                            EGLSurface eglSurface = EGL14.eglCreateWindowSurface(surfaceDisplay.display, surfaceConfig.config, inputSurface, surfaceAttributes, 0);
                            EglSurfaceWrapper surfaceWrapper = new EglSurfaceWrapper(eglSurface);
                            EglChecks.checkError("eglCreateWindowSurface");
                            if (surfaceWrapper != EglConstants.NO_SURFACE) {
                                // A value of -1 marks width and height as unknown, so the size is
                                // queried from EGL once the context is current.
                                RecoverySpec spec = new RecoverySpec();
                                spec.owner = eglState;
                                spec.eglSurface = surfaceWrapper;
                                spec.width = -1;
                                spec.height = -1;
                                spec.outputSurface = inputSurface;
                                EglDisplayWrapper currentDisplay = (EglDisplayWrapper) eglState.primary;
                                EglContextWrapper currentContext = (EglContextWrapper) eglState.secondary;
                                // Binds the context and the surface, used for both draw and read,
                                // to the calling thread, so later GL work must run on this thread.
                                if (EGL14.eglMakeCurrent(currentDisplay.display, eglSurface, eglSurface, currentContext.context)) {
                                    int surfaceWidth = spec.width;
                                    if (surfaceWidth < 0) {
                                        // spec.width is still -1 here, so the width is always read
                                        // back from the surface.
                                        EglSurfaceWrapper queried = spec.eglSurface;
                                        short attribute = EglConstants.WIDTH;
                                        queried.getClass();
                                        int[] value = new int[1];
                                        EGL14.eglQuerySurface(((EglDisplayWrapper) eglState.primary).display, queried.surface, attribute, value, 0);
                                        surfaceWidth = value[0];
                                    }
                                    int surfaceHeight = spec.height;
                                    if (surfaceHeight < 0) {
                                        EglSurfaceWrapper queried = spec.eglSurface;
                                        short attribute = EglConstants.HEIGHT;
                                        queried.getClass();
                                        int[] value = new int[1];
                                        EGL14.eglQuerySurface(((EglDisplayWrapper) eglState.primary).display, queried.surface, attribute, value, 0);
                                        surfaceHeight = value[0];
                                    }
                                    // A size that differs from the format is tolerated except in
                                    // the case below. For example, a 1280x720 format with a 1x1
                                    // surface from c2.android.avc.encoder is torn down, while
                                    // other encoders carry on.
                                    if (surfaceWidth != width || surfaceHeight != height) {
                                        if (spec.width < 0) {
                                            EglSurfaceWrapper queried = spec.eglSurface;
                                            short attribute = EglConstants.WIDTH;
                                            queried.getClass();
                                            int[] value = new int[1];
                                            EGL14.eglQuerySurface(((EglDisplayWrapper) eglState.primary).display, queried.surface, attribute, value, 0);
                                        }
                                        if (spec.height < 0) {
                                            EglSurfaceWrapper queried = spec.eglSurface;
                                            short attribute = EglConstants.HEIGHT;
                                            queried.getClass();
                                            int[] value = new int[1];
                                            EGL14.eglQuerySurface(((EglDisplayWrapper) eglState.primary).display, queried.surface, attribute, value, 0);
                                        }
                                        if (ArgumentChecks.areEqual(encoder.getName(), "c2.android.avc.encoder") && surfaceWidth == 1 && surfaceHeight == 1) {
                                            Preconditions.logWarning("c2.android.avc.encoder was unable to create the input surface (1x1).");
                                            // Teardown runs in reverse of setup: unbind, destroy
                                            // the surface, destroy the context, terminate the
                                            // display, then release the codec and Surface.
                                            EGL14.eglMakeCurrent(currentDisplay.display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
                                            EGL14.eglDestroySurface(currentDisplay.display, eglSurface);
                                            EGL14.eglDestroyContext(currentDisplay.display, currentContext.context);
                                            EGL14.eglTerminate(currentDisplay.display);
                                            encoder.release();
                                            inputSurface.release();
                                            return null;
                                        }
                                    }
                                    // CodecCallback gets eglState and spec, which together hold
                                    // the display, context, config, EGL surface and input Surface.
                                    return new CodecBufferTracker(encoder, new CodecCallback(eglState, spec, (byte) 22), (ValueProvider2) null);
                                }
                                // An eglMakeCurrent failure, like the failure branches below,
                                // reports and falls through to the shared release.
                                ErrorLog.report("eglMakeCurrent failed");
                            } else {
                                ErrorLog.report("surface was null");
                            }
                        } else {
                            ErrorLog.report("unable to initialize EGL14");
                        }
                    } else {
                        ErrorLog.report("unable to get EGL14 display");
                    }
                    // Shared release for every reported failure: the codec and its input Surface.
                    encoder.release();
                    inputSurface.release();
                    return null;
                }
            }
        } catch (Throwable throwable) {
            // sneakyThrow never returns; the throw keyword only satisfies the compiler.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions (e.g. from MediaCodec) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates unchanged,
        // checked or not.
        throw (T) thrown;
    }
}
