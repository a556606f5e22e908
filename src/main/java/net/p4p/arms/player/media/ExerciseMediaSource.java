/*
 * Describes one exercise media file from its url and picks a countdown audio asset for it. The
 * constructor splits the url into a file name and a media type, then chooses the audio uri from
 * the duration and the selected language.
 */
package net.p4p.arms.player.media;

import android.net.Uri;

import java.util.regex.Pattern;

import net.p4p.arms.language.Language;
import app.util.EnumUtils;

public class ExerciseMediaSource {

    private double duration;
    private String url;

    private final String oneTwoUrl = "file:///android_asset/sound/one_two/one_two_%s.mp3";
    private final String longOneTwoUrl = "file:///android_asset/sound/long_one_two/long_one_two_%s.mp3";
    private final String restUrl = "file:///android_asset/sound/rest_music_silence.mp3";

    private Uri audioUri;
    private Uri videoUri;//never assigned


    private String fileName;

    private MediaType mediaType;

    public ExerciseMediaSource(String url) {
       // 2002002 is below the 4004004 threshold in resolveUris, so this constructor always selects
       // the one_two countdown.
       this(url, 2002002);
    }

    public ExerciseMediaSource(String url, double duration) {
            this.url = url;
            this.duration = duration;
            parseSource();
            resolveUris();
    }

    private void resolveUris() {
        String language = Language.selectedLanguage.getSystemName();
        String countdownUrl;
        // Exactly 4004004 chooses the long_one_two track, and any larger value chooses the rest
        // asset. The language's system name fills the %s in the asset path.
        if(duration < 4004004) {
            countdownUrl = String.format(oneTwoUrl,language);
        }else if (duration == 4004004){
            countdownUrl = String.format(longOneTwoUrl,language);
        }else{
            countdownUrl = restUrl;
        }
        audioUri = Uri.parse(countdownUrl);
    }

    private void parseSource() {
        // For "a/b/clip.mp4" the file name is "clip.mp4". The text after the last dot, "mp4", is
        // passed with the getExtension method name to pick the MediaType.
        String[] values = url.split(Pattern.quote("/"));
        fileName = values[values.length-1];
        String[] extensionParts = url.split(Pattern.quote("."));
        mediaType = EnumUtils.fromMethodValueIgnoreCase(MediaType.class, extensionParts[extensionParts.length - 1], MediaType.EXTENSION_REFLECTIVE_METHOD_NAME);
    }

    public String getFileName() {
        return fileName;
    }

    @Override
    public String toString() {
        return "P4pExerciseMediaSource{" +
                "url='" + url + '\'' +
                ", duration=" + duration +
                ", audioUri=" + audioUri +
                ", videoUri=" + videoUri +
                '}';
    }
}
