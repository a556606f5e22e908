/*
 * Models one block of a workout, either an exercise set or a recovery period, and turns it into an
 * ExoPlayer timeline. A block is read from a config string such as "e:12|r:10|w:1" and matched to
 * its Workout in the default Realm by eID; most methods open that Realm and close it before they
 * return. createMediaSource places loop video, spoken prompts, optional media-link filler, count
 * sounds and timed events at microsecond positions, then merges these layers into one
 * MergingMediaSource, which getPlayer prepares once and caches. Each block extends its tail by the
 * next block's computeLeadInDurationUs so that the next lead-in is covered, and that value must
 * match what appendLeadInSegments really places. The lead-in, side-change and total durations are
 * held in fields.
 */
package net.p4p.arms.media;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.google.android.exoplayer2.C;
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
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Pattern;

import net.p4p.arms.CategoryApp;
import net.p4p.arms.language.Language;
import net.p4p.arms.concat.ConcatenatingMediaSource;
import net.p4p.arms.concat.CustomRenderersFactory;
import net.p4p.arms.concat.CustomTrackSelector;
import net.p4p.arms.concat.WorkoutPlayer;
import net.p4p.arms.prompts.PromptSound;
import net.p4p.arms.recovery.RecoverySource;
import net.p4p.arms.common.util.ColorUtils;
import net.p4p.arms.util.ConnectionUtils;
import net.p4p.arms.util.ErrorLogger;
import net.p4p.arms.common.util.LinkUtils;
import net.p4p.arms.util.MediaHelper;
import net.p4p.arms.util.WorkoutListUtils;
import net.p4p.arms.util.WorkoutQuery;
import net.p4p.arms.engine.exoplayer.timeddata.TimedData;
import net.p4p.arms.engine.exoplayer.timeddata.TimedDataSource;
import net.p4p.seven.R;

import app.model.item.Link;
import app.workout.CountingMode;
import app.workout.DisplayMode;
import app.workout.Workout;
import app.model.layout.BlockType;
import app.model.layout.LayoutBlock;

public class BlockWorkout {

    private static final String TAG = BlockWorkout.class.getSimpleName();
    /**
     * Each rep's COUNT_UPDATE fires this long before the rep's loop ends: 1,000,000 µs.
     */
    private long countOffsetUs = 1000000;
    /**
     * SHOW_NEXT fires this long before counting ends: 5,000,000 µs.
     */
    private long showNextOffsetUs = 5000000;

    /**
     * Must parse as an int, because isRecovery runs Integer.parseInt on it; "0" marks a recovery
     * block.
     */
    private String exerciseId;
    private int amount;
    /**
     * 0 selects the LetStart intro prompt and any other value selects NextExercise, both in the
     * lead-in and in computeLeadInDurationUs.
     */
    private int index;
    /**
     * getWeightFlag may overwrite this from Realm data, so read it through that getter.
     */
    private int weightFlag;
    private long workoutId;
    /**
     * Stays null if the config has no "r" or "s" tag; the switch-based label methods and
     * toConfigString then cannot produce a result.
     */
    private CountingMode countingType;
    /**
     * Id of a Link row; only when it is above 0 is media-link filler added to the timeline.
     */
    private long mediaId;
    /**
     * 0 means not computed yet; getDurationUs fills it lazily.
     */
    private long cachedDurationUs;
    /**
     * Set by createMediaSource (by appendLeadInSegments for exercises), so it stays 0 until a
     * media source has been built.
     */
    private long leadInDurationUs;
    private WorkoutPlayer player;
    /**
     * Written by appendChangeSideSegments; only double-sided exercises set it.
     */
    private long changeSideDurationUs;

    /**
     * index 0 selects the LetStart intro; workoutId is passed on to the Realm helpers.
     */
    public BlockWorkout(String config, int index, long workoutId){
        this.index = index;
        this.workoutId = workoutId;
        // Tags missing from the config leave their fields at Java defaults, for example weightFlag
        // 0 and countingType null.
        parseConfig(config);
    }

    /**
     * index and workoutId stay 0 here, so a block built this way plays the LetStart intro.
     */
    public BlockWorkout(String exerciseId, int countValue, CountingMode countingMode, int weightFlag){
        this.exerciseId = exerciseId;
        this.amount = countValue;
        this.countingType = countingMode;
        this.weightFlag = weightFlag;
    }

    /**
     * Builds and prepares the player on the first call only; later calls return the cached
     * instance even if a different nextWorkout is passed, because the next block only shapes the
     * timeline built the first time.
     */
    public WorkoutPlayer getPlayer(Context context, BlockWorkout nextWorkout){

        if (player == null) {

            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
            AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);

            CustomTrackSelector trackSelector = new CustomTrackSelector(videoTrackSelectionFactory);

            WorkoutPlayer workoutPlayer = new WorkoutPlayer(new CustomRenderersFactory(context), trackSelector, new DefaultLoadControl());

            // The block is attached before prepare, so the player already knows its block when the
            // timeline built by createMediaSource arrives.
            workoutPlayer.setBlockWorkout(this);
            workoutPlayer.prepare(createMediaSource(context, nextWorkout));
            // Prepared but paused; the caller starts playback when it switches to this block.
            workoutPlayer.setPlayWhenReady(false);

            player = workoutPlayer;
        }

        return player;
    }

    public void setMediaId(long mediaId) {
        this.mediaId = mediaId;
    }

    /**
     * Every field is compared, including the cached durations and the player, so two blocks parsed
     * from the same config can stop being equal once one of them has computed a duration or built
     * a player.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || BlockWorkout.class != o.getClass()) return false;

        BlockWorkout block = (BlockWorkout) o;

        if (countOffsetUs != block.countOffsetUs) return false;
        if (showNextOffsetUs != block.showNextOffsetUs) return false;
        if (workoutId != block.workoutId) return false;
        if (index != block.index) return false;
        if (amount != block.amount) return false;
        if (weightFlag != block.weightFlag) return false;
        if (mediaId != block.mediaId) return false;
        if (cachedDurationUs != block.cachedDurationUs) return false;
        if (leadInDurationUs != block.leadInDurationUs) return false;
        if (changeSideDurationUs != block.changeSideDurationUs) return false;
        if (countingType != block.countingType) return false;
        if (exerciseId != null ? !exerciseId.equals(block.exerciseId) : block.exerciseId != null) return false;
        return player != null ? player.equals(block.player) : block.player == null;

    }

    /**
     * Total counting time in microseconds, without the lead-in. A 30-second DOUBLE exercise gives
     * 30 × 1,000,000 × 2 = 60,000,000 µs, reps are delegated to WorkoutListUtils.calcSetDuration,
     * and a recovery of N seconds gives N × 1,000,000.
     */
    public long computeDurationUs() {
        long total = 0;

        if (!isRecovery()) {
            int timesMultiplier = 1;

            // Only exercise blocks need the Workout row; if eID is not found, the total stays 0.
            Realm realm = Realm.getDefaultInstance();
            RealmQuery<Workout> result = realm.where(Workout.class);
            result.equalTo("eID", exerciseId);
            Workout workout = result.findFirst();

            // A missing Workout leaves total at 0, and getDurationUs will then compute it again on
            // each call.
            if (workout != null) {
                if (countingType == CountingMode.SECONDS){
                    if (workout.getDisplayMode() == DisplayMode.DOUBLE){
                        timesMultiplier = 2;
                        total = total + ((long) getAmount() * 1000000 * timesMultiplier);
                    } else {
                        total = total + ((long) getAmount() * 1000000 * timesMultiplier);
                    }
                } else {
                    // The rep duration depends on the workout's own settings for this workoutId,
                    // not only on the amount.
                    total = total + WorkoutListUtils.calcSetDuration(workout, getAmount(), workoutId);
                }
            }
            realm.close();
        } else {
            // Recovery time is the amount in whole seconds converted to µs.
            total = total + ((long) getAmount() * 1000000);
        }
        return total;
    }

    /**
     * Recovery blocks use the yellow primary color and exercises the blue one; getLightColor
     * mirrors this with the secondary shades.
     */
    public int getColor(){
        return ColorUtils.getColor(isRecovery() ? R.color.colorPrimaryYellow : R.color.colorPrimaryBlue);
    }

    public int getIndex() {
        return index;
    }

    public int getLightColor(){
        return ColorUtils.getColor(isRecovery() ? R.color.colorSecondaryYellow : R.color.colorSecondaryBlue);
    }

    /**
     * Uses the same field set as equals, so equal blocks hash equally; the hash also changes as
     * the cached durations or the player are set.
     */
    @Override
    public int hashCode() {
        int result = (int) (countOffsetUs ^ (countOffsetUs >>> 32));
        result = 31 * result + (int) (showNextOffsetUs ^ (showNextOffsetUs >>> 32));
        result = 31 * result + (int) (workoutId ^ (workoutId >>> 32));
        result = 31 * result + index;
        result = 31 * result + (countingType != null ? countingType.hashCode() : 0);
        result = 31 * result + (exerciseId != null ? exerciseId.hashCode() : 0);
        result = 31 * result + amount;
        result = 31 * result + weightFlag;
        result = 31 * result + (int) (mediaId ^ (mediaId >>> 32));
        result = 31 * result + (int) (cachedDurationUs ^ (cachedDurationUs >>> 32));
        result = 31 * result + (player != null ? player.hashCode() : 0);
        result = 31 * result + (int) (leadInDurationUs ^ (leadInDurationUs >>> 32));
        result = 31 * result + (int) (changeSideDurationUs ^ (changeSideDurationUs >>> 32));
        return result;
    }

    /**
     * Lazy cache keyed on 0. A block whose computed duration is really 0 repeats the Realm lookup
     * on every call.
     */
    public long getDurationUs() {

        if (cachedDurationUs == 0){
            cachedDurationUs = computeDurationUs();
        }

        return cachedDurationUs;
    }

    /**
     * Writes the same tag layout that parseConfig reads, with the counting tag name taken from
     * CountingMode.getCountingName(). The "w" tag is written only when the field is non-zero, but
     * its value comes from getWeightFlag(), which may rewrite the field from Realm first.
     */
    public String toConfigString(){
        return "e:"+exerciseId+"|"+countingType.getCountingName()+":"+amount+(weightFlag != 0 ? "|w:"+getWeightFlag() : "");
    }

    public long getChangeSideDurationUs() {
        return changeSideDurationUs;
    }

    /**
     * 0 until createMediaSource has run for this block.
     */
    public long getLeadInDurationUs() {
        return leadInDurationUs;
    }

    public int getAmount() {
        return amount;
    }

    public CountingMode getCountingType() {
        return countingType;
    }

    /**
     * Lead-in before this block's counting starts. For an exercise it is the intro prompt, the
     * image, the count audio and the three starting prompts. For recovery it is the recovery
     * prompt and the count audio. It must add up the same items that appendLeadInSegments and the
     * recovery branch of createMediaSource place, because the previous block extends its video and
     * media link by this amount.
     */
    public long computeLeadInDurationUs() {
        long duration = 0;
        if (isRecovery()) {
            PromptSound intro = new PromptSound(PromptSound.PromptType.RecoveryTime);

            duration = duration + intro.getDurationUs();

            // The count audio adds time only when its file is already cached; a missing file adds
            // nothing, and appendLeadInSegments and the recovery branch of createMediaSource skip
            // it too.
            String audioFilePath = MediaFileUtils.getCachedFilePath(buildAudioPath(false));

            if (audioFilePath != null) {
                duration = duration + MediaFileUtils.getDurationUs(audioFilePath);
            }

        } else {

            PromptSound intro;
            Realm realm = Realm.getDefaultInstance();
            RealmQuery<Workout> results = realm.where(Workout.class);
            results.equalTo("eID", exerciseId);
            Workout workout = results.findFirst();


            // The intro choice must match appendLeadInSegments, where index 0 also picks LetStart.
            if (getIndex() == 0) {
                intro = new PromptSound(PromptSound.PromptType.LetStart);
            } else {
                intro = new PromptSound(PromptSound.PromptType.NextExercise);
            }

            duration = duration + intro.getDurationUs();

            String imagePath = WorkoutListUtils.getLocalImagePath(workout);

            if (imagePath != null) {
                long imageDuration = MediaFileUtils.getDurationUs(imagePath);
                // A duration of -1 from MediaFileUtils is not added, the same skip that
                // appendLeadInSegments applies.
                if (imageDuration > -1) {
                    duration = duration + imageDuration;
                }
            }

            String exerciseAudioPath = MediaFileUtils.getCachedFilePath(buildAudioPath(false));

            if (exerciseAudioPath != null) {
                // Same -1 guard as the image, so an unreadable count file adds no time.
                if (MediaFileUtils.getDurationUs(exerciseAudioPath) > -1) {
                    duration = duration + MediaFileUtils.getDurationUs(exerciseAudioPath);
                }
            }

            //Time to get in to starting position
            intro = new PromptSound(PromptSound.PromptType.GetIntoStartingPosition);
            duration = duration + intro.getDurationUs();

            intro = new PromptSound(PromptSound.PromptType.ThreeTwoOne);
            duration = duration + intro.getDurationUs();

            intro = new PromptSound(PromptSound.PromptType.Go);
            duration = duration + intro.getDurationUs();

            realm.close();
        }

        return duration;
    }

    /**
     * Collects the remote media this block still needs: the exercise's missing media, its set
     * media for this workoutId and, when asked, the count audio. The HashSet drops duplicate
     * paths.
     */
    public List<String> getDownloadPaths(boolean forceCount) {

        Set<String> paths = new HashSet<>();

        Realm realm = Realm.getDefaultInstance();
        RealmQuery<Workout> workoutQuery = realm.where(Workout.class);
        workoutQuery.equalTo("eID", exerciseId);
        Workout workout = workoutQuery.findFirst();

        if (workout != null) {
            paths.addAll(WorkoutListUtils.getMissingMediaPaths(workout));
            // WorkoutQuery.findWorkout is called with the Realm row's own eid and this block's
            // workoutId.
            paths.addAll(WorkoutQuery.collectSetMediaPaths(WorkoutQuery.findWorkout(workout.getEid(), workoutId)));
        }

        // The count audio URL is only considered when the caller forces it and a network
        // connection is present; offline, the list holds the media paths alone.
        if (forceCount && ConnectionUtils.isNetworkConnected()) {
            if (isValidCount()) {
                String url = buildAudioPath(true);
                String audioFile = MediaFileUtils.getCachedFilePath(buildAudioPath(false));

                // The URL is added only when nothing is cached under the short file name and
                // buildAudioPath(true) found a count audio file for this count.
                if (audioFile == null && url != null) {
                    paths.add(url);
                }
            } else {
                Log.e(TAG, "############ Block - INVALID countValue, " + getAmount());
            }
        }

        realm.close();

        // Order is not preserved, because the paths come out of a HashSet.
        return new ArrayList<>(paths);
    }

    public String getExerciseId() {
        return exerciseId;
    }

    /**
     * Builds the count audio file name for this block. With fullPath set, returns the
     * full url if the count has a count audio file, otherwise null.
     */
    public String buildAudioPath(boolean fullPath) {
        String url;
        String fileName;
        boolean foundMatch = false;
        String timerSuffix;

        Realm realm = Realm.getDefaultInstance();

        // The selected language's short name is appended to every count file name, so each
        // language has its own count audio.
        String languageShortName = Language.selectedLanguage.getShortName();

        if (countingType == CountingMode.SECONDS){

            url = CategoryApp.context.getResources().getString(R.string.base_url_aux_audios_seconds);

            int countValue = getAmount();

            // Recovery blocks skip the lookup, and an exercise not in Realm yet counts one side.
            if (!isRecovery()) {
                // double-sided exercises count both sides
                RealmQuery<Workout> results = realm.where(Workout.class);
                results.equalTo("eID", exerciseId);
                Workout workout = results.findFirst();

                if (workout != null && workout.getDisplayMode() == DisplayMode.DOUBLE){
                    countValue = countValue * 2;
                }
            }

            // Seconds counts that have a count audio file. For a DOUBLE exercise the doubled count
            // is checked: 15 s per side becomes 30, which matches, and the file name is
            // "30_sec_<lang>.mp3".
            int[] timersList = new int[]{10, 15, 20, 25, 30, 35, 40, 45, 50, 60};

            for (int i : timersList) {
                if (countValue == i) {
                    foundMatch = true;
                    break;
                }
            }

            timerSuffix = "%d_sec_%s.mp3";
            // Locale.ENGLISH keeps the digits ASCII whatever the device locale is.
            fileName = String.format(Locale.ENGLISH, timerSuffix, countValue, languageShortName);

        } else {

            url = CategoryApp.context.getResources().getString(R.string.base_url_aux_audios_repetitions);

            int countValue = getAmount();

            if (!isRecovery()) {
                // double-sided exercises count both sides
                RealmQuery<Workout> results = realm.where(Workout.class);
                results.equalTo("eID", exerciseId);
                Workout workout = results.findFirst();
                if (workout != null && workout.getDisplayMode() == DisplayMode.DOUBLE){
                    countValue = countValue * 2;
                }
            }

            // Rep counts that have a count audio file: 1 to 20, then 25 to 50 in steps of 5, then
            // 60 to 100 in steps of 10.
            int[] timersList = new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 25, 30, 35, 40, 45, 50, 60, 70, 80, 90, 100};

            for (int i : timersList) {
                if (countValue == i) {
                    foundMatch = true;
                    break;
                }
            }

            timerSuffix = "%d_rep_%s.mp3";
            fileName = String.format(Locale.ENGLISH, timerSuffix, countValue, languageShortName);
        }

        if (fullPath){
            // Without fullPath, the bare file name is returned even when no file exists for the
            // count; callers pass it to MediaFileUtils.getCachedFilePath.
            fileName = foundMatch ? String.format("%s/%s", url, fileName) : null;
        }

        realm.close();

        return fileName;
    }

    /**
     * Compact label for lists. REPS gives "x 10", with the leading "x" shrunk to 65 %. SECONDS
     * gives m:ss, so 90 becomes "1:30".
     */
    public SpannableString getShortLabel(){
        SpannableString spannable = null;

        switch (countingType) {
            case REPS:
                spannable = new SpannableString("x " + getAmount());
                // The span covers only index 0 to 1, which is the "x".
                spannable.setSpan(new RelativeSizeSpan(0.65f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case SECONDS:
                spannable = new SpannableString(String.format(Locale.getDefault(), "%d:%02d", getAmount()/60, getAmount()%60));
                break;
        }

        return spannable;
    }

    /**
     * Like getShortLabel, but REPS shows the bare number with no "x" prefix.
     */
    public SpannableString getCountText(){
        SpannableString spannableString = null;

        switch (countingType) {
            case REPS:
                spannableString = new SpannableString(String.valueOf(getAmount()));
                break;
            case SECONDS:
                spannableString = new SpannableString(String.format(Locale.getDefault(), "%d:%02d", getAmount()/60, getAmount()%60));
                break;
        }

        return spannableString;
    }

    public void setPlayer(WorkoutPlayer player) {
        this.player = player;
    }

    /**
     * Reads the flag from Realm and stores the result in the field. An unknown exercise resets it
     * to 0. An exercise with a listed group turns 0 into 1 and keeps any other value. Otherwise
     * the parsed value stays.
     */
    public int getWeightFlag() {
        Realm realm = Realm.getDefaultInstance();

        RealmQuery<Workout> workoutQuery = realm.where(Workout.class);
        workoutQuery.equalTo("eID", exerciseId);
        Workout workout = workoutQuery.findFirst();

        if (workout == null) {
            weightFlag = 0;
        } else if (WorkoutListUtils.hasListedGroup(workout)) {
            if (weightFlag == 0){
                weightFlag = 1;
            }
        }

        realm.close();

        return weightFlag;
    }

    /**
     * Any exerciseId that parses to 0 counts as recovery, so "00" does as well.
     */
    public boolean isRecovery() {
        return (Integer.parseInt(exerciseId) == 0);
    }

    /**
     * Returns the file name of the loop video: the SIMPLE layout is used first, and the LEFT one
     * if there is none.
     */
    public String getLoopName() {
        Realm realm = Realm.getDefaultInstance();
        LayoutBlock layout = MediaHelper.findSetting(exerciseId, workoutId, BlockType.SIMPLE, realm);

        if (layout == null) {
            layout = MediaHelper.findSetting(exerciseId, workoutId, BlockType.LEFT, realm);
        }

        String name = null;

        if (layout != null) {
            // Keeps the text after the last '/': ".../loops/a.mp4" gives "a.mp4". Text without '/'
            // gives lastIndexOf -1 + 1 = 0, so the whole text is kept.
            name = layout.getText().substring(layout.getText().lastIndexOf('/')+1);
        }

        realm.close();

        return name;
    }

    /**
     * Right-side loop file name for double-sided exercises, cut from the RIGHT layout the same way
     * as getLoopName; null if no RIGHT layout exists.
     */
    public String getRightSideName() {
        Realm realm = Realm.getDefaultInstance();
        LayoutBlock layout = MediaHelper.findSetting(exerciseId, workoutId, BlockType.RIGHT, realm);

        String name = null;

        if (layout != null) {
            name = layout.getText().substring(layout.getText().lastIndexOf('/')+1);
        }

        realm.close();

        return name;
    }

    /**
     * Recovery blocks get a fixed string resource; exercises get the Workout's localized name.
     */
    public String getTitle() {
        if (isRecovery()) {
            return CategoryApp.context.getString(R.string.title_exercise_recovery);
        }

        String name;

        Realm realm = Realm.getDefaultInstance();

        RealmQuery<Workout> results = realm.where(Workout.class);
        results.equalTo("eID", exerciseId);
        Workout workout = results.findFirst();

        name = WorkoutListUtils.getLocalizedName(workout);

        realm.close();

        return name;
    }

    /**
     * Total count shown to the user. A DOUBLE exercise counts both sides, so 10 reps per side
     * shows 20; formatCount uses this as the denominator.
     */
    public int getDisplayCount() {
        if (!isRecovery()) {
            // double-sided exercises count both sides
            Realm realm = Realm.getDefaultInstance();
            RealmQuery<Workout> results = realm.where(Workout.class);
            results.equalTo("eID", exerciseId);
            Workout workout = results.findFirst();

            // Exercise blocks need the Workout row to exist here; the display mode is read without
            // a null check.
            if (workout.getDisplayMode() == DisplayMode.DOUBLE){
                realm.close();
                return getAmount() * 2;
            }

            realm.close();
        }

        return getAmount();
    }

    /**
     * True only if the amount is in the list for its mode. For example, 15 s is valid for recovery
     * (long list) but not for an exercise (short list). A null countingType leaves the list empty
     * and yields false.
     */
    public boolean isValidCount() {
        boolean isValid = false;
        int[] countList = new int[0];

        if (countingType == CountingMode.SECONDS) {
            // Recovery blocks use the long seconds list and exercise blocks the short one.
            countList = isRecovery() ? secondsCountsLong() : secondsCountsShort();
        }

        if (countingType == CountingMode.REPS){
            countList = repCounts();
        }

        for (int count : countList) {
            if (getAmount() == count) {
                isValid = true;
                break;
            }
        }

        return isValid;
    }

    private static int[] repCounts(){
        return new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 25, 30, 35, 40, 45, 50, 60, 70, 80, 90, 100};
    }

    private static int[] secondsCountsLong() {
        return new int[]{15, 30, 45, 60, 90, 120};
    }

    private static int[] secondsCountsShort() {
        return new int[]{10, 20, 30, 40, 50, 60};
    }

    /**
     * Reads "key:value" tags separated by '|'. Keys are matched without regard to case. Unknown
     * keys are ignored, and a repeated key overwrites the earlier value. A known key with no ':'
     * has no data[1], so the tag must carry a value.
     */
    private void parseConfig(String config){
        // split takes a regex, and '|' is a regex metacharacter, so both separators are quoted to
        // match them literally.
        String[] tags = config.split(Pattern.quote("|"));
        for (int i = 0; i < tags.length; i++) {
            String[] data = tags[i].split(Pattern.quote(":"));

            // The exercise id is kept as a string; only isRecovery parses it.
            if (data[0].equalsIgnoreCase("e")) exerciseId = data[1];
            if (data[0].equalsIgnoreCase("r")){
                countingType = CountingMode.REPS;
                amount = Integer.parseInt(data[1]);
            }
            if (data[0].equalsIgnoreCase("s")){
                countingType = CountingMode.SECONDS;
                amount = Integer.parseInt(data[1]);
            }
            if (data[0].equalsIgnoreCase("w")) weightFlag = Integer.parseInt(data[1]);
        }
    }

    /**
     * Builds the whole timeline for this block. Positions are absolute microseconds from the block
     * start, and nextBlock (null for the last block) lengthens the tail by its lead-in.
     * leadInDurationUs and changeSideDurationUs are rewritten as side effects.
     */
    public MediaSource createMediaSource(Context context, BlockWorkout nextBlock) {

        // A no-argument Handler binds to the calling thread's Looper, so this must run on a thread
        // that has one.
        Handler mainHandler = new Handler();

        String userAgent = Util.getUserAgent(context, context.getPackageName());

        // No transfer listener is passed, so the data sources report no bandwidth.
        DefaultDataSourceFactory sourceFactory = new DefaultDataSourceFactory(context, userAgent, null);
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();

        // Reset here because the recovery branch adds to it; the exercise branch overwrites it in
        // appendLeadInSegments.
        leadInDurationUs = 0;

        // Recovery blocks have no loop video: one prompt layer (intro, count audio and optional
        // media link), a countdown layer and the timed events.
        if (isRecovery()){
            ConcatenatingMediaSource promptSource = new ConcatenatingMediaSource(1);
            ConcatenatingMediaSource countdownSource = new ConcatenatingMediaSource();

            PromptSound intro = new PromptSound(PromptSound.PromptType.RecoveryTime);
            Uri introUri = Uri.parse(intro.getUri());
            ExtractorMediaSource introSource = new ExtractorMediaSource(introUri, sourceFactory, extractorsFactory, mainHandler, null);

            promptSource.addMediaSource(introSource, 0);

            // startPosition tracks the end of the prompts placed so far; counting begins there.
            long startPosition = intro.getDurationUs();
            leadInDurationUs += intro.getDurationUs();

            String audioFilePath = MediaFileUtils.getCachedFilePath(buildAudioPath(false));

            if (audioFilePath != null) {
                Uri audioUri = Uri.parse(audioFilePath);
                ExtractorMediaSource audioSource = new ExtractorMediaSource(audioUri, sourceFactory, extractorsFactory, mainHandler, null);

                // The count audio follows the intro directly, and its length moves both the
                // counting start and the lead-in.
                promptSource.addMediaSource(audioSource, startPosition);
                long audioDurationUs = MediaFileUtils.getDurationUs(audioFilePath);
                startPosition += audioDurationUs;
                leadInDurationUs += audioDurationUs;
            }

            //Add filler
            RecoverySource recoverySource = new RecoverySource(getAmount());
            // The recovery countdown starts once the prompts end.
            countdownSource.addMediaSource(recoverySource, startPosition);

            // ### COUNTER TIMES (timed data) ###
            long recoveryDuration = getAmount() * 1000000L;

            // Example: a 2,000,000 µs intro, no count audio and 30 s recovery give recoveryEnd
            // 32,000,000, with SHOW_NEXT at 27,000,000 and SWITCH_PLAYERS at 32,000,000.
            long recoveryEnd = startPosition + recoveryDuration;
            long nextStart = recoveryEnd;

            // ### TIMED DATA ###
            List<TimedData> timedData = new ArrayList<>();

            // SHOW NEXT CARD
            timedData.add(new TimedData(TimedData.TimedDataType.SHOW_NEXT, nextStart - showNextOffsetUs, null));
            // SWITCH PLAYERS
            timedData.add(new TimedData(TimedData.TimedDataType.SWITCH_PLAYERS, nextStart, null));

            // The events are built before nextStart is extended, so SHOW_NEXT and SWITCH_PLAYERS
            // keep the recovery end and ignore the next lead-in.
            TimedDataSource timedDataSource = new TimedDataSource(timedData);

            // After the switch, the media link keeps running under the next block's lead-in.
            if (nextBlock != null){
                nextStart = nextStart + nextBlock.computeLeadInDurationUs();
            }

            // ### MEDIA LINK ###
            if (mediaId > 0){
                Realm realm = Realm.getDefaultInstance();

                RealmQuery<Link> link = realm.where(Link.class);
                link.equalTo("mID", mediaId);
                Link mLink = link.findFirst();

                if (mLink != null){
                    Uri filePath = Uri.parse(LinkUtils.getLinkUrl(mLink));
                    ExtractorMediaSource middleSource = new ExtractorMediaSource(filePath, sourceFactory, extractorsFactory, mainHandler, null);
                    // Length of each media-link chunk; the link media is played from its start in
                    // pieces of this length.
                    long innerTimeOffset = 8007992;

                    ClippingMediaSource left = new ClippingMediaSource(middleSource, 0, innerTimeOffset);

                    long duration = nextStart - startPosition;
                    // The span is split into whole chunks plus a remainder. For 20,000,000 µs: 2
                    // chunks of 8,007,992 (16,015,984 µs), then a 3,984,016 µs clip.
                    int longFraction = (int) (duration / innerTimeOffset);
                    long shortFraction = duration % innerTimeOffset;

                    for (int j = 0; j < longFraction; j++) {
                        promptSource.addMediaSource(left, startPosition);
                        startPosition += innerTimeOffset;
                    }

                    // A span that divides evenly adds no remainder clip.
                    if (shortFraction > 0) {
                        ClippingMediaSource right = new ClippingMediaSource(middleSource, 0, shortFraction);
                        promptSource.addMediaSource(right, startPosition);
                    }
                }
                // Only opened when mediaId is above 0, so the close sits inside that branch.
                realm.close();
            }
            // Without a media link the prompt layer ends before the countdown, so the countdown
            // layer goes first and gives the merged timeline.
            return mediaId > 0 ? new MergingMediaSource(promptSource, countdownSource, timedDataSource)
                    : new MergingMediaSource(countdownSource, promptSource, timedDataSource);
        }

        // Both log lines call getLoopName, and each call opens Realm for its own lookup.
        Log.e(TAG, "!!!!!!!! BlockWorkout getBlockMediaSource exeId: "+exerciseId+", loopName: "+getLoopName());
        ErrorLogger.log("BlockWorkout getBlockMediaSource exeId: "+exerciseId+", loopName: "+getLoopName());

        // Exercise layers: loop video, spoken prompts, media-link filler and five-count sounds.
        // Each one is filled at absolute positions and merged at the end.
        ConcatenatingMediaSource videoSource = new ConcatenatingMediaSource();
        ConcatenatingMediaSource promptSource = new ConcatenatingMediaSource(1);

        ConcatenatingMediaSource fillerSource = new ConcatenatingMediaSource(2);
        ConcatenatingMediaSource countSoundSource = new ConcatenatingMediaSource(3);

        // ### TIMED DATA ###
        List<TimedData> timedData = new ArrayList<>();
        // show curtain offset
        timedData.add(new TimedData(TimedData.TimedDataType.SHOW_CURTAIN, 0, null));

        // intro sounds
        long startPosition = appendLeadInSegments(mainHandler, sourceFactory, extractorsFactory, videoSource, promptSource, 0);

        // hide curtain offset
        timedData.add(new TimedData(TimedData.TimedDataType.HIDE_CURTAIN, startPosition, null));

        // The lead-in returned startPosition, which is where counting begins and where the loop
        // video sits on a loop boundary.
        Realm realm = Realm.getDefaultInstance();
        RealmQuery<Workout> results = realm.where(Workout.class);
        results.equalTo("eID", exerciseId);
        Workout workout = results.findFirst();

        // Exercise blocks need their Workout row; the fields read below are not null-checked.
        boolean isDoubleTime = workout.getDisplayMode() == DisplayMode.DOUBLE;

        // timeOffset is how far the one-two sounds lead the start of counting: 200,000 µs,
        // 600,000 µs for long tempo, or 0 for seconds.
        long timeOffset = 200000;
        // isDone() selects the long tempo throughout this method: a longer lead for the one-two
        // sounds, LongOneTwo clips and a divider of 4.
        if (!workout.isDone()){
            timeOffset = timeOffset * 1;
        } else {
            timeOffset = timeOffset * 3;
        }

        // Seconds blocks have no one-two sounds, so nothing has to start ahead of counting.
        if (countingType == CountingMode.SECONDS){
            timeOffset = 0;
        }

        // Filler and one-two sounds start timeOffset before counting. For example, startPosition
        // 12,000,000 with normal tempo reps gives 11,800,000.
        long fillerStartTimeOffsetUs = startPosition - timeOffset;
        // Length of one rep's loop video; each rep places exactly one loop.
        long loopDurationUs = WorkoutListUtils.getWorkoutDuration(workout, workoutId);
        // The Workout duration, doubled for long tempo, together with the divider sets how many
        // one-two clips go into each rep.
        int countSetNew = (int) workout.getDuration() * (workout.isDone() ? 2 : 1);

        // ### STOP SOUND ###
        PromptSound intro = new PromptSound(PromptSound.PromptType.Stop);
        Uri introUri = Uri.parse(intro.getUri());
        ExtractorMediaSource stopSound = new ExtractorMediaSource(introUri, sourceFactory, extractorsFactory, mainHandler, null);
        // The stop prompt's length is reserved after counting and before the switch to the next
        // player.
        long stopOffsetUs = intro.getDurationUs();

        // ### LOOP NAME ###
        Uri filePath = Uri.parse(MediaFileUtils.getCachedFilePath(getLoopName()));
        // The loop file must already be cached; its path comes from the loop name.
        ExtractorMediaSource loopSource = new ExtractorMediaSource(filePath, sourceFactory, extractorsFactory, mainHandler, null);

        // position up to which the loop video has been placed
        long endPositionUs;
        // position up to which the loop video has to be filled
        long loopEndUs = startPosition;

        // ### COUNTER ###
        long countUpdateTimeUs;

        // End of the left side's counting for REPS, or the counting start for other cases; it
        // becomes countEndUs when no other end is set.
        long doubleTimePosition;
        long switchPlayersTimeOffsetUs;
        long workoutReadyTimeOffsetUs;

        // Reps: one loop per rep, with a count event 1 s before each loop ends.
        if (countingType == CountingMode.REPS){
            int countValue = getAmount();
            endPositionUs = startPosition;
            // APPEND LEFT SIDE OF EXERCISE AND COUNT REPS
            for (int i = 1; i <= countValue; i++) {

                // Example: starting at 10,000,000 µs with a 3,000,000 µs loop, rep 1 ends at
                // 13,000,000 and its count update fires at 12,000,000.
                videoSource.addMediaSource(loopSource, endPositionUs);
                endPositionUs = endPositionUs + loopDurationUs;

                countUpdateTimeUs = endPositionUs - countOffsetUs;

                timedData.add(new TimedData(TimedData.TimedDataType.COUNT_UPDATE, countUpdateTimeUs, formatCount(i, getDisplayCount())));

                // play count sound every 5th step
                if (i != 0 && i % 5 == 0) {

                    // A spoken count every fifth rep (5, 10, …), placed 500,000 µs before that
                    // rep's count update.
                    PromptSound promptSound = new PromptSound(PromptSound.PromptType.Count5, i);
                    Uri countUri = Uri.parse(promptSound.getUri());
                    ExtractorMediaSource countSource = new ExtractorMediaSource(countUri, sourceFactory, extractorsFactory, mainHandler, null);

                    countSoundSource.addMediaSource(countSource, countUpdateTimeUs - 500000);
                }
            }

            // show next text offset
            workoutReadyTimeOffsetUs = endPositionUs - showNextOffsetUs;

            // WORKOUT IS SINGLE TIME
            if (!isDoubleTime){

                // Single-sided: counting ends here, and then the stop prompt's time is added.
                doubleTimePosition = endPositionUs;

                // APPEND STOP SOUND OFFSET
                endPositionUs = endPositionUs + stopOffsetUs;
            } else {
                // Double-sided: the left side leaves countEndUs at the counting start until the
                // right side sets the real end.
                doubleTimePosition = startPosition;
            }

            // find next global index with offset
            if (nextBlock != null && !isDoubleTime){

                // Single-sided blocks run the loop past the stop prompt and under the next block's
                // lead-in; double-sided ones leave loopEndUs at startPosition, so the fill loop
                // below adds nothing.
                loopEndUs = nextBlock.computeLeadInDurationUs() + endPositionUs;
            }

            // SWITCH PLAYERS
            switchPlayersTimeOffsetUs = endPositionUs;
        } else {
            // Seconds: no loop has been placed yet, so the fill loop below covers the whole
            // countdown.
            endPositionUs = startPosition;
            doubleTimePosition = endPositionUs;
            // Placeholders; the SECONDS branch below always sets both.
            switchPlayersTimeOffsetUs = 0;
            workoutReadyTimeOffsetUs = 0;
        }

        long countEndUs;

        // Countdown events once per second. A single-sided 30 s block shows 0:30 down to 0:00 (31
        // events). A double-sided one starts at twice the amount, so the left side shows 1:00 down
        // to 0:30.
        if (countingType == CountingMode.SECONDS) {
            int countValue = getAmount();

            // For seconds, counting ends amount × 1,000,000 µs after the counting start.
            countEndUs = countValue * 1000000L + endPositionUs;

            // The shown time starts from the total of both sides, so the right-side countdown
            // continues from where the left one stops.
            int newValue = isDoubleTime ? countValue * 2 : countValue;

            long timeMark = endPositionUs;

            // COUNT DOWN TIMER
            for (int i = 0; i <= countValue; i++) {

                // i runs up to countValue inclusive, so the last left-side event lands exactly at
                // countEndUs.
                timedData.add(new TimedData(TimedData.TimedDataType.COUNT_UPDATE, timeMark, formatTime(newValue - i)));

                timeMark = timeMark + 1000000;
            }

            // SHOW_NEXT is 5 s before this side's countdown ends.
            workoutReadyTimeOffsetUs = countEndUs - showNextOffsetUs;

            // WORKOUT IS SINGLE TIME
            if (!isDoubleTime){

                // APPEND STOP SOUND OFFSET
                switchPlayersTimeOffsetUs = countEndUs + stopOffsetUs;
            } else {
                // On double-sided blocks, switchPlayersTimeOffsetUs marks only where the left countdown
                // ends so loopEndUs can use it; the right side replaces it. countEndUs goes back
                // to the counting start until the right side sets it.
                switchPlayersTimeOffsetUs = countEndUs;
                countEndUs = doubleTimePosition;
            }

            // find next global index with offset
            if (nextBlock != null && !isDoubleTime){

                // The loop fill runs on under the next block's lead-in, as in the reps branch.
                loopEndUs = switchPlayersTimeOffsetUs + nextBlock.computeLeadInDurationUs();
            } else {
                // Without a next block, or for a double-sided block, the loop fills only to the
                // switch point (the left countdown end).
                loopEndUs = switchPlayersTimeOffsetUs;
            }
        } else {
            // Reps: single-sided blocks end at the last rep, and double-sided ones keep the
            // counting start for now.
            countEndUs = doubleTimePosition;
        }

        // Fills up to loopEndUs with whole loops and clips the last one. For example,
        // endPositionUs 40,000,000, loopEndUs 47,500,000 and a 3,000,000 loop give two full loops
        // to 46,000,000 and a 1,500,000 µs clip.
        while (endPositionUs < loopEndUs) {
            long diff = loopEndUs - endPositionUs;
            if (diff >= loopDurationUs){
                videoSource.addMediaSource(loopSource, endPositionUs);
                endPositionUs = endPositionUs + loopDurationUs;
            } else {
                // The clip takes the loop's first diff µs, so the video stops exactly at
                // loopEndUs.
                ClippingMediaSource loopPart = new ClippingMediaSource(loopSource, 0, diff);
                videoSource.addMediaSource(loopPart, endPositionUs);
                endPositionUs = endPositionUs + diff;
            }
        }

        // One-two tempo sounds for the reps, starting timeOffset before counting.
        if (countingType == CountingMode.REPS) {

            PromptSound.PromptType oneTwoType = workout.isDone() ? PromptSound.PromptType.LongOneTwo : PromptSound.PromptType.OneTwo;
            PromptSound oneTwoSound =  new PromptSound(oneTwoType);

            Uri oneUri = Uri.parse(oneTwoSound.getUri());
            ExtractorMediaSource soundSource = new ExtractorMediaSource(oneUri, sourceFactory, extractorsFactory, mainHandler, null);

            // Each one-two clip spans 2 s of tempo at normal tempo and 4 s at long tempo, so the
            // clips step through the reps at the matching pace.
            int divider = workout.isDone() ? 4 : 2;
            // Clip length is 1,000,999 µs × divider: 2,001,998 µs at normal tempo.
            long soundDurationUs = 1000999L * divider;
            ClippingMediaSource one = new ClippingMediaSource(soundSource, 0, soundDurationUs);

            // Integer division: countSetNew 4 with divider 2 gives 2 clips per rep, and
            // countSetNew 3 gives only 1.
            int additionCount = countSetNew / divider;

            // Example: 10 reps × 2 clips per rep = 20 clips placed back to back.
            int additionParts = getAmount() * additionCount;

            // The clips start at fillerStartTimeOffsetUs, so they run 0.2 s or 0.6 s ahead of the
            // counted loops.
            long soundPositionUs = fillerStartTimeOffsetUs;

            for (int i = 0; i < additionParts; i++) {
                promptSource.addMediaSource(one, soundPositionUs);
                soundPositionUs = soundPositionUs + soundDurationUs;
            }

            // Single-sided reps put the stop prompt right after the last one-two clip;
            // double-sided ones still have the right side to add.
            if (!isDoubleTime){
                countEndUs = soundPositionUs;
            }
        }

        long stopPositionUs;

        // Double-sided: a curtain fade and the side-change lead-in come first, then the right
        // side's counting and tail.
        if (isDoubleTime) {

            // curtain fade OUT / IN offset
            timedData.add(new TimedData(TimedData.TimedDataType.CURTAIN_FADE_OUT_IN, endPositionUs - 200000, null));
            // show curtain offset
            timedData.add(new TimedData(TimedData.TimedDataType.SHOW_CURTAIN, endPositionUs, null));

            // APPEND DOUBLE LOOPS
            long position = appendChangeSideSegments(mainHandler, sourceFactory, extractorsFactory, videoSource, promptSource, endPositionUs);

            // hide curtain offset
            timedData.add(new TimedData(TimedData.TimedDataType.HIDE_CURTAIN, position, null));

            // For reps, filler for the left side and the side change is written now, and the start
            // moves to the right side's counting start; the final filler call then covers only the
            // right side. Seconds blocks keep one filler span from the original start.
            if (countingType == CountingMode.REPS) {
                appendFillerSegments(mainHandler, sourceFactory, extractorsFactory, fillerSource, fillerStartTimeOffsetUs, position);
                fillerStartTimeOffsetUs = position;
            }

            // Right-side one-two clips start timeOffset ahead of the right side's counting, as on
            // the left.
            stopPositionUs = position - timeOffset;

            // The right-side loop is read from the cache using the RIGHT layout's file name.
            Uri rightSideUri = Uri.parse(MediaFileUtils.getCachedFilePath(getRightSideName()));
            ExtractorMediaSource rightSideSource = new ExtractorMediaSource(rightSideUri, sourceFactory, extractorsFactory, mainHandler, null);

            // Right-side reps continue the count. With 10 per side, the display runs 11/20 to
            // 20/20, and spoken counts come at 15 and 20.
            if (countingType == CountingMode.REPS){

                int countValue = getAmount();
                // countEndUs is reused as the running end of the right-side rep loops.
                countEndUs = position;

                for (int i = 1; i <= countValue; i++) {

                    videoSource.addMediaSource(rightSideSource, countEndUs);
                    countEndUs = countEndUs + loopDurationUs;
                    countUpdateTimeUs = countEndUs - countOffsetUs;

                    timedData.add(new TimedData(TimedData.TimedDataType.COUNT_UPDATE, countUpdateTimeUs, formatCount(countValue + i, getDisplayCount())));

                    // play count sound every 5th step
                    if (countValue + i != 0 && (countValue + i) % 5 == 0) {

                        Uri countUri = Uri.parse(new PromptSound(PromptSound.PromptType.Count5, countValue + i).getUri());
                        ExtractorMediaSource countSource = new ExtractorMediaSource(countUri, sourceFactory, extractorsFactory, mainHandler, null);

                        countSoundSource.addMediaSource(countSource, countUpdateTimeUs - 500000);
                    }
                }

                // SHOW_NEXT is 5 s before the last right-side rep ends.
                workoutReadyTimeOffsetUs = countEndUs - showNextOffsetUs;

                // APPEND STOP SOUND OFFSET
                endPositionUs = countEndUs + stopOffsetUs;

                // find next global index with offset
                if (nextBlock != null) {

                    // With a next block, the right loop fill extends under its lead-in; otherwise
                    // position stays behind endPositionUs and the fill loop adds nothing.
                    position = endPositionUs + nextBlock.computeLeadInDurationUs();
                }

                // SWITCH PLAYERS
                switchPlayersTimeOffsetUs = endPositionUs;
            } else {
                // Seconds: the right countdown begins where the side-change lead-in ends.
                endPositionUs = position;
            }

            if (countingType == CountingMode.SECONDS){

                int countValue = getAmount();

                // The right side counts the same amount of seconds again from its own start.
                countEndUs = endPositionUs + countValue * 1000000L;

                int newValue = countValue * 2;

                long timeMark = endPositionUs;

                // i runs from amount to twice the amount, so the shown time goes from amount down
                // to 0:00. With 30 s per side it shows 0:30 down to 0:00.
                for (int i = countValue; i <= newValue; i++) {

                    timedData.add(new TimedData(TimedData.TimedDataType.COUNT_UPDATE, timeMark, formatTime(newValue - i)));
                    timeMark = timeMark + 1000000;
                }

                // SHOW_NEXT is 5 s before the right countdown ends.
                workoutReadyTimeOffsetUs = countEndUs - showNextOffsetUs;

                // APPEND STOP SOUND OFFSET
                position = countEndUs + stopOffsetUs;

                // find next global index with offset
                if (nextBlock != null) {

                    Log.e(TAG, "!!!!!!!! BlockWorkout getBlockMediaSource NEXT DURATION: "+nextBlock.computeLeadInDurationUs());
                    // The switch happens after the stop prompt, and the right loop keeps filling
                    // to the end of the next block's lead-in.
                    long nextEndUs = position + nextBlock.computeLeadInDurationUs();
                    switchPlayersTimeOffsetUs = position;
                    position = nextEndUs;
                } else {
                    // With no next block, the switch and the loop fill both end after the stop
                    // prompt.
                    switchPlayersTimeOffsetUs = position;
                }
            }

            // Fills the right-side video in whole loops plus a clipped tail, like the left-side
            // fill.
            while (endPositionUs < position) {
                long diff = position - endPositionUs;
                if (diff >= loopDurationUs){
                    videoSource.addMediaSource(rightSideSource, endPositionUs);
                    endPositionUs = endPositionUs + loopDurationUs;
                } else {
                    ClippingMediaSource right = new ClippingMediaSource(rightSideSource, 0, diff);
                    videoSource.addMediaSource(right, endPositionUs);
                    endPositionUs = endPositionUs + diff;
                }
            }

            // Right-side one-two clips use the same count and spacing as the left side, and
            // stopPositionUs advances to the end of the last clip, where the stop prompt then
            // goes.
            if (countingType == CountingMode.REPS) {

                PromptSound.PromptType oneTwoType = workout.isDone() ? PromptSound.PromptType.LongOneTwo : PromptSound.PromptType.OneTwo;
                PromptSound oneTwoSound =  new PromptSound(oneTwoType);

                Uri oneUri = Uri.parse(oneTwoSound.getUri());
                ExtractorMediaSource soundSource = new ExtractorMediaSource(oneUri, sourceFactory, extractorsFactory, mainHandler, null);

                int divider = workout.isDone() ? 4 : 2;
                long soundDurationUs = 1000999L * divider;
                ClippingMediaSource one = new ClippingMediaSource(soundSource, 0, soundDurationUs);

                int additionCount = countSetNew / divider;

                int additionParts = getAmount() * additionCount;

                for (int i = 0; i < additionParts; i++) {
                    promptSource.addMediaSource(one, stopPositionUs);
                    stopPositionUs = stopPositionUs + soundDurationUs;
                }
            } else {
                // Double-sided seconds: the stop prompt follows the right countdown.
                stopPositionUs = countEndUs;
            }
        } else {
            // Single-sided: countEndUs is the last one-two clip's end for reps, or the countdown
            // end for seconds.
            stopPositionUs = countEndUs;
        }

        // The stop prompt goes on the prompt layer at the end of counting.
        promptSource.addMediaSource(stopSound, stopPositionUs);

        // FILL ALL EMPTY TIME WITH MEDIA LINK DATA
        appendFillerSegments(mainHandler, sourceFactory, extractorsFactory, fillerSource, fillerStartTimeOffsetUs, endPositionUs);

        // SHOW NEXT CARD
        timedData.add(new TimedData(TimedData.TimedDataType.SHOW_NEXT, workoutReadyTimeOffsetUs, null));
        // SWITCH PLAYERS
        timedData.add(new TimedData(TimedData.TimedDataType.SWITCH_PLAYERS, switchPlayersTimeOffsetUs, null));

        // Closed only after the last read of the workout row.
        realm.close();

        TimedDataSource timedDataSource = new TimedDataSource(timedData);

        // The video layer is listed first, then the prompt layer.
        List<MediaSource> sources = new ArrayList<>();
        sources.add(videoSource);
        sources.add(promptSource);

        // The filler layer is only added when a media link is set; appendFillerSegments leaves it
        // empty otherwise.
        if (mediaId > 0){
            sources.add(fillerSource);
        }

        // Five-count sounds exist only for reps, so seconds blocks omit that layer.
        if (countingType == CountingMode.REPS){
            sources.add(countSoundSource);
        }

        sources.add(timedDataSource);

        // The timed-data layer is added after the media layers.
        return new MergingMediaSource(sources.toArray(new MediaSource[sources.size()]));
    }

    /**
     * Resolves the exercise image URL for this workoutId via WorkoutListUtils; the Workout may be
     * null if eID is unknown.
     */
    public String getImageUrl() {
        Realm realm = Realm.getDefaultInstance();
        RealmQuery<Workout> results = realm.where(Workout.class);
        results.equalTo("eID", exerciseId);

        Workout workout = results.findFirst();
        String name = WorkoutListUtils.getImageUrl(workout, workoutId);
        realm.close();

        return name;
    }

    /**
     * Places the lead-in prompts and the loop video under them, stores the lead-in in
     * leadInDurationUs, and returns where counting starts. The prompts start 200,000 µs ahead of
     * startPosition, while the video starts at startPosition and ends exactly durationUs later.
     */
    private long appendLeadInSegments(Handler mainHandler, DataSource.Factory sourceFactory, ExtractorsFactory extractorsFactory, ConcatenatingMediaSource videoSource, ConcatenatingMediaSource promptSource, long startPosition) {

        long timeOffset = 200000;
        long position = startPosition - timeOffset;

        Realm realm = Realm.getDefaultInstance();
        RealmQuery<Workout> results = realm.where(Workout.class);
        results.equalTo("eID", exerciseId);

        Workout workout = results.findFirst();
        List<MediaSource> mediaExoSources = new ArrayList<>();
        PromptSound intro;

        ExtractorMediaSource introSource;

        // The prompt order must match computeLeadInDurationUs: intro, image, count audio,
        // GetIntoStartingPosition, ThreeTwoOne, Go.
        if (getIndex() == 0) {
            intro = new PromptSound(PromptSound.PromptType.LetStart);
            Uri introUri = Uri.parse(intro.getUri());
            introSource = new ExtractorMediaSource(introUri, sourceFactory, extractorsFactory, mainHandler, null);
        } else {
            intro = new PromptSound(PromptSound.PromptType.NextExercise);
            Uri introUri = Uri.parse(intro.getUri());
            introSource = new ExtractorMediaSource(introUri, sourceFactory, extractorsFactory, mainHandler, null);
            mediaExoSources.add(introSource);
        }

        // Each prompt starts where the previous one ends.
        promptSource.addMediaSource(introSource, position);
        position = position + intro.getDurationUs();

        long imageDurationUs = 0;
        long exerciseDurationUs = 0;
        // This starts as the intro length alone; the image and count audio are added only if their
        // files can be read.
        long durationUs = intro.getDurationUs() + imageDurationUs + exerciseDurationUs;

        String imagePath = WorkoutListUtils.getLocalImagePath(workout);
        if (imagePath != null) {
            Uri imageUri = Uri.parse(imagePath);
            long duration = MediaFileUtils.getDurationUs(imagePath);
            // -1 means the duration could not be read; the image is then skipped and adds no time.
            if (duration > -1) {

                ExtractorMediaSource imageSource = new ExtractorMediaSource(imageUri, sourceFactory, extractorsFactory, mainHandler, null);

                mediaExoSources.add(imageSource);
                promptSource.addMediaSource(imageSource, position);
                position = position + duration;

                imageDurationUs = duration;

                durationUs = durationUs + imageDurationUs;
            }
        }

        // count announcement audio
        String exerciseAudioPath = MediaFileUtils.getCachedFilePath(buildAudioPath(false));

        // The count audio is placed only when it is cached and has a readable duration, the same
        // rule computeLeadInDurationUs uses.
        if (exerciseAudioPath != null) {
            Uri workoutNameUri = Uri.parse(exerciseAudioPath);
            long duration = MediaFileUtils.getDurationUs(exerciseAudioPath);
            if (duration > -1) {

                ExtractorMediaSource exerciseNameSource = new ExtractorMediaSource(workoutNameUri, sourceFactory, extractorsFactory, mainHandler, null);

                mediaExoSources.add(exerciseNameSource);
                promptSource.addMediaSource(exerciseNameSource, position);
                position = position + duration;

                exerciseDurationUs = duration;

                durationUs = durationUs + exerciseDurationUs;
            }
        }

        //Time to get in to starting position
        intro = new PromptSound(PromptSound.PromptType.GetIntoStartingPosition);
        Uri introUri = Uri.parse(intro.getUri());
        ExtractorMediaSource introGetReady = new ExtractorMediaSource(introUri, sourceFactory, extractorsFactory, mainHandler, null);
        mediaExoSources.add(introGetReady);
        promptSource.addMediaSource(introGetReady, position);
        position = position + intro.getDurationUs();

        durationUs = durationUs + intro.getDurationUs();

        intro = new PromptSound(PromptSound.PromptType.ThreeTwoOne);
        introUri = Uri.parse(intro.getUri());
        ExtractorMediaSource introThreeTwoOne = new ExtractorMediaSource(introUri, sourceFactory, extractorsFactory, mainHandler, null);
        mediaExoSources.add(introThreeTwoOne);
        promptSource.addMediaSource(introThreeTwoOne, position);
        position = position + intro.getDurationUs();

        durationUs = durationUs + intro.getDurationUs();

        intro = new PromptSound(PromptSound.PromptType.Go);
        introUri = Uri.parse(intro.getUri());
        ExtractorMediaSource introGo = new ExtractorMediaSource(introUri, sourceFactory, extractorsFactory, mainHandler, null);
        mediaExoSources.add(introGo);
        promptSource.addMediaSource(introGo, position);
        position = position + intro.getDurationUs();

        durationUs = durationUs + intro.getDurationUs();

        // loop video under the intro sounds, ending on a full loop
        Uri filePath = Uri.parse(MediaFileUtils.getCachedFilePath(getLoopName()));
        ExtractorMediaSource loopSource = new ExtractorMediaSource(filePath, sourceFactory, extractorsFactory, mainHandler, null);
        long loopDurationUs = WorkoutListUtils.getWorkoutDuration(workout, workoutId);
        // The video ends on a loop boundary when counting starts. For example, durationUs
        // 7,000,000 with a 3,000,000 loop gives remain 1,000,000: the loop's last second first,
        // then 2 full loops, ending 7,000,000 after startPosition.
        long remain = durationUs % loopDurationUs;
        if (remain > 0){
            // This clip runs from loopDurationUs - remain to the end of the loop.
            ClippingMediaSource loopSourceMin = new ClippingMediaSource(loopSource, loopDurationUs - remain, C.TIME_END_OF_SOURCE);
            // This clip starts the video at startPosition, so full loops follow from the remain
            // point.
            videoSource.addMediaSource(loopSourceMin, startPosition);

            startPosition = startPosition + remain;
        }

        // Whole loops that fit in the lead-in; 0 when the lead-in is shorter than one loop.
        int longFraction = (int) (durationUs / loopDurationUs);
        if (longFraction > 0) {
            // One LoopingMediaSource plays the loop longFraction times as a single item.
            videoSource.addMediaSource(new LoopingMediaSource(loopSource, longFraction), startPosition);
            startPosition = startPosition + (loopDurationUs * longFraction);
        }

        // The next block's predecessor extends its tail by computeLeadInDurationUs, so this stored
        // value must equal it for the timelines to line up.
        leadInDurationUs = durationUs;

        realm.close();

        // Equals the input startPosition plus durationUs, the counting start.
        return startPosition;
    }

    /**
     * Works like appendLeadInSegments for the right side. The side-change and starting prompts
     * start 0.2 s ahead, and the right-side video is aligned to end on a loop boundary. The
     * lead-in goes into changeSideDurationUs, and the return value is where the right side's
     * counting starts.
     */
    private long appendChangeSideSegments(Handler mainHandler, DataSource.Factory sourceFactory, ExtractorsFactory extractorsFactory, ConcatenatingMediaSource videoSource, ConcatenatingMediaSource promptSource, long startPosition) {

        Realm realm = Realm.getDefaultInstance();
        RealmQuery<Workout> results = realm.where(Workout.class);
        results.equalTo("eID", exerciseId);

        Workout workout = results.findFirst();

        // Reset before summing, so building the media source again does not add to an old value.
        changeSideDurationUs = 0;

        long timeOffset = 200000;
        // The side-change prompts start 0.2 s before the left side's video ends, as the lead-in
        // prompts do.
        long position = startPosition - timeOffset;

        PromptSound intro;

        intro = new PromptSound(PromptSound.PromptType.ChangeSide);
        Uri introUri = Uri.parse(intro.getUri());
        ExtractorMediaSource introChangeSide = new ExtractorMediaSource(introUri, sourceFactory, extractorsFactory, mainHandler, null);
        promptSource.addMediaSource(introChangeSide, position);
        position = position + intro.getDurationUs();

        changeSideDurationUs = changeSideDurationUs + intro.getDurationUs();

        //Time to get in to starting position
        intro = new PromptSound(PromptSound.PromptType.GetIntoStartingPosition);
        introUri = Uri.parse(intro.getUri());
        ExtractorMediaSource introGetReady = new ExtractorMediaSource(introUri, sourceFactory, extractorsFactory, mainHandler, null);
        promptSource.addMediaSource(introGetReady, position);
        position = position + intro.getDurationUs();

        changeSideDurationUs = changeSideDurationUs + intro.getDurationUs();

        intro = new PromptSound(PromptSound.PromptType.ThreeTwoOne);
        introUri = Uri.parse(intro.getUri());
        ExtractorMediaSource introThreeTwoOne = new ExtractorMediaSource(introUri, sourceFactory, extractorsFactory, mainHandler, null);
        promptSource.addMediaSource(introThreeTwoOne, position);
        position = position + intro.getDurationUs();

        changeSideDurationUs = changeSideDurationUs + intro.getDurationUs();

        intro = new PromptSound(PromptSound.PromptType.Go);
        introUri = Uri.parse(intro.getUri());
        ExtractorMediaSource introGo = new ExtractorMediaSource(introUri, sourceFactory, extractorsFactory, mainHandler, null);
        promptSource.addMediaSource(introGo, position);
        position = position + intro.getDurationUs();

        changeSideDurationUs = changeSideDurationUs + intro.getDurationUs();

        // right side loop video under the intro sounds, ending on a full loop
        Uri filePath2 = Uri.parse(MediaFileUtils.getCachedFilePath(getRightSideName()));
        ExtractorMediaSource rightSource = new ExtractorMediaSource(filePath2, sourceFactory, extractorsFactory, mainHandler, null);

        long loopDurationUs = WorkoutListUtils.getWorkoutDuration(workout, workoutId);
        // Same alignment as the lead-in. For example, a 6,500,000 µs side change with a 3,000,000
        // loop gives a 500,000 µs tail clip, then 2 full loops.
        long remain = changeSideDurationUs % loopDurationUs;
        if (remain > 0){
            ClippingMediaSource rightSourceMin = new ClippingMediaSource(rightSource, loopDurationUs - remain, C.TIME_END_OF_SOURCE);
            videoSource.addMediaSource(rightSourceMin, startPosition);
            startPosition = startPosition + remain;
        }

        // Whole right-side loops that fit in the side change.
        int longFraction = (int) (changeSideDurationUs / loopDurationUs);
        if (longFraction > 0) {
            videoSource.addMediaSource(new LoopingMediaSource(rightSource, longFraction), startPosition);
            startPosition = startPosition + (loopDurationUs * longFraction);
        }

        realm.close();

        return startPosition;
    }

    /**
     * Covers the span from startPosition to endPositionUs with the media link's media, in
     * fixed-length chunks taken from its start. Nothing is placed when mediaId is 0 or less.
     */
    private void appendFillerSegments(Handler mainHandler, DataSource.Factory sourceFactory, ExtractorsFactory extractorsFactory, ConcatenatingMediaSource mediaSource, long startPosition, long endPositionUs) {
        if (mediaId > 0){
            Realm realm = Realm.getDefaultInstance();
            RealmQuery<Link> link = realm.where(Link.class);
            link.equalTo("mID", mediaId);
            Link mLink = link.findFirst();
            Uri filePath = Uri.parse(LinkUtils.getLinkUrl(mLink));

            ExtractorMediaSource middleSource = new ExtractorMediaSource(filePath, sourceFactory, extractorsFactory, mainHandler, null);
            // Chunk length used by this method; it is twice the recovery chunk length.
            long timeOffset = 16015984;

            ClippingMediaSource left = new ClippingMediaSource(middleSource, 0, timeOffset);

            // Example: 40,000,000 µs gives 2 chunks (32,031,968 µs) and a 7,968,032 µs remainder
            // clip.
            long duration = endPositionUs - startPosition;
            int longFraction = (int) (duration / timeOffset);
            // For an empty or reversed span, longFraction is 0 and the remainder is not positive,
            // so nothing is added.
            long shortFraction = duration % timeOffset;

            for (int j = 0; j < longFraction; j++) {
                mediaSource.addMediaSource(left, startPosition);
                startPosition = startPosition + timeOffset;
            }

            // The last, partial chunk is clipped to the exact remaining time.
            if (shortFraction > 0) {
                ClippingMediaSource right = new ClippingMediaSource(middleSource, 0, shortFraction);
                mediaSource.addMediaSource(right, startPosition);
            }
            realm.close();
        }
    }

    /**
     * Formats seconds as m:ss, so 75 becomes "1:15" and 0 becomes "0:00"; the count-down events
     * use it.
     */
    public static SpannableString formatTime(int time) {
        int minutes = time / 60;

        int seconds = time % 60;

        return SpannableString.valueOf(String.format(Locale.getDefault(), "%d:%02d", minutes, seconds));
    }

    /**
     * Builds the rep counter text "n/total" and colors it to mark milestones.
     */
    private SpannableString formatCount(int countNew, int countTotal) {
        // Multiples of 5 (but not 0) get their number highlighted.
        boolean isBig = countNew % 5 == 0 && countNew != 0;

        SpannableStringBuilder overAll = new SpannableStringBuilder();

        // The final count is drawn fully in yellow: with 20 total, "20/20".
        if (countNew == countTotal) {
            SpannableString spannableString = new SpannableString(String.format(Locale.getDefault(), "%d/%d", countNew, countTotal));
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(CategoryApp.context, R.color.colorPrimaryYellow)), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            overAll.append(spannableString);
        } else {

            CharSequence second;

            // Example: 5 of 20 shows "5" in yellow followed by a plain "/20"; 7 of 20 shows plain
            // "7/20".
            if (isBig) {
                SpannableString spannableString = new SpannableString(String.valueOf(countNew));
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(CategoryApp.context, R.color.colorPrimaryYellow)), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                overAll.append(spannableString);

                second = new SpannableString(String.format(Locale.getDefault(), "/%d", countTotal));
            } else {
                second = String.format(Locale.getDefault(), "%d/%d", countNew, countTotal);
            }

            overAll.append(second);
        }

        return SpannableString.valueOf(overAll);
    }

}
