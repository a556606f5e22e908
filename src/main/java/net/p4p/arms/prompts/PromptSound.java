/*
 * Picks the asset file for a spoken or effect prompt from its type and the selected language's
 * short name, and builds an asset URI for it. It also reads the file's length in microseconds from
 * the media metadata. The path is fixed once in the constructor. The duration is read eagerly and
 * read again in getDurationUs while it is still zero, so a failed read is retried on every call.
 */
package net.p4p.arms.prompts;

import android.content.res.AssetFileDescriptor;
import android.media.MediaMetadataRetriever;

import java.util.Locale;

import net.p4p.arms.CategoryApp;
import net.p4p.arms.language.Language;

public class PromptSound {

    private PromptType type;

    private String uri;
    private String path;
    private long durationUs;

    public PromptSound(PromptType type) {
        // Read once here, so a later language change does not alter this instance's path.
        String language = Language.selectedLanguage.getShortName();
        this.type = type;

        switch (type) {
            case OneTwo:
                path = String.format("sound/one_two_audio/one_two/one_two_%s.mp3", language);
                break;
            case LongOneTwo:
                path = String.format("sound/one_two_audio/long_one_two/long_one_two_%s.mp3", language);
                break;
            case LetStart:
                path = String.format("sound/let_s_start/let_s_start_%s.mp3", language);
                break;
            case NextExercise:
                path = String.format("sound/next_exercise/next_exercise_%s.mp3", language);
                break;
            case GetIntoStartingPosition:
                path = String.format("sound/get_in_pos/get_in_pos_%s.mp3", language);
                break;
            case ThreeTwoOne:
                path = String.format("sound/3_2_1/3_2_1_%s.mp3", language);
                break;
            case Go:
                path = String.format("sound/go/go_%s.mp3", language);
                break;
            case RecoveryTime:
                path = String.format("sound/recovery_time/recovery_time_%s.mp3", language);
                break;
            case ChangeSide:
                path = String.format("sound/change_side/change_side_%s.mp3", language);
                break;
            case Congratulations:
                path = String.format("sound/congratulations/congratulations_%s.mp3", language);
                break;
            case Stop:
                path = String.format("sound/stop/stop_%s.mp3", language);
                break;
            // Win and Silence use the same file whatever the language.
            case Win:
                path = "sound/fx_sounds/win.mp3";
                break;
            case Silence:
                path = "sound/rest_music/silence.mp3";
                break;
            // Count5, and any type not listed, leaves path null in this constructor, so the uri
            // below ends in the text "null". Count5 needs the overload that takes a value.
            case Count5:
                // individual numbers require value
                break;
        }

        uri = "asset:///" + path;
        durationUs = readDurationUs(path);
    }

    public PromptSound(PromptType type, int value) {
        String language = Language.selectedLanguage.getShortName();
        this.type = type;

        switch (type) {
            case Count5:
                // Locale.ENGLISH keeps %d in ASCII digits whatever the default locale is. For
                // example, value 3 gives a file name beginning "3_" inside sound/old_5_10.
                path = String.format(Locale.ENGLISH, "sound/old_5_10/%d_%s.mp3", value, language);
                break;
        }

        uri = "asset:///" + path;
        durationUs = readDurationUs(path);
    }

    /**
     * Opens the asset as a file descriptor through the app's AssetManager and asks
     * MediaMetadataRetriever for the duration in milliseconds, converted to microseconds (1500 ms
     * becomes 1,500,000 µs). Any failure yields 0, including a missing file or a missing duration
     * key, where Long.valueOf(null) throws.
     */
    public static long readDurationUs(String path) {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();

        long result = 0;

        try (AssetFileDescriptor fileDescriptor = CategoryApp.instance.getAssets().openFd(path)) {
            mmr.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
            result = com.google.android.exoplayer2.C.msToUs(Long.valueOf(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)));
        } catch (Exception e) {
            // ignore
        }

        // Released in its own block so the retriever is freed whether or not the read succeeded.
        try {
            mmr.release();
        } catch (Exception e) {
            // ignore
        }

        return result;
    }

    public String getPath() {
        return path;
    }

    public String getUri() {
        return uri;
    }

    public long getDurationUs() {
        // Zero also means "not known yet", so a failed read is retried on each call instead of
        // being cached.
        if (durationUs == 0) {
            durationUs = readDurationUs(path);
        }

        return durationUs;
    }

    /**
     * Count5 is the only type that uses the constructor taking an int value.
     */
    public enum PromptType {
        OneTwo,
        LongOneTwo,
        LetStart,
        NextExercise,

        ThreeTwoOne,
        GetIntoStartingPosition,
        Go,
        RecoveryTime,
        ChangeSide,
        Congratulations,
        Stop,
        Win,

        Silence,
        Count5,
    }
}
