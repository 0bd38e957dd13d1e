/*
 * Converts a platform EncoderProfiles into f_2 the same way EncoderProfilesMapper does. The
 * difference is that each video profile also carries its own bit depth, chroma subsampling and HDR
 * format instead of fixed values. Audio entries become e_2 objects and video entries become g_2
 * objects in platform order, and S_2.b_2.e assembles the result.
 */
package camera.profiles;

import android.media.EncoderProfiles;

import androidx.camera.core.impl.S_2;
import androidx.camera.core.impl.e_2;
import androidx.camera.core.impl.f_2;
import androidx.camera.core.impl.g_2;

import java.util.ArrayList;
import java.util.List;

public final class ExtendedEncoderProfilesMapper {

    public static f_2 fromExtendedEncoderProfiles(
            final EncoderProfiles encoderProfiles) {

        final int                                   defaultDurationSeconds =
                encoderProfiles.getDefaultDurationSeconds();
        final int                                   recommendedFileFormat  =
                encoderProfiles.getRecommendedFileFormat();
        final List<EncoderProfiles.AudioProfile>    audioProfiles          =
                encoderProfiles.getAudioProfiles();
        final List<EncoderProfiles.VideoProfile>    videoProfiles          =
                encoderProfiles.getVideoProfiles();
        // Starts empty and gains one e_2 per platform audio profile, so an empty platform list
        // produces an empty list.
        final List<e_2> audioProfilesList =
                new ArrayList<>();

        int codec;
        int bitrate;
        int channels;
        int sampleRate;
        int profile;
        String mediaType;

        for (final EncoderProfiles.AudioProfile audioProfile : audioProfiles) {

            mediaType = audioProfile.getMediaType();

            sampleRate = audioProfile.getSampleRate();
            channels = audioProfile.getChannels();
            profile = audioProfile.getProfile();
            codec = audioProfile.getCodec();
            bitrate = audioProfile.getBitrate();

            // Argument order is codec, media type, bitrate, sample rate, channels, profile, which
            // differs from the order the values are read above.
            audioProfilesList.add(
                    new e_2(
                            codec,
                            mediaType,
                            bitrate,
                            sampleRate,
                            channels,
                            profile));
        }

        final List<g_2> videoProfilesList = new ArrayList<>();

        String         mediaType1;
        int          codec1;
        int          bitrate1;
        int      frameRate;
        int      height;
        int      width;
        int      profile1;
        int      bitDepth;
        int      chromaSubsampling;
        int      hdrFormat;

        for (final EncoderProfiles.VideoProfile videoProfile : videoProfiles) {

            mediaType1 = videoProfile.getMediaType();
            codec1     = videoProfile.getCodec();
            bitrate1   = videoProfile.getBitrate();
            frameRate  = videoProfile.getFrameRate();
            width      = videoProfile.getWidth();
            height     = videoProfile.getHeight();
            profile1   = videoProfile.getProfile();
            // These three getters supply the values that EncoderProfilesMapper replaces with the
            // constants 8, 0 and 0.
            bitDepth   = videoProfile.getBitDepth();
            chromaSubsampling = videoProfile.getChromaSubsampling();
            hdrFormat         = videoProfile.getHdrFormat();

            // The positions match EncoderProfilesMapper's g_2 call, with bit depth, chroma
            // subsampling and HDR format in the last three slots.
            videoProfilesList.add(
                    new g_2(
                            codec1,
                            mediaType1,
                            bitrate1,
                            frameRate,
                            width,
                            height,
                            profile1,
                            bitDepth,
                            chromaSubsampling,
                            hdrFormat));
        }

        // Returns whatever S_2.b_2.e builds from the duration, file format and both lists.
        return S_2.b_2.e(defaultDurationSeconds, recommendedFileFormat,
                audioProfilesList, videoProfilesList);

    }

}
