/*
 * Converts a platform EncoderProfiles into an f_2 value. It copies the default duration and
 * recommended file format, and rebuilds the audio and video profile lists as e_2 and g_2 objects,
 * one per platform entry and in the platform's list order. The four values then go to S_2.b_2.e,
 * whose result is returned.
 */
package camera.profiles;

import android.media.EncoderProfiles;

import androidx.camera.core.impl.S_2;
import androidx.camera.core.impl.e_2;
import androidx.camera.core.impl.f_2;
import androidx.camera.core.impl.g_2;

import java.util.ArrayList;
import java.util.List;

public final class EncoderProfilesMapper {

    public static f_2 fromEncoderProfiles(
            final EncoderProfiles encoderProfiles) {

        final int                                                     defaultDurationSeconds =
                encoderProfiles.getDefaultDurationSeconds();
        final int                                                     recommendedFileFormat  =
                encoderProfiles.getRecommendedFileFormat();
        final List<EncoderProfiles.AudioProfile> audioProfilesList      =
                encoderProfiles.getAudioProfiles();
        final List<EncoderProfiles.VideoProfile> videoProfilesList      =
                encoderProfiles.getVideoProfiles();
        // An empty platform audio list gives an empty list here, never null.
        final List<e_2>                                   audioProfiles          =
                new ArrayList<>();

        int codec;
        int bitrate;
        int channels;
        int sampleRate;
        int profile;
        String mediaType;

        for (final EncoderProfiles.AudioProfile audioProfile : audioProfilesList) {

            // Fields are read into variables declared outside the loop and overwritten on each
            // pass. The e_2 constructor takes them in a different order from the reads (codec,
            // media type, bitrate, sample rate, channels, profile), so keep the argument positions
            // when editing.
            mediaType = audioProfile.getMediaType();

            sampleRate = audioProfile.getSampleRate();
            channels = audioProfile.getChannels();
            profile = audioProfile.getProfile();
            codec = audioProfile.getCodec();
            bitrate = audioProfile.getBitrate();

            audioProfiles.add(
                    new e_2(
                            codec,
                            mediaType,
                            bitrate,
                            sampleRate,
                            channels,
                            profile));

        }

        final List<g_2> videoProfiles = new ArrayList<>();

        String         mediaType1;
        int          codec1;
        int          bitrate1;
        int      frameRate;
        int      height;
        int      width;
        int      profile1;

        for (final EncoderProfiles.VideoProfile videoProfile : videoProfilesList) {

            mediaType1 = videoProfile.getMediaType();
            codec1     = videoProfile.getCodec();
            bitrate1   = videoProfile.getBitrate();
            frameRate  = videoProfile.getFrameRate();
            width      = videoProfile.getWidth();
            height     = videoProfile.getHeight();
            profile1   = videoProfile.getProfile();

            // The first seven arguments are codec, media type, bitrate, frame rate, width, height
            // and profile. The last three slots get the fixed values 8, 0 and 0;
            // ExtendedEncoderProfilesMapper instead fills them with each video profile's own bit
            // depth, chroma subsampling and HDR format.
            videoProfiles.add(
                    new g_2(
                            codec1,
                            mediaType1,
                            bitrate1,
                            frameRate,
                            width,
                            height,
                            profile1,
                            8,
                            0,
                            0));

        }

        // Duration and file format go first, then the two rebuilt lists in audio-then-video order;
        // an empty input yields empty lists, not a failure.
        return S_2.b_2.e(defaultDurationSeconds, recommendedFileFormat,
                audioProfiles, videoProfiles);
    }
}
