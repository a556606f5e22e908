/*
 * Wraps one workout block, either an exercise or a recovery pause, and turns it into an ExoPlayer
 * composition that plays that block. The block comes from a pipe-separated structure string or
 * from explicit values, and can be written back to that string form. Lookups for titles, icons,
 * durations and files open the default Realm, query Exercise by eID and close the Realm again.
 * getBlockMediaSource places sources at absolute microsecond positions on separate tracks: start
 * phrases, looped trainer video per rep or second, one-two counting, change-side phrases, the stop
 * phrase and music. Alongside them runs a timed-data list of curtain, count, show-next and
 * switch-player events. getPlayer caches one prepared player, and a previous block calls this
 * block's getEstimatedPrefixDurationUs to extend its own tail under this block's intro.
 */
package net.p4p.arms.engine.realm.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ClippingMediaSource;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MergingMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Pattern;

import net.p4p.api.realm.models.exercise.Exercise;
import net.p4p.api.realm.models.exercise.ExerciseCountingType;
import net.p4p.api.realm.models.exercise.ExerciseSideType;
import net.p4p.api.realm.models.exercise.trainermedia.TrainerMediaSide;
import net.p4p.api.realm.models.exercise.trainermedia.TrainerMediaSideType;
import net.p4p.api.realm.models.music.MusicItem;
import net.p4p.arms.CategoryApp;
import net.p4p.arms.R;
import net.p4p.arms.engine.exoplayer.P4PExoPlayer;
import net.p4p.arms.engine.exoplayer.P4PRenderersFactory;
import net.p4p.arms.engine.exoplayer.P4PTrackSelector;
import net.p4p.arms.engine.exoplayer.TrackMediaSource;
import net.p4p.arms.engine.exoplayer.recovery.RecoveryMediaSource;
import net.p4p.arms.engine.exoplayer.timeddata.TimedData;
import net.p4p.arms.engine.exoplayer.timeddata.TimedDataMediaSource;
import net.p4p.arms.engine.exoplayer.utils.AdditionalAudio;
import net.p4p.arms.engine.languages.Language;
import net.p4p.arms.engine.utils.ConnectionUtils;
import net.p4p.arms.engine.utils.ExerciseUtils;
import net.p4p.arms.engine.utils.FabricHelper;
import net.p4p.arms.engine.utils.MusicItemUtils;
import net.p4p.arms.engine.utils.ResourceUtils;
import net.p4p.arms.engine.utils.TrainerMediaSideUtils;
import net.p4p.arms.engine.utils.TrainerMediaUtils;

/**
 * Helper class which wraps one workout block item and calculates corresponding media composition
 */

public class BlockWorkout {

    /**
     * Log tag used by the error logs in getBlockMediaSource and allURLsForMissingFiles.
     */
    private static final String TAG = BlockWorkout.class.getSimpleName();

    /**
     * Each rep's COUNT_UPDATE event is placed this many microseconds before the rep ends, so the
     * label changes one second early; five-rep sounds are placed a further 500,000 µs before that.
     */
    private long countUpdateLeadUs = 1000000L; // 1 sec
    /**
     * SHOW_NEXT is scheduled this long before the work of the block ends, for example at 28 s when
     * the work ends at 33 s.
     */
    private long showNextLeadUs = 5000000L; // 5 sec
    /**
     * Only the structure-string constructor sets this; it stays 0 otherwise. It is passed to the
     * trainer media, icon and rep-duration lookups.
     */
    private long workoutId;
    /**
     * Position of the block; 0 makes the start sequence and its estimate use the LetStart phrase
     * instead of NextExercise.
     */
    private int index;

    /**
     * Set from the "r" or "s" key while parsing; stays null if the structure string has neither.
     */
    private ExerciseCountingType countingType;
    private String exeId; // recovery is 0 here
    /**
     * Number of reps or seconds for one side; double-sided exercises run it once per side.
     */
    private int countValue;
    /**
     * 0 means no weight; getWeightLevel can rewrite this field.
     */
    private int weightLevel;
    /**
     * Music is added only when this is greater than 0, so it must be set before the media source
     * is built.
     */
    private long musicItemId;

    /**
     * 0 means not computed yet; cachedDuration fills it lazily and clearCachedDuration resets it.
     */
    private long cachedDurationUs;
    /**
     * Built once by getPlayer and reused; setPlayer can replace it.
     */
    private P4PExoPlayer player;

    /**
     * Reset to 0 on each getBlockMediaSource call, then set to the length of the spoken intro.
     */
    private long compositionPrefixDurationUs;
    /**
     * Reset and summed inside addChangeSideSources; stays 0 for single-sided and recovery blocks.
     */
    private long changeSideDurationUs;

    /**
     * Rep counts accepted by validateCountValue; each call returns a new array.
     */
    private static int[] repCountValues() {
        return new int[]{ 1, 2, 3, 4, 5, 6, 7, 8, 9, 10,
                11, 12, 13, 14, 15, 16, 17, 18, 19, 20,
                25, 30, 35, 40, 45, 50, 60, 70, 80, 90,
                100 };
    }

    /**
     * Second counts accepted for non-recovery SECONDS blocks.
     */
    private static int[] secondCountValues() {
        return new int[]{ 10, 20, 30, 40, 50, 60 };
    }

    /**
     * Second counts accepted for recovery blocks.
     */
    private static int[] recoverySecondCountValues() {
        return new int[]{ 15, 30, 45, 60, 90, 120 };
    }

    /**
     * Counts the blocks whose exeId parses to a non-zero integer; for ids "12", "0" and "7" the
     * result is 2. A non-numeric id makes Integer.parseInt throw NumberFormatException.
     */
    public static int countOnlyExercisesFromBlocksArray(BlockWorkout[] blockWorkouts) {
        int count = 0;
        for (BlockWorkout b : blockWorkouts) {
            int eid = Integer.parseInt(b.exeId);
            if (eid != 0) {
                count++;
            }
        }
        return count;
    }

    /**
     * Fills the exercise fields by parsing; index and workoutId are stored first but parsing does
     * not use them.
     */
    public BlockWorkout(String structureString, int index, long workoutId) {
        this.index = index;
        this.workoutId = workoutId;
        parseStructure(structureString);
    }

    /**
     * Leaves index and workoutId at 0, so such a block takes the LetStart phrase and
     * workout-independent lookups with id 0.
     */
    public BlockWorkout(String exeId, int countValue, ExerciseCountingType countingType, int weightLevel) {
        this.exeId = exeId;
        this.countValue = countValue;
        this.countingType = countingType;
        this.weightLevel = weightLevel;
    }

    /**
     * Compares the parsed number, so "0" and "00" both count as recovery.
     */
    public boolean isRecovery() {
        return Integer.parseInt(exeId) == 0;
    }

    /**
     * A recovery block is written as "e:0|s:N" whatever its countingType, with no weight. For
     * exeId "42", REPS, 12 and weight 2 the result is "e:42|r:12|w:2". For a counting type other
     * than REPS or SECONDS the prefix stays empty.
     */
    public String getStructureString() {
        if (isRecovery()) {
            return String.format("e:0|s:%d", countValue);
        }

        String structureString = "";

        switch (countingType) {
            case REPS:
                structureString = String.format("e:%s|r:%d", exeId, countValue);
                break;
            case SECONDS:
                structureString = String.format("e:%s|s:%d", exeId, countValue);
                break;
        }

        // Only a positive weight is appended; 0 and negative values leave the string unchanged.
        if (weightLevel > 0) {
            structureString = structureString.concat(String.format("|w:%d", weightLevel));
        }

        return structureString;
    }

    /**
     * Splits on a literal "|" and then a literal ":", quoted because "|" is regex alternation.
     * Keys match case-insensitively, unknown keys are ignored, and a repeated key overwrites the
     * earlier value. "e:15|s:30|w:2" gives exeId "15", SECONDS, count 30 and weight 2. A known key
     * without a ":" part makes the index [1] throw ArrayIndexOutOfBoundsException, and non-numeric
     * counts make parseInt throw.
     */
    private void parseStructure(String structureString) {
        String[] components = structureString.split(Pattern.quote("|"));
        for (int i = 0; i < components.length; i++) {
            String[] componentContents = components[i].split(Pattern.quote(":"));
            if (componentContents[0].equalsIgnoreCase("e")) {
                exeId = componentContents[1];
            }
            if (componentContents[0].equalsIgnoreCase("r")) {
                countingType = ExerciseCountingType.REPS;
                countValue = Integer.parseInt(componentContents[1]);
            }
            if (componentContents[0].equalsIgnoreCase("s")) {
                countingType = ExerciseCountingType.SECONDS;
                countValue = Integer.parseInt(componentContents[1]);
            }
            if (componentContents[0].equalsIgnoreCase("w")) {
                weightLevel = Integer.parseInt(componentContents[1]);
            }
        }
    }

    /**
     * Uses the counting type's own name as the key and appends the weight whenever the field is
     * non-zero. The value written comes from getWeightLevel, which can query Realm and change the
     * field. A field still at 0 is not promoted here, because the test reads the field before that
     * call.
     */
    public String generateStructure() {
        String structureString = "e:" + exeId +
                "|" + countingType.getCountingName() + ":" + countValue;

        if (weightLevel!=0) structureString += "|w:" + getWeightLevel();

        return structureString;
    }

    /**
     * Uses the SIMPLE trainer media side and falls back to LEFT, then returns the last path
     * segment of its video URL; a URL ending in "/loop.mp4" gives "loop.mp4". Returns null when
     * neither side exists.
     */
    public String loopVideoName() {
        Realm realm = Realm.getDefaultInstance();
        TrainerMediaSide mediaSide =
                TrainerMediaSideUtils.trainerMediaSideFor(exeId, workoutId, TrainerMediaSideType.SIMPLE, realm);
        if (mediaSide == null) {
            mediaSide =
                    TrainerMediaSideUtils.trainerMediaSideFor(exeId, workoutId, TrainerMediaSideType.LEFT, realm);
        }

        String videoName = null;
        if (mediaSide != null) {
            // If the URL has no "/", lastIndexOf returns -1, so the whole URL is returned.
            videoName = mediaSide.getVideourl().substring(mediaSide.getVideourl().lastIndexOf('/') + 1);
        }

        // The name is copied into a String before the close, because Realm objects cannot be read
        // after their instance is closed.
        realm.close();

        return videoName;
    }

    /**
     * Returns the RIGHT side only, with no fallback; getBlockMediaSource and addChangeSideSources
     * use it for the second side of double-sided exercises.
     */
    public String loopVideoNameRight() {
        Realm realm = Realm.getDefaultInstance();
        TrainerMediaSide mediaSide =
                TrainerMediaSideUtils.trainerMediaSideFor(exeId, workoutId, TrainerMediaSideType.RIGHT, realm);
        String videoName = null;
        if (mediaSide != null) {
            videoName = mediaSide.getVideourl().substring(mediaSide.getVideourl().lastIndexOf('/') + 1);
        }
        realm.close();
        return videoName;
    }

    /**
     * Splits whole seconds into m:ss; 125 gives "2:05" and 60 gives "1:00".
     */
    public static SpannableString formattedLinearDurationFromSeconds(int durationSec) {
        int minutes = durationSec / 60;
        int seconds = durationSec % 60;

        return SpannableString.valueOf(String.format(Locale.getDefault(),
                "%d:%02d", minutes, seconds));
    }

    /**
     * A recovery block is countValue seconds long. SECONDS exercises last countValue seconds per
     * side, doubled for double-sided exercises, so 30 gives 60,000,000 µs. REPS durations come
     * from ExerciseUtils for this workout. A missing exercise gives 0.
     */
    public long durationUs() {
        if (isRecovery()) {
            return 0L +
                    (1000000L * countValue);
        }

        long overallDurationUs = 0L;

        Realm realm = Realm.getDefaultInstance();
        Exercise exercise =
                realm.where(Exercise.class).equalTo("eID", exeId).findFirst();
        if (exercise != null) {
            if (countingType == ExerciseCountingType.SECONDS) {
                long secondUs = 1000000L;
                if (exercise.getExesidestype() == ExerciseSideType.DOUBLE) {
                    // The long literal makes the product long, so large counts do not overflow
                    // int.
                    overallDurationUs += getCountValue() * 1000000L * 2L;
                } else {
                    overallDurationUs += getCountValue() * secondUs;
                }
            } else {
                overallDurationUs += ExerciseUtils.getDurationUsForReps(exercise, getCountValue(), getWorkoutId());
            }
        }

        realm.close();
        return overallDurationUs;
    }

    /**
     * REPS shows the bare count and SECONDS shows m:ss, so 90 gives "1:30"; any other type returns
     * null.
     */
    public SpannableString getRepsLabelString() {
        switch (countingType) {
            case REPS:
                return new SpannableString(String.valueOf(getCountValue()));
            case SECONDS:
                return new SpannableString(String.format(Locale.getDefault(),
                        "%d:%02d",
                        getCountValue() / 60, getCountValue() % 60));
        }
        return null;
    }

    /**
     * For REPS the text is "x N", with the span over index 0..1 shrinking only the "x" to 65%
     * size.
     */
    public SpannableString getPlayerRepsLabelString() {
        switch (countingType) {
            case REPS:
                SpannableString spannableString = new SpannableString("x " + getCountValue());
                spannableString.setSpan(new RelativeSizeSpan(0.65f), 0, 1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                return spannableString;
            case SECONDS:
                return new SpannableString(String.format(Locale.getDefault(),
                        "%d:%02d",
                        getCountValue() / 60, getCountValue() % 60));
        }
        return null;
    }

    @Nullable
    public String stringForTitleLabel() {
        if (isRecovery()) {
            // Recovery blocks use a string resource and never query Realm.
            return CategoryApp.baseContext.getString(R.string.title_exercise_recovery);
        } else {

            Realm realm = Realm.getDefaultInstance();
            // e is null when no exercise has this eID; it is passed as-is to getExerciseTitle.
            Exercise e = realm.where(Exercise.class).equalTo("eID", exeId).findFirst();

            String d = ExerciseUtils.getExerciseTitle(e);

            realm.close();
            return d;
        }
    }

    /**
     * The icon depends on both the exercise and workoutId; a missing exercise is passed on as
     * null.
     */
    public String getIconUrl() {
        Realm realm = Realm.getDefaultInstance();
        Exercise exercise = realm.where(Exercise.class).equalTo("eID", exeId).findFirst();

        String iconUrl = ExerciseUtils.getIconUrl(exercise, workoutId);
        realm.close();

        return iconUrl;
    }

    /**
     * Chooses the list by counting type and recovery state; any other type keeps the empty array
     * and returns false. A recovery SECONDS block with 45 passes, but an exercise SECONDS block
     * with 45 fails. Reps are not checked against recovery at all.
     */
    public boolean validateCountValue() {
        int[] validCounts = new int[0];

        if (countingType == ExerciseCountingType.SECONDS) {
            if (isRecovery()) {
                validCounts = recoverySecondCountValues();
            } else {
                validCounts = secondCountValues();
            }
        }
        if (countingType == ExerciseCountingType.REPS) {
            validCounts = repCountValues();
        }

        boolean valid = false;

        // The loop has no break; the result is the same, only all entries are checked.
        for (int check : validCounts) {
            if (getCountValue() == check) {
                valid = true;
            }
        }

        return valid;
    }

    /**
     * Builds "N_sec_<language short name>.mp3" for SECONDS and "N_rep_..." for every other
     * counting type, including null. For double-sided exercises N is doubled first, so 20 seconds
     * becomes 40. Without the base path the file name is returned even when N is not in the list.
     * With the base path an unlisted N gives null: 50 seconds double-sided gives 100, which the
     * seconds list lacks.
     */
    public String getFileForAuxAudio(boolean with_base_path) {
        boolean valid = false;
        String fileName = null;
        String basePath = null;

        Realm realm = Realm.getDefaultInstance();

        // Read on every call, so a change of selected language changes the file name.
        String lang_code = Language.selectedLanguage.getShortName();
        if (countingType == ExerciseCountingType.SECONDS) {
            int checkValue = getCountValue();

            if (!isRecovery()) {
                // Recovery blocks skip this query; their exeId "0" would not be doubled anyway.
                Exercise exercise = realm
                        .where(Exercise.class)
                        .equalTo("eID", exeId).findFirst();
                if (exercise != null && exercise.getExesidestype() == ExerciseSideType.DOUBLE) {
                    checkValue *= 2;
                }
            }

            basePath = CategoryApp.baseContext.getResources().getString(R.string.base_url_aux_audios_seconds);
            // This list has 15, 25 and 35, which secondCountValues lacks, so the two checks can
            // disagree for the same count.
            int[] validCounts = {10, 15, 20, 25, 30, 35, 40, 45, 50, 60};
            for (int check : validCounts) {
                if (checkValue == check) {
                    valid = true;
                    break;
                }
            }

            // Locale.ENGLISH keeps ASCII digits in the file name whatever the device locale.
            fileName = String.format(Locale.ENGLISH, "%d_sec_%s.mp3", checkValue, lang_code);
        } else {
            int checkValue = getCountValue();

            if (!isRecovery()) {
                Exercise exercise = realm
                        .where(Exercise.class)
                        .equalTo("eID", exeId).findFirst();
                if (exercise != null && exercise.getExesidestype() == ExerciseSideType.DOUBLE) {
                    checkValue *= 2;
                }
            }

            basePath = CategoryApp.baseContext.getResources().getString(R.string.base_url_aux_audios_repetitions);
            int[] validCounts = {1,2,3,4,5,6,7,8,9,10,
                    11,12,13,14,15,16,17,18,19,20,
                    25,30,35,40,45,50,60,70,80,90,100};
            for (int check : validCounts) {
                if (checkValue == check) {
                    valid = true;
                    break;
                }
            }

            fileName = String.format(Locale.ENGLISH, "%d_rep_%s.mp3", checkValue, lang_code);
        }

        if (with_base_path) {
            if (valid) {
                fileName = String.format("%s/%s",
                        basePath,
                        fileName);
            } else {
                fileName = null;
            }
        }

        realm.close();
        return fileName;
    }

    /**
     * Collects download URLs for the exercise files, this workout's trainer media and, optionally,
     * the aux count audio. The HashSet removes duplicates, so the order of the returned list is
     * not defined. A missing exercise contributes only the aux part.
     */
    public List<String> allURLsForMissingFiles(boolean considerAux) {
        Set<String> missingFileURLs = new HashSet<>();
        Realm realm = Realm.getDefaultInstance();
        Exercise exercise = realm.where(Exercise.class)
                .equalTo("eID", exeId)
                .findFirst();

        if (exercise != null) {
            missingFileURLs.addAll(ExerciseUtils.allURLsForMissingFiles(exercise));

            missingFileURLs.addAll(TrainerMediaUtils.allURLsForMissingFiles(
                    TrainerMediaUtils.getTrainerMedia(exercise.getEid(), workoutId)));

        }
        // add the aux count audio if it is not stored locally yet
        if (considerAux && ConnectionUtils.isInternetAvailable()) {
            // The aux file is requested only online and only for a count that validateCountValue
            // accepts.
            boolean valid = validateCountValue();

            if (valid) {
                String repsSecsAuxFile = getFileForAuxAudio(true);
                // Two calls: the full URL to download and the bare name to look up locally; a null
                // local URL means the file is not stored yet.
                String localAuxFile = LocalMediaManager.urlForFileName(getFileForAuxAudio(false));
                if (localAuxFile == null && repsSecsAuxFile != null) {
                    missingFileURLs.add(repsSecsAuxFile);
                }
            } else {
                // Logs invalid counts instead of adding a URL.
                Log.e(TAG, "############ Block - INVALID countValue, " + getCountValue());
            }
        }
        realm.close();
        return new ArrayList<>(missingFileURLs);
    }

    // ExoPlayer Media Source

    public MediaSource getBlockMediaSource(Context context, @Nullable BlockWorkout nextBlock) {
        // A Handler created with no argument binds to the calling thread's Looper, so this method
        // must run on a thread that has one.
        Handler handler = new Handler();
        DataSource.Factory dataSourceFactory =
                new DefaultDataSourceFactory(context, Util.getUserAgent(context, context.getPackageName()), null);
        ExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();

        // Reset so a rebuilt composition does not add to the previous intro length.
        compositionPrefixDurationUs = 0;

        // Recovery composition: the recovery-time phrase at 0, then the local aux audio if it is
        // downloaded. After that comes a RecoveryMediaSource of countValue seconds, and music
        // fills the span through the next block's intro.
        if (isRecovery()) {
            // Audio Sources
            TrackMediaSource audioMediaSource = new TrackMediaSource(1);
            TrackMediaSource musicMediaSource = new TrackMediaSource();
            // recovery time audio
            AdditionalAudio recoverTimeAudio = new AdditionalAudio(AdditionalAudio.Type.RecoveryTime);
            Uri recoveryTimeAudioUri = Uri.parse(recoverTimeAudio.getAssetUrl());
            ExtractorMediaSource recoveryTimeAudioSource = new ExtractorMediaSource(recoveryTimeAudioUri, dataSourceFactory, extractorsFactory, handler, null);

            // Running cursor in microseconds; each source is placed at it and it then advances by
            // that source's duration.
            long nextRepPositionUs = 0L;
            audioMediaSource.addSource(recoveryTimeAudioSource, nextRepPositionUs);
            nextRepPositionUs += recoverTimeAudio.getDurationUs();
            compositionPrefixDurationUs += recoverTimeAudio.getDurationUs();

            // The aux file is used only when it is stored locally; otherwise it adds neither audio
            // nor time.
            String uriForRecoveryAux = LocalMediaManager.urlForFileName(getFileForAuxAudio(false));
            if (uriForRecoveryAux != null) {
                Uri recoveryAuxUri = Uri.parse(uriForRecoveryAux);
                ExtractorMediaSource recoveryAuxSource = new ExtractorMediaSource(recoveryAuxUri, dataSourceFactory, extractorsFactory, handler, null);

                audioMediaSource.addSource(recoveryAuxSource, nextRepPositionUs);
                long durationUs = LocalMediaManager.mediaUrlDurationUs(uriForRecoveryAux);
                compositionPrefixDurationUs += durationUs;
                nextRepPositionUs += durationUs;
            }

            // *** Video Source

            // Recovery Media Source
            RecoveryMediaSource recoveryMediaSource = new RecoveryMediaSource(getCountValue());
            musicMediaSource.addSource(recoveryMediaSource, nextRepPositionUs);

            // *** Timed Metadata Source

            long curtainHideUs = nextRepPositionUs + getCountValue() * 1000000L;
            List<TimedData> timedDataList = new ArrayList<>();
            timedDataList.add(new TimedData(TimedData.Type.SHOW_NEXT, curtainHideUs - showNextLeadUs, null));
            timedDataList.add(new TimedData(TimedData.Type.SWITCH_PLAYERS, curtainHideUs, null));

            TimedDataMediaSource timedDataMediaSource = new TimedDataMediaSource(timedDataList);

            // looping music segment
            long compositionPrefixEndUs = curtainHideUs;
            // The music span also covers the next block's estimated intro, so it keeps playing
            // after the switch point.
            if (nextBlock != null) {
                compositionPrefixEndUs += nextBlock.getEstimatedPrefixDurationUs();
            }

            // Without a selected music item the recovery audio track holds only the phrases.
            if (musicItemId > 0) {
                Realm realm = Realm.getDefaultInstance();

                MusicItem selectedMusic = realm.where(MusicItem.class)
                        .equalTo("mID", musicItemId)
                        .findFirst();

                if (selectedMusic != null) {
                    Uri musicItemUri = Uri.parse(MusicItemUtils.localUrl(selectedMusic));
                    ExtractorMediaSource musicItemSource = new ExtractorMediaSource(musicItemUri, dataSourceFactory, extractorsFactory, handler, null);
                    // Music is laid down in clips of this fixed length, starting from time 0 of
                    // the file.
                    long durationUs = 8007992L;
                    ClippingMediaSource clippingMusicItemSource =
                            new ClippingMediaSource(musicItemSource, 0L, durationUs);

                    // Example: a 20,000,000 µs span gives 2 whole clips (16,015,984 µs) and a
                    // final clip of 3,984,016 µs.
                    long fullDuration = compositionPrefixEndUs - nextRepPositionUs;
                    int partsAmount = (int) (fullDuration / durationUs);
                    long columnCoordinateUs = fullDuration % durationUs;

                    // music plays on the audio track during recovery
                    for (int i = 0; i < partsAmount; i++) {
                        // During recovery the music goes onto the audio track with the phrases,
                        // not onto a separate music track.
                        audioMediaSource.addSource(clippingMusicItemSource, nextRepPositionUs);
                        nextRepPositionUs += durationUs;
                    }

                    // A span shorter than one clip produces only this partial clip; a span of 0 or
                    // less adds nothing.
                    if (columnCoordinateUs > 0) {
                        ClippingMediaSource clippingMusicItemColumn =
                                new ClippingMediaSource(musicItemSource, 0, columnCoordinateUs);
                        audioMediaSource.addSource(clippingMusicItemColumn, nextRepPositionUs);
                    }
                }
                realm.close();
            }

            // Recovery uses three merged sources and never reaches the exercise code below.
            return new MergingMediaSource(audioMediaSource, musicMediaSource, timedDataMediaSource);
        }

        // How it works:
        // video track is made of looped video segments
        // audio track holds the spoken phrases and the one-two counting
        // timed data contains positions for curtain show / hide, count update and player switch

        Log.e(TAG, "!!!!!!!! BlockWorkout getBlockMediaSource exeId: " + exeId + ", loopName: " + loopVideoName());
        FabricHelper.log("BlockWorkout getBlockMediaSource exeId: " + exeId + ", loopName: " + loopVideoName());

        // Despite its name, this track also receives the right-side loops of double-sided
        // exercises.
        TrackMediaSource videoMediaSourceLeft = new TrackMediaSource(); // video track
        TrackMediaSource audioMediaSource = new TrackMediaSource(1); // audio track
        TrackMediaSource musicMediaSource = new TrackMediaSource(2); // music track
        TrackMediaSource countMediaSource = new TrackMediaSource(3); // count track

        List<TimedData> timedDataList = new ArrayList<>();
        // The curtain is shown at 0 and hidden at the returned end of the start sequence.
        timedDataList.add(new TimedData(TimedData.Type.SHOW_CURTAIN,0L, null));

        // Start exercise sequence
        long startSequenceDurationUs = 0L;
        // The returned position equals the summed phrase durations, which is where the first rep
        // starts.
        long sequenceEndUs = addStartSequence(handler, dataSourceFactory, extractorsFactory, videoMediaSourceLeft, audioMediaSource, startSequenceDurationUs);
        timedDataList.add(new TimedData(TimedData.Type.HIDE_CURTAIN, sequenceEndUs, null));

        Realm realm = Realm.getDefaultInstance();
        // Later lines dereference fullExercise, so the exercise row must exist before this method
        // is called.
        Exercise fullExercise = realm.where(Exercise.class)
                .equalTo("eID", exeId)
                .findFirst();

        boolean doubleSided = fullExercise.getExesidestype() == ExerciseSideType.DOUBLE;

        // Counting and music start 200,000 µs before the first rep, or 600,000 µs for slow count;
        // SECONDS blocks do not shift.
        long aux_audio_duration = !fullExercise.isIsslowcount() ? 200000 : 200000 * 3;
        if (countingType == ExerciseCountingType.SECONDS) {
            aux_audio_duration = 0;
        }
        // one-two counting and music start a bit before the first rep
        long introDuration = sequenceEndUs - aux_audio_duration;

        long durationPerRep = ExerciseUtils.getExactRepDurationUs(fullExercise, getWorkoutId());

        // Slow-count exercises double their steps, which the one-two repetition count below
        // divides by 4 instead of 2.
        int exerciseStepsAmount = (int) fullExercise.getSteps();
        if (fullExercise.isIsslowcount()) {
            exerciseStepsAmount *= 2;
        }

        AdditionalAudio stopAudio = new AdditionalAudio(AdditionalAudio.Type.Stop);
        Uri stopAudioUri = Uri.parse(stopAudio.getAssetUrl());
        ExtractorMediaSource stopAudioSource = new ExtractorMediaSource(stopAudioUri, dataSourceFactory, extractorsFactory, handler, null);
        long stopAudioDuration = stopAudio.getDurationUs();

        // The same looped source is reused for every rep of the first side.
        Uri loopVideoUri = Uri.parse(LocalMediaManager.urlForFileName(loopVideoName()));
        ExtractorMediaSource intermediateLoopedVideoSource =
                new ExtractorMediaSource(loopVideoUri, dataSourceFactory, extractorsFactory, handler, null);

        // Running positions: the rep cursor, the end of side one, the end of the video track and
        // the event times that are chosen below.
        long nextRepPositionUs = sequenceEndUs;
        long firstSideEndUs = sequenceEndUs;
        long videoEndUs = sequenceEndUs;
        long showNextUs = 0L;
        long switchPlayersUs = 0L;

        if (countingType == ExerciseCountingType.REPS) {

            int countValue = getCountValue();

            // Each rep places one loop and advances by durationPerRep, then labels the count one
            // second before the rep ends. The label total is doubled for double-sided exercises.
            // With 2 s reps starting at 8 s, rep 1 runs 8–10 s and updates at 9 s; rep 5 ends at
            // 18 s and its five-count sound starts at 16.5 s.
            for (int i = 1; i <= countValue ; i++) {

                videoMediaSourceLeft.addSource(intermediateLoopedVideoSource, nextRepPositionUs);

                nextRepPositionUs += durationPerRep;

                timedDataList.add(new TimedData(TimedData.Type.COUNT_UPDATE, nextRepPositionUs - countUpdateLeadUs, countLabel(i, totalCountValue())));

                // i starts at 1, so only the modulo test matters; reps 5, 10, 15… get a sound.
                if (i != 0 && i % 5 == 0) {
                    AdditionalAudio auxCountAudio = new AdditionalAudio(AdditionalAudio.Type.Count5, i);
                    Uri count5AudioUri = Uri.parse(auxCountAudio.getAssetUrl());
                    ExtractorMediaSource count5AudioSource =
                            new ExtractorMediaSource(count5AudioUri, dataSourceFactory, extractorsFactory, handler, null);
                    countMediaSource.addSource(count5AudioSource, nextRepPositionUs - countUpdateLeadUs - 500000);
                }

            }

            showNextUs = nextRepPositionUs - showNextLeadUs;

            // Single-sided exercises end after the reps. The cursor moves past the stop phrase and
            // the video is extended by the next block's intro. Double-sided exercises keep going
            // with the change-side sequence instead.
            if (!doubleSided) {
                firstSideEndUs = nextRepPositionUs;
                // leave room for the stop phrase
                nextRepPositionUs += stopAudioDuration;
                if (nextBlock != null) {
                    videoEndUs = nextRepPositionUs + nextBlock.getEstimatedPrefixDurationUs();
                }
            }
            // Switching players happens after the stop phrase for single-sided exercises, and at
            // the end of the first side's reps for double-sided ones.
            switchPlayersUs = nextRepPositionUs;
        }

        // For REPS the video has been laid up to nextRepPositionUs; for SECONDS it is still at the
        // end of the start sequence.
        long repsEndUs = firstSideEndUs;
        long videoPositionUs = nextRepPositionUs;

        // Counts down once per second from the full total, placing countValue + 1 labels. A
        // single-sided 30 s block shows 0:30 down to 0:00; a double-sided one has totalSeconds 60,
        // so side one shows 1:00 down to 0:30.
        if (countingType == ExerciseCountingType.SECONDS) {
            int countValue = getCountValue();
            repsEndUs = nextRepPositionUs + countValue * 1000000L;
            int totalSeconds = doubleSided ? countValue * 2 : countValue;

            for (int i = 0; i <= countValue ; i++) {

                timedDataList.add(new TimedData(TimedData.Type.COUNT_UPDATE, nextRepPositionUs, formattedLinearDurationFromSeconds(totalSeconds - i)));
                nextRepPositionUs += 1000000L;

            }

            showNextUs = repsEndUs - showNextLeadUs;

            // Single-sided exercises reserve time for the stop phrase. Double-sided exercises end
            // the first side's video at the last second, and repsEndUs goes back to the end of the
            // start sequence until the second side sets it again.
            if (!doubleSided) {
                videoEndUs = repsEndUs + stopAudioDuration;
            } else {
                videoEndUs = repsEndUs;
                repsEndUs = firstSideEndUs;
            }
            switchPlayersUs = videoEndUs;

            // Only single-sided SECONDS blocks extend into the next block's intro here;
            // double-sided ones do it after the second side.
            if (nextBlock != null && !doubleSided) {
                videoEndUs += nextBlock.getEstimatedPrefixDurationUs();
            }
        }

        // Loop from last position to the end of this side's video
        // Also here we add clipping if needed
        while (videoPositionUs < videoEndUs) {
            long remaining = videoEndUs - videoPositionUs;
            if (remaining < durationPerRep) {
                videoMediaSourceLeft.addSource(
                        new ClippingMediaSource(intermediateLoopedVideoSource, 0, remaining),
                        videoPositionUs);
                videoPositionUs += remaining;
            } else {
                // let it be full
                videoMediaSourceLeft.addSource(intermediateLoopedVideoSource, videoPositionUs);
                videoPositionUs += durationPerRep;
            }
        }
        // 1,2 or 1,2,3,4 here
        if (countingType == ExerciseCountingType.REPS) {
            AdditionalAudio.Type auxAudioType = fullExercise.isIsslowcount() ? AdditionalAudio.Type.LongOneTwo : AdditionalAudio.Type.OneTwo;
            AdditionalAudio oneTwoAudio = new AdditionalAudio(auxAudioType);
            Uri oneTwoAudioUri = Uri.parse(oneTwoAudio.getAssetUrl());
            ExtractorMediaSource oneTwoAudioSource = new ExtractorMediaSource(oneTwoAudioUri, dataSourceFactory, extractorsFactory, handler, null);
            long oneTwoDuration = fullExercise.isIsslowcount() ? 1000999 * 4L : 1000999 * 2L;
            ClippingMediaSource clippingOneTwoSource =
                    new ClippingMediaSource(oneTwoAudioSource, 0, oneTwoDuration);
            long oneTwoPositionUs = introDuration;
            for (int i = 0; i < (exerciseStepsAmount/(fullExercise.isIsslowcount() ? 4 : 2)) * getCountValue() ; i++) {
                audioMediaSource.addSource(clippingOneTwoSource, oneTwoPositionUs);
                oneTwoPositionUs += oneTwoDuration;
            }
            // stop phrase follows the counting if only one side
            if (!doubleSided) {
                // For single-sided exercises the stop phrase is placed where the counting ends.
                repsEndUs = oneTwoPositionUs;
            }
        }

        long stopAudioPositionUs;

        // add right version for count if needed and repeat sequence
        if (doubleSided) {

            // The fade starts 200,000 µs before the side change and the curtain is shown at the
            // change itself.
            timedDataList.add(new TimedData(TimedData.Type.CURTAIN_FADE_OUT_IN, videoPositionUs - 200000, null));
            timedDataList.add(new TimedData(TimedData.Type.SHOW_CURTAIN, videoPositionUs, null));
            // Returns videoPositionUs plus the change-side phrase duration, which is where the
            // second side's first rep starts.
            long changeSideEndUs = addChangeSideSources(handler, dataSourceFactory, extractorsFactory, videoMediaSourceLeft, audioMediaSource, videoPositionUs);
            timedDataList.add(new TimedData(TimedData.Type.HIDE_CURTAIN, changeSideEndUs, null));

            // add music for reps
            if (countingType == ExerciseCountingType.REPS) {
                // Music for side one runs from introDuration to the end of the change-side
                // phrases. Moving introDuration makes the final addMusicTrack call cover only side
                // two. SECONDS blocks get a single music span instead.
                addMusicTrack(handler, dataSourceFactory, extractorsFactory, musicMediaSource, introDuration, changeSideEndUs);
                introDuration = changeSideEndUs;
            }

            // Side two's counting starts 200 or 600,000 µs before its first rep (0 for SECONDS);
            // this value then serves as the cursor for the one-two clips and finally for the stop
            // phrase.
            stopAudioPositionUs = changeSideEndUs - aux_audio_duration;
            videoEndUs = changeSideEndUs;

            Uri loopRightVideoUri = Uri.parse(LocalMediaManager.urlForFileName(loopVideoNameRight()));
            ExtractorMediaSource loopedRightVideoSource = new ExtractorMediaSource(loopRightVideoUri, dataSourceFactory, extractorsFactory, handler, null);

            // Second side of REPS: right loops start at the end of the change-side phrases and
            // labels continue from countValue + 1. With 10 reps the labels run 11/20 to 20/20 and
            // five-count sounds fire at 15 and 20.
            if (countingType == ExerciseCountingType.REPS) {

                int countValue = getCountValue();
                repsEndUs = changeSideEndUs;

                for (int i = 1; i <= countValue ; i++) {
                    videoMediaSourceLeft.addSource(loopedRightVideoSource, repsEndUs);
                    repsEndUs += durationPerRep;

                    timedDataList.add(new TimedData(TimedData.Type.COUNT_UPDATE, repsEndUs - countUpdateLeadUs, countLabel(i + countValue, totalCountValue())));

                    if (i + countValue != 0 && (i + countValue) % 5 == 0) {
                        AdditionalAudio auxCountAudio = new AdditionalAudio(AdditionalAudio.Type.Count5, i + countValue);
                        Uri count5AudioUri = Uri.parse(auxCountAudio.getAssetUrl());
                        ExtractorMediaSource count5AudioSource =
                                new ExtractorMediaSource(count5AudioUri, dataSourceFactory, extractorsFactory, handler, null);

                        countMediaSource.addSource(count5AudioSource, repsEndUs - countUpdateLeadUs - 500000);
                    }

                }

                showNextUs = repsEndUs - showNextLeadUs;
                // Time for the stop phrase follows the last right-side rep; without a next block
                // videoEndUs stays at changeSideEndUs and no filler is added.
                videoPositionUs = repsEndUs + stopAudioDuration;

                if (nextBlock != null) {
                    videoEndUs = videoPositionUs + nextBlock.getEstimatedPrefixDurationUs();
                }
                switchPlayersUs = videoPositionUs;
            } else {
                videoPositionUs = changeSideEndUs;
            }

            // Second side of SECONDS: labels continue from the midpoint down to 0:00, so 30 s per
            // side shows 0:30 at changeSideEndUs and 0:00 30 s later.
            if (countingType == ExerciseCountingType.SECONDS) {
                int countValue = getCountValue();
                repsEndUs = videoPositionUs + countValue * 1000000L;
                int totalSeconds = countValue * 2;
                long countUpdatePositionUs = videoPositionUs;

                for (int i = countValue; i <= totalSeconds ; i++) {
                    timedDataList.add(new TimedData(TimedData.Type.COUNT_UPDATE, countUpdatePositionUs, formattedLinearDurationFromSeconds(totalSeconds - i)));
                    countUpdatePositionUs += 1000000L;
                }

                showNextUs = repsEndUs - showNextLeadUs;
                // The stop phrase time follows the second side, and the players switch after it.
                videoEndUs = repsEndUs + stopAudioDuration;
                switchPlayersUs = videoEndUs;

                if (nextBlock != null) {
                    Log.e(TAG, "!!!!!!!! BlockWorkout getBlockMediaSource NEXT DURATION: " + nextBlock.getEstimatedPrefixDurationUs());
                    videoEndUs += nextBlock.getEstimatedPrefixDurationUs();
                }
            }

            // Loop from last position to the end of this side's video
            // Also here we add clipping if needed
            while (videoPositionUs < videoEndUs) {
                long remaining = videoEndUs - videoPositionUs;
                if (remaining < durationPerRep) {
                    videoMediaSourceLeft.addSource(
                            new ClippingMediaSource(loopedRightVideoSource, 0, remaining),
                            videoPositionUs);
                    videoPositionUs += remaining;
                } else {
                    // let it be full
                    videoMediaSourceLeft.addSource(loopedRightVideoSource, videoPositionUs);
                    videoPositionUs += durationPerRep;
                }
            }

            // The second side's one-two clips start at stopAudioPositionUs and advance it, so the
            // stop phrase lands right after the counting.
            if (countingType == ExerciseCountingType.REPS) {
                // 1,2 or 1,2,3,4 here
                AdditionalAudio.Type auxAudioType = fullExercise.isIsslowcount() ? AdditionalAudio.Type.LongOneTwo : AdditionalAudio.Type.OneTwo;
                AdditionalAudio oneTwoAudio = new AdditionalAudio(auxAudioType);
                Uri oneTwoAudioUri = Uri.parse(oneTwoAudio.getAssetUrl());
                ExtractorMediaSource oneTwoAudioSource = new ExtractorMediaSource(oneTwoAudioUri, dataSourceFactory, extractorsFactory, handler, null);

                long oneTwoDuration = fullExercise.isIsslowcount() ? 1000999 * 4L : 1000999 * 2L;
                ClippingMediaSource clippingOneTwoSource = new ClippingMediaSource(oneTwoAudioSource, 0, oneTwoDuration);

                for (int i = 0; i < (exerciseStepsAmount/(fullExercise.isIsslowcount() ? 4 : 2)) * getCountValue() ; i++) {
                    audioMediaSource.addSource(clippingOneTwoSource, stopAudioPositionUs);
                    stopAudioPositionUs += oneTwoDuration;
                }
            } else {
                // For SECONDS the stop phrase comes at the end of the second side's seconds.
                stopAudioPositionUs = repsEndUs;
            }
        } else {
            // Single-sided blocks put the stop phrase at the end of the counting for REPS, or at
            // the last second for SECONDS.
            stopAudioPositionUs = repsEndUs;
        }

        // stop phrase at the end of the set
        audioMediaSource.addSource(stopAudioSource, stopAudioPositionUs);

        // Music runs to videoPositionUs, the end of the last video piece that was laid.
        addMusicTrack(handler, dataSourceFactory, extractorsFactory, musicMediaSource, introDuration, videoPositionUs);

        timedDataList.add(new TimedData(TimedData.Type.SHOW_NEXT, showNextUs, null));
        timedDataList.add(new TimedData(TimedData.Type.SWITCH_PLAYERS, switchPlayersUs, null));

        // Closed only after the last use of fullExercise, because Realm objects cannot be read
        // after their instance is closed.
        realm.close();

        TimedDataMediaSource timedDataMediaSource = new TimedDataMediaSource(timedDataList);

        // The track order is video, audio, then music only when an item is selected, then the
        // count track for REPS only, and timed data last.
        List<MediaSource> mediaSourceList = new ArrayList<>();
        mediaSourceList.add(videoMediaSourceLeft);
        mediaSourceList.add(audioMediaSource);
        if (musicItemId > 0) { mediaSourceList.add(musicMediaSource); }
        if (countingType == ExerciseCountingType.REPS) { mediaSourceList.add(countMediaSource); } // attaches sounds for every fifth rep
        mediaSourceList.add(timedDataMediaSource);

        MediaSource[] mediaSources = new MediaSource[mediaSourceList.size()];
        mediaSources = mediaSourceList.toArray(mediaSources);

        return new MergingMediaSource(mediaSources);
    }

    /**
     * Lays the intro phrases on the audio track and fills the video track for the same time. The
     * phrases are LetStart or NextExercise, then the exercise title and aux count audio if stored
     * locally, then GetIntoStartingPosition, ThreeTwoOne and Go. The phrases start 200,000 µs
     * before repPositionUs, which gives -200,000 µs when called with 0. The return value is
     * repPositionUs plus the summed phrase durations.
     */
    private long addStartSequence(Handler handler, DataSource.Factory dataSourceFactory, ExtractorsFactory extractorsFactory, TrackMediaSource videoMediaSourceLeft, TrackMediaSource audioMediaSource, long repPositionUs) {
        long aux_audio_duration = 200000;
        // phrases start a bit before the given position
        long startSequencePositionUs = repPositionUs - aux_audio_duration;
        long startSequenceDurationUs = 0L;

        Realm realm = Realm.getDefaultInstance();
        Exercise fullExercise = realm.where(Exercise.class)
                .equalTo("eID", exeId)
                .findFirst();

        List<ExtractorMediaSource> assetsList = new ArrayList<>();
        ExtractorMediaSource letStartSource;
        AdditionalAudio letStartAudio;

        // Let's start / exercise ends phrase
        if (getIndex() == 0) {
            letStartAudio = new AdditionalAudio(AdditionalAudio.Type.LetStart);
            Uri letStartAudioUri = Uri.parse(letStartAudio.getAssetUrl());
            letStartSource = new ExtractorMediaSource(letStartAudioUri, dataSourceFactory, extractorsFactory, handler, null);
        } else {
            letStartAudio = new AdditionalAudio(AdditionalAudio.Type.NextExercise);
            Uri nextExerciseAudioUri = Uri.parse(letStartAudio.getAssetUrl());
            letStartSource = new ExtractorMediaSource(nextExerciseAudioUri, dataSourceFactory, extractorsFactory, handler, null);
            assetsList.add(letStartSource);
        }
        audioMediaSource.addSource(letStartSource, startSequencePositionUs);
        // Each phrase advances both the position cursor and the total; Go below advances only the
        // total because nothing follows it on this track.
        startSequencePositionUs += letStartAudio.getDurationUs();
        startSequenceDurationUs += letStartAudio.getDurationUs();

        // exercise text name
        String exerciseAudioUrl = ExerciseUtils.getAudioTitleLocalUrl(fullExercise);
        if (exerciseAudioUrl != null) {
            Uri localExerciseAudioFileUri = Uri.parse(exerciseAudioUrl);
            long localFileDurationUs = LocalMediaManager.mediaUrlDurationUs(exerciseAudioUrl);
            // A negative duration result skips the file, so it adds neither audio nor time.
            if (localFileDurationUs > -1L) {
                ExtractorMediaSource exerciseAudioSource = new ExtractorMediaSource(localExerciseAudioFileUri, dataSourceFactory, extractorsFactory, handler, null);
                assetsList.add(exerciseAudioSource);
                audioMediaSource.addSource(exerciseAudioSource, startSequencePositionUs);
                startSequenceDurationUs += localFileDurationUs;
                startSequencePositionUs += localFileDurationUs;
            }
        }

        // check file for local disk and add if any
        String audioFileUrl = LocalMediaManager.urlForFileName(getFileForAuxAudio(false));
        if (audioFileUrl != null) {
            Uri localFileUri = Uri.parse(audioFileUrl);
            long localFileDurationUs = LocalMediaManager.mediaUrlDurationUs(audioFileUrl);
            if (localFileDurationUs > -1L) {
                ExtractorMediaSource exerciseAuxAudioSource = new ExtractorMediaSource(localFileUri, dataSourceFactory, extractorsFactory, handler, null);
                assetsList.add(exerciseAuxAudioSource);
                audioMediaSource.addSource(exerciseAuxAudioSource, startSequencePositionUs);
                startSequenceDurationUs += localFileDurationUs;
                startSequencePositionUs += localFileDurationUs;
            }
        }

        // Get into starting position phrase
        AdditionalAudio getIntoPositionAudio = new AdditionalAudio(AdditionalAudio.Type.GetIntoStartingPosition);
        Uri getIntoPositionAudioUri = Uri.parse(getIntoPositionAudio.getAssetUrl());
        ExtractorMediaSource getIntoPositionSource = new ExtractorMediaSource(getIntoPositionAudioUri, dataSourceFactory, extractorsFactory, handler, null);
        assetsList.add(getIntoPositionSource);
        audioMediaSource.addSource(getIntoPositionSource, startSequencePositionUs);
        startSequencePositionUs += getIntoPositionAudio.getDurationUs();
        startSequenceDurationUs += getIntoPositionAudio.getDurationUs();

        // Three Two One phrase
        AdditionalAudio threeTwoOneAudio = new AdditionalAudio(AdditionalAudio.Type.ThreeTwoOne);
        Uri threeTwoOneAudioUri = Uri.parse(threeTwoOneAudio.getAssetUrl());
        ExtractorMediaSource threeTwoOneSource = new ExtractorMediaSource(threeTwoOneAudioUri, dataSourceFactory, extractorsFactory, handler, null);
        assetsList.add(threeTwoOneSource);
        audioMediaSource.addSource(threeTwoOneSource, startSequencePositionUs);
        startSequencePositionUs += threeTwoOneAudio.getDurationUs();
        startSequenceDurationUs += threeTwoOneAudio.getDurationUs();

        // Go audio
        AdditionalAudio goAudio = new AdditionalAudio(AdditionalAudio.Type.Go);
        Uri goAudioUri = Uri.parse(goAudio.getAssetUrl());
        ExtractorMediaSource goAudioSource = new ExtractorMediaSource(goAudioUri, dataSourceFactory, extractorsFactory, handler, null);
        assetsList.add(goAudioSource);
        audioMediaSource.addSource(goAudioSource, startSequencePositionUs);
        startSequenceDurationUs += goAudio.getDurationUs();

        // Loop video
        Uri loopVideoUri = Uri.parse(LocalMediaManager.urlForFileName(loopVideoName()));
        ExtractorMediaSource loopedVideoSource = new ExtractorMediaSource(loopVideoUri, dataSourceFactory, extractorsFactory, handler, null);

        // Every rep lasts this long, so it is the unit for filling the video track.
        long durationPerRep = ExerciseUtils.getExactRepDurationUs(fullExercise, getWorkoutId());

        // fill the video track for the time the start phrases take:
        // a clip for the remainder, then whole loops
        long remainderLength = startSequenceDurationUs % durationPerRep;
        // The first video piece plays the last remainderLength of one loop, so a loop boundary
        // falls exactly at the end of the intro. With 7.3 s of phrases and 2 s reps it adds the
        // clip from 0.7 s to the end (1.3 s), then 3 whole loops.
        if (remainderLength > 0) {
            long remainingClip = durationPerRep - remainderLength;
            // In ExoPlayer's ClippingMediaSource, Long.MIN_VALUE (C.TIME_END_OF_SOURCE) as the end
            // means play until the source ends.
            videoMediaSourceLeft.addSource(new ClippingMediaSource(loopedVideoSource, remainingClip, Long.MIN_VALUE), repPositionUs);
            repPositionUs += remainderLength;
        }

        int segmentsAmount = (int) (startSequenceDurationUs / durationPerRep);

        if (segmentsAmount > 0) {
            videoMediaSourceLeft.addSource(new LoopingMediaSource(loopedVideoSource, segmentsAmount), repPositionUs);
            repPositionUs += segmentsAmount * durationPerRep;
        }

        // Overwritten rather than added to, so it holds only this intro's phrase time.
        compositionPrefixDurationUs = startSequenceDurationUs;

        realm.close();
        return repPositionUs;
    }

    /**
     * Works like addStartSequence for the side change. It places ChangeSide,
     * GetIntoStartingPosition, ThreeTwoOne and Go 200,000 µs early and fills video with the
     * right-side loop, using the same tail-clip and whole-loop split. The return value is
     * repPositionUs plus changeSideDurationUs.
     */
    private long addChangeSideSources(Handler handler, DataSource.Factory dataSourceFactory,
                                      ExtractorsFactory extractorsFactory, TrackMediaSource videoMediaSourceLeft,
                                      TrackMediaSource audioMediaSource, long repPositionUs) {

        Realm realm = Realm.getDefaultInstance();
        Exercise fullExercise = realm.where(Exercise.class)
                .equalTo("eID", exeId)
                .findFirst();

        // Reset here, so the field holds only the latest change-side length.
        changeSideDurationUs = 0;

        long aux_audio_duration = 200000;
        // phrases start a bit before the given position
        long startSequencePositionUs = repPositionUs - aux_audio_duration;

        // Change sides phrase
        AdditionalAudio letStartAudio = new AdditionalAudio(AdditionalAudio.Type.ChangeSide);
        Uri letStartAudioUri = Uri.parse(letStartAudio.getAssetUrl());
        ExtractorMediaSource letStartSource = new ExtractorMediaSource(letStartAudioUri, dataSourceFactory, extractorsFactory, handler, null);
        audioMediaSource.addSource(letStartSource, startSequencePositionUs);
        startSequencePositionUs += letStartAudio.getDurationUs();
        changeSideDurationUs += letStartAudio.getDurationUs();

        // Get into starting position phrase
        AdditionalAudio getIntoPositionAudio = new AdditionalAudio(AdditionalAudio.Type.GetIntoStartingPosition);
        Uri getIntoPositionAudioUri = Uri.parse(getIntoPositionAudio.getAssetUrl());
        ExtractorMediaSource getIntoPositionSource = new ExtractorMediaSource(getIntoPositionAudioUri, dataSourceFactory, extractorsFactory, handler, null);
        audioMediaSource.addSource(getIntoPositionSource, startSequencePositionUs);
        startSequencePositionUs += getIntoPositionAudio.getDurationUs();
        changeSideDurationUs += getIntoPositionAudio.getDurationUs();

        // Three Two One phrase
        AdditionalAudio threeTwoOneAudio = new AdditionalAudio(AdditionalAudio.Type.ThreeTwoOne);
        Uri threeTwoOneAudioUri = Uri.parse(threeTwoOneAudio.getAssetUrl());
        ExtractorMediaSource threeTwoOneSource = new ExtractorMediaSource(threeTwoOneAudioUri, dataSourceFactory, extractorsFactory, handler, null);
        audioMediaSource.addSource(threeTwoOneSource, startSequencePositionUs);
        startSequencePositionUs += threeTwoOneAudio.getDurationUs();
        changeSideDurationUs += threeTwoOneAudio.getDurationUs();

        // Go audio
        AdditionalAudio goAudio = new AdditionalAudio(AdditionalAudio.Type.Go);
        Uri goAudioUri = Uri.parse(goAudio.getAssetUrl());
        ExtractorMediaSource goAudioSource = new ExtractorMediaSource(goAudioUri, dataSourceFactory, extractorsFactory, handler, null);
        audioMediaSource.addSource(goAudioSource, startSequencePositionUs);
        changeSideDurationUs += goAudio.getDurationUs();

        // Loop video
        Uri loopVideoUri = Uri.parse(LocalMediaManager.urlForFileName(loopVideoNameRight()));
        ExtractorMediaSource loopedVideoSource = new ExtractorMediaSource(loopVideoUri, dataSourceFactory, extractorsFactory, handler, null);

        long durationPerRep = ExerciseUtils.getExactRepDurationUs(fullExercise, getWorkoutId());

        // fill the video track for the time the change side phrases take:
        // a clip for the remainder, then whole loops
        long remainderLength = changeSideDurationUs % durationPerRep;
        if (remainderLength > 0) {
            long remainingClip = durationPerRep - remainderLength;
            videoMediaSourceLeft.addSource(new ClippingMediaSource(loopedVideoSource, remainingClip, Long.MIN_VALUE), repPositionUs);
            repPositionUs += remainderLength;
        }

        int segmentsAmount = (int) (changeSideDurationUs / durationPerRep);

        if (segmentsAmount > 0) {
            videoMediaSourceLeft.addSource(new LoopingMediaSource(loopedVideoSource, segmentsAmount), repPositionUs);
            repPositionUs += segmentsAmount * durationPerRep;
        }

        realm.close();
        return repPositionUs;
    }

    /**
     * Fills [startUs, endUs) on the music track with clips of 16,015,984 µs and one shorter final
     * clip. A 40 s span gives 2 clips and a 7,968,032 µs remainder. It adds nothing when music is
     * off, when the item is missing, or when endUs is not past startUs.
     */
    private void addMusicTrack(Handler handler, DataSource.Factory dataSourceFactory,
                               ExtractorsFactory extractorsFactory, TrackMediaSource musicMediaSource,
                               long startUs, long endUs) {
        if (musicItemId > 0) {
            Realm realm = Realm.getDefaultInstance();

            MusicItem selectedMusic = realm.where(MusicItem.class)
                    .equalTo("mID", musicItemId)
                    .findFirst();
            if (selectedMusic == null) {
                // Closed before the early return, so every path releases the instance.
                realm.close();
                return;
            }

            Uri musicItemUri = Uri.parse(MusicItemUtils.localUrl(selectedMusic));
            ExtractorMediaSource musicItemSource = new ExtractorMediaSource(musicItemUri, dataSourceFactory, extractorsFactory, handler, null);
            long durationUs = 16015984L;
            ClippingMediaSource clippingMusicItemSource =
                    new ClippingMediaSource(musicItemSource, 0L, durationUs);

            long fullDuration = endUs - startUs;
            int partsAmount = (int) (fullDuration / durationUs);
            long columnCoordinateUs = fullDuration % durationUs;

            for (int i = 0; i < partsAmount; i++) {
                musicMediaSource.addSource(clippingMusicItemSource, startUs);
                startUs += durationUs;
            }

            if (columnCoordinateUs > 0) {
                ClippingMediaSource clippingMusicItemColumn =
                        new ClippingMediaSource(musicItemSource, 0, columnCoordinateUs);
                musicMediaSource.addSource(clippingMusicItemColumn, startUs);
            }
            realm.close();
        }
    }

    /**
     * The final count is shown whole in yellow as "n/n". Every other fifth count has only its
     * number yellow, followed by a plain "/total". Other counts are plain "n/total". With total
     * 20: 5 gives a yellow "5" plus "/20", 20 gives a yellow "20/20", and 7 gives "7/20".
     */
    private SpannableString countLabel(int currentCount, int totalCount) {

        boolean useSlash = (currentCount % 5 == 0) && (currentCount != 0);

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

        if (currentCount == totalCount) {
            SpannableString currentCountString = new SpannableString(String.format(Locale.getDefault(),
                    "%d/%d",
                    currentCount, totalCount));

            currentCountString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(CategoryApp.baseContext,
                    R.color.colorPrimaryYellow)),0, currentCountString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            spannableStringBuilder.append(currentCountString);
        } else {
            CharSequence totalCountString;

            if (useSlash) {
                SpannableString currentCountString = new SpannableString(String.valueOf(currentCount));

                currentCountString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(CategoryApp.baseContext,
                        R.color.colorPrimaryYellow)),0, currentCountString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(currentCountString);

                totalCountString = new SpannableString(String.format(Locale.getDefault(),
                        "/%d",
                        totalCount));

            } else {
                totalCountString = String.format(Locale.getDefault(),
                        "%d/%d",
                        currentCount, totalCount);
            }


            spannableStringBuilder.append(totalCountString);
        }

        return SpannableString.valueOf(spannableStringBuilder);
    }

    /**
     * Builds the player on the first call, attaches this block, prepares it with this block's
     * composition and leaves it paused. Later calls return the cached player, so a different
     * nextBlock has no effect until setPlayer clears it.
     */
    public P4PExoPlayer getPlayer(Context context, @Nullable BlockWorkout nextBlock) {
        if (player == null) {
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
            AdaptiveTrackSelection.Factory videoTrackSelectionFactory =
                    new AdaptiveTrackSelection.Factory(bandwidthMeter);
            P4PTrackSelector trackSelector =
                    new P4PTrackSelector(videoTrackSelectionFactory);

            P4PExoPlayer p4PExoPlayer =
                    new P4PExoPlayer(new P4PRenderersFactory(context), trackSelector, new DefaultLoadControl());
            p4PExoPlayer.setBlockWorkout(this);
            // Preparing builds the whole composition, including Realm lookups, on the calling
            // thread.
            p4PExoPlayer.prepare(getBlockMediaSource(context, nextBlock));
            p4PExoPlayer.setPlayWhenReady(false);

            player = p4PExoPlayer;
        }

        return player;
    }

    /**
     * Compares every field, including the cached duration, the built durations and the player, so
     * two blocks with the same structure can differ once one has been built or measured.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BlockWorkout that = (BlockWorkout) o;

        if (countUpdateLeadUs != that.countUpdateLeadUs) return false;
        if (showNextLeadUs != that.showNextLeadUs) return false;
        if (workoutId != that.workoutId) return false;
        if (index != that.index) return false;
        if (countValue != that.countValue) return false;
        if (weightLevel != that.weightLevel) return false;
        if (musicItemId != that.musicItemId) return false;
        if (cachedDurationUs != that.cachedDurationUs) return false;
        if (compositionPrefixDurationUs != that.compositionPrefixDurationUs) return false;
        if (changeSideDurationUs != that.changeSideDurationUs) return false;
        if (countingType != that.countingType) return false;
        if (exeId != null ? !exeId.equals(that.exeId) : that.exeId != null) return false;
        return player != null ? player.equals(that.player) : that.player == null;

    }

    /**
     * Hashes the same fields that equals compares, so the hash changes whenever caching or
     * building changes those fields.
     */
    @Override
    public int hashCode() {
        int result = (int) (countUpdateLeadUs ^ (countUpdateLeadUs >>> 32));
        result = 31 * result + (int) (showNextLeadUs ^ (showNextLeadUs >>> 32));
        result = 31 * result + (int) (workoutId ^ (workoutId >>> 32));
        result = 31 * result + index;
        result = 31 * result + (countingType != null ? countingType.hashCode() : 0);
        result = 31 * result + (exeId != null ? exeId.hashCode() : 0);
        result = 31 * result + countValue;
        result = 31 * result + weightLevel;
        result = 31 * result + (int) (musicItemId ^ (musicItemId >>> 32));
        result = 31 * result + (int) (cachedDurationUs ^ (cachedDurationUs >>> 32));
        result = 31 * result + (player != null ? player.hashCode() : 0);
        result = 31 * result + (int) (compositionPrefixDurationUs ^ (compositionPrefixDurationUs >>> 32));
        result = 31 * result + (int) (changeSideDurationUs ^ (changeSideDurationUs >>> 32));
        return result;
    }

    public long getWorkoutId() {
        return workoutId;
    }

    public ExerciseCountingType getCountingType() {
        return countingType;
    }

    public String getExeId() {
        return exeId;
    }

    public int getCountValue() {
        return countValue;
    }

    /**
     * Recovery blocks take the yellow primary color and exercises the blue one.
     */
    @ColorInt
    public int getColor() {
        return ResourceUtils.getColor(isRecovery() ?
                R.color.colorPrimaryYellow : R.color.colorPrimaryBlue);
    }

    /**
     * The secondary variants of the same two colors.
     */
    @ColorInt
    public int getLightColor() {
        return ResourceUtils.getColor(isRecovery() ?
                R.color.colorSecondaryYellow : R.color.colorSecondaryBlue);
    }

    public int getIndex() {
        return index;
    }

    /**
     * Setting null makes the next getPlayer call build and prepare a new player.
     */
    public void setPlayer(P4PExoPlayer player) {
        this.player = player;
    }

    /**
     * Doubles the count for double-sided exercises, for example 10 reps become 20. Recovery blocks
     * skip Realm; exercise blocks need the exercise row to exist because it is dereferenced.
     */
    public int totalCountValue() {
        if (!isRecovery()) {
            Realm realm = Realm.getDefaultInstance();
            Exercise exercise = realm.where(Exercise.class)
                    .equalTo("eID", exeId).findFirst();
            boolean doubleSided = exercise.getExesidestype() == ExerciseSideType.DOUBLE;
            realm.close();
            if (doubleSided) {
                return getCountValue()*2;
            }
        }
        return getCountValue();
    }

    /**
     * Music is read only when the composition is built, so this must be called before
     * getBlockMediaSource or getPlayer.
     */
    public void setMusicItemId(long musicItemId) {
        this.musicItemId = musicItemId;
    }

    /**
     * Meaningful only after getBlockMediaSource has run.
     */
    public long getCompositionPrefixDurationUs() {
        return compositionPrefixDurationUs;
    }

    public long getChangeSideDurationUs() {
        return changeSideDurationUs;
    }

    /**
     * Sums the same phrase durations that addStartSequence or the recovery branch lays down,
     * without building sources, so the previous block can extend its music and video into this
     * block's intro. The exercise phrases are LetStart or NextExercise, the local title and aux
     * audio, GetIntoStartingPosition, ThreeTwoOne and Go. Recovery uses the recovery-time phrase
     * plus the local aux audio.
     */
    public long getEstimatedPrefixDurationUs() {
        if (isRecovery()) {
            long prefixDuration = 0L;
            AdditionalAudio dialogAudio =
                    new AdditionalAudio(AdditionalAudio.Type.RecoveryTime);
            prefixDuration += dialogAudio.getDurationUs();
            String uriForRecoveryAux = LocalMediaManager.urlForFileName(getFileForAuxAudio(false));
            if (uriForRecoveryAux != null) {
                prefixDuration += LocalMediaManager.mediaUrlDurationUs(uriForRecoveryAux);
            }
            return prefixDuration;
        }

        Realm realm = Realm.getDefaultInstance();
        Exercise fullExercise = realm.where(Exercise.class)
                .equalTo("eID", exeId)
                .findFirst();

        long prefixDuration = 0L;

        AdditionalAudio dialogAudio =
                getIndex() == 0 ? new AdditionalAudio(AdditionalAudio.Type.LetStart)
                        : new AdditionalAudio(AdditionalAudio.Type.NextExercise);
        prefixDuration += dialogAudio.getDurationUs();

        // check file for local disk and add if any
        String audioTitleFileUrl = ExerciseUtils.getAudioTitleLocalUrl(fullExercise);
        if (audioTitleFileUrl != null) {
            long localFileDurationUs = LocalMediaManager.mediaUrlDurationUs(audioTitleFileUrl);
            // As in addStartSequence, a negative duration result leaves the file out of the sum.
            if (localFileDurationUs > -1L) {
                prefixDuration += localFileDurationUs;
            }
        }

        // check file for local disk and add if any
        String audioFileUrl = LocalMediaManager.urlForFileName(getFileForAuxAudio(false));
        if (audioFileUrl != null) {
            long localFileDurationUs = LocalMediaManager.mediaUrlDurationUs(audioFileUrl);
            if (localFileDurationUs > -1L) {
                prefixDuration += localFileDurationUs;
            }
        }

        dialogAudio =
                new AdditionalAudio(AdditionalAudio.Type.GetIntoStartingPosition);
        prefixDuration += dialogAudio.getDurationUs();

        dialogAudio =
                new AdditionalAudio(AdditionalAudio.Type.ThreeTwoOne);
        prefixDuration += dialogAudio.getDurationUs();

        dialogAudio =
                new AdditionalAudio(AdditionalAudio.Type.Go);
        prefixDuration += dialogAudio.getDurationUs();

        realm.close();

        return prefixDuration;
    }

    /**
     * Normalises the field as a side effect: 0 when the exercise is missing, and 1 when a weight
     * can be assigned but none is set. Other values are returned unchanged.
     */
    public int getWeightLevel() {
        Realm realm = Realm.getDefaultInstance();
        Exercise exercise = realm.where(Exercise.class)
                .equalTo("eID", exeId)
                .findFirst();

        if (exercise==null) {
            weightLevel = 0;
        } else {
            if (ExerciseUtils.canBeAssignedWeightLevel(exercise) && weightLevel == 0) {
                weightLevel = 1;
            }
        }

        realm.close();
        return weightLevel;
    }

    /**
     * The next cachedDuration call recomputes the duration.
     */
    public void clearCachedDuration() {
        this.cachedDurationUs = 0L;
    }

    /**
     * 0 counts as not computed, so a block whose real duration is 0 queries Realm on every call.
     */
    public long cachedDuration() {
        if (cachedDurationUs == 0) {
            cachedDurationUs = durationUs();
        }
        return cachedDurationUs;
    }
}
