/*
 * Video track strategy that lets a DefaultVideoStrategy choose the output format and then tunes
 * it, but only for tracks being compressed. It sets priority 0, asks the platform codec list for
 * an encoder matching the format and, when that encoder reports AVC encoder capabilities, sets the
 * lowest complexity it supports and bitrate mode 2 where supported. Any runtime error during
 * tuning is swallowed, so the delegate's status is always returned unchanged.
 */
package unnamed;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;

import com.otaliastudios.transcoder.common.TrackStatus;
import com.otaliastudios.transcoder.strategy.DefaultVideoStrategy;
import com.otaliastudios.transcoder.strategy.TrackStrategy;

import java.util.List;

public final class AvcFormatTuner
    implements TrackStrategy
{
    public final DefaultVideoStrategy delegate;

    /**
     * The processor argument is not stored; only the delegate strategy is kept.
     */
    public AvcFormatTuner(WallpaperVideoProcessor wallpapervideoprocessor, DefaultVideoStrategy defaultformattuner)
    {
        delegate = defaultformattuner;
    }

    @Override
    public final TrackStatus createOutputFormat(List<MediaFormat> arraylist, MediaFormat mediaformat)
    {
        // The delegate decides first. Any status other than COMPRESSING returns at once with the
        // format untouched.
        TrackStatus status = delegate.createOutputFormat(arraylist, mediaformat);
        if (status == TrackStatus.COMPRESSING)
        {
            // Any RuntimeException from the codec queries ends tuning, leaving the keys set so far
            // and returning the delegate's status.
            try
            {
                mediaformat.setInteger("priority", 0);
                MediaCodecList codecList = new MediaCodecList(MediaCodecList.REGULAR_CODECS);
                // Null means no encoder matches. The format then keeps only the priority key.
                String encoderName = codecList.findEncoderForFormat(mediaformat);
                if (encoderName != null)
                {
                    MediaCodecInfo amediacodecinfo[] = codecList.getCodecInfos();
                    int j = amediacodecinfo.length;
                    int i = 0;
                    // Linear search for the codec info whose name equals the chosen encoder.
                    while (i < j)
                    {
                        MediaCodecInfo mediacodecinfo = amediacodecinfo[i];
                        if (encoderName.equals(mediacodecinfo.getName()))
                        {
                            // Capabilities are read for video/avc whatever the format's own mime
                            // type is. A codec without that type throws IllegalArgumentException,
                            // which the catch absorbs.
                            MediaCodecInfo.EncoderCapabilities encoderCapabilities = mediacodecinfo.getCapabilitiesForType("video/avc").getEncoderCapabilities();
                            if (encoderCapabilities != null)
                            {
                                // Takes the lower end of the encoder's complexity range, which is
                                // the least complex setting it supports.
                                mediaformat.setInteger("complexity", encoderCapabilities.getComplexityRange().getLower());
                                // Use bitrate mode 2 when the encoder supports it
                                if (encoderCapabilities.isBitrateModeSupported(2))
                                {
                                    mediaformat.setInteger("bitrate-mode", 2);
                                }
                                // Returns after the first matching codec that reports encoder
                                // capabilities. A match without them lets the search continue.
                                return status;
                            }
                        }
                        i++;
                    }
                }
            }
            catch (RuntimeException runtimeexception) { }
        }
        return status;
    }
}
