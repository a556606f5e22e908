/*
 * Builds BlockWorkout objects from a structure string, gets a WorkoutPlayer from each block, and
 * plays it by moving the main looper's clock forward, then checks the timed events, recovery
 * counts, positions and end states. setUp parses the catalog JSON and registers fixed durations
 * with ShadowMediaMetadataRetriever for every prompt asset and exercise video. It then splits the
 * structure into one block per index. play hands each block the block that follows, so a block's
 * timeline can run into the next one's lead-in. Every player is kept in players and released in
 * tearDown. Other tests call TimedDataSampleSource, MediaFileUtils, getDownloadPaths and
 * buildAudioPath directly.
 */
package net.p4p.arms.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.FormatHolder;
import com.google.android.exoplayer2.decoder.DecoderInputBuffer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.SampleStream;
import com.google.android.exoplayer2.trackselection.FixedTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelection;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.network.ApiClient;
import app.network.model.WorkoutCatalog;
import net.p4p.arms.concat.WorkoutPlayer;
import net.p4p.arms.downloader.DownloadManager;
import net.p4p.arms.engine.exoplayer.timeddata.TimedData;
import net.p4p.arms.engine.exoplayer.timeddata.TimedDataSampleSource;
import net.p4p.arms.prompts.PromptSound;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/**
 * A workout's blocks, built from its structure as the app builds them, played on the player each
 * block makes. Robolectric reads no media, so the retriever's shadow gives every file a duration:
 * one second for each prompt, two for each exercise's loop video.
 */
@RunWith(RobolectricTestRunner.class)
public class BlockWorkoutTest {

    /**
     * Asset paths under sound/, without ".mp3"; each one gets a one-second duration in setUp. A
     * prompt missing from this list has no duration registered with the shadow.
     */
    private static final String[] PROMPTS = {"let_s_start/let_s_start_en", "next_exercise/next_exercise_en",
            "get_in_pos/get_in_pos_en", "3_2_1/3_2_1_en", "go/go_en", "stop/stop_en", "recovery_time/recovery_time_en",
            "one_two_audio/one_two/one_two_en", "old_5_10/5_en", "old_5_10/10_en"};

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<BlockWorkout> blocks = new ArrayList<>();
    private final List<WorkoutPlayer> players = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // The parsed object is not kept. The same parse in the music helper test leaves the
        // catalog's workouts in Realm.
        ApiClient.createGson().fromJson(new String(Files.readAllBytes(Paths.get("stubs/backend/catalog/all_data"))),
                WorkoutCatalog.class);
        // The prompts are read from the app's assets through file descriptors, which the shadow
        // tells apart by their offset in the resources file.
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
        for (String prompt : PROMPTS) {
            AssetFileDescriptor fd = context.getAssets().openFd("sound/" + prompt + ".mp3");
            ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(fd.getFileDescriptor(), fd.getStartOffset(),
                    fd.getLength()), MediaMetadataRetriever.METADATA_KEY_DURATION, "1000");
        }
        for (String video : new String[]{"exercise1.mp4", "exercise2.mp4", "exercise3.mp4"}) {
            File file = new File(DownloadManager.getCacheDirectory(), video);
            // An empty file in the download cache is enough for the video to count as stored; its
            // duration comes only from the metadata registered by path.
            file.createNewFile();
            ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        }
        // The tests show the format: blocks are separated by ">" and fields by "|". Block 0's s:10
        // counts ten seconds, the e:0 blocks are recoveries, and block 4's r:10 counts ten reps.
        String[] structure = "e:1|s:10>e:0|s:15>e:2|s:10>e:0|s:15>e:3|r:10".split(">");
        for (int i = 0; i < structure.length; i++) {
            blocks.add(new BlockWorkout(structure[i], i, 0L));
        }
    }

    @After
    public void tearDown() {
        for (WorkoutPlayer player : players) {
            // Releasing frees each player's resources before the next test.
            player.release();
        }
    }

    private WorkoutPlayer play(int index) {
        // The last block has no successor, so it gets null.
        WorkoutPlayer player = blocks.get(index).getPlayer(context, index + 1 < blocks.size() ? blocks.get(index + 1) : null);
        players.add(player);
        // The player starts as soon as it is ready; advance then moves it forward.
        player.setPlayWhenReady(true);
        return player;
    }

    private static void advance(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void anExerciseBlockPlaysItsPromptsCountdownAndTimedEvents() {
        List<String> events = new ArrayList<>();
        WorkoutPlayer player = play(0);
        // Positions are rounded down to 100 ms, so 4037 is recorded as "@4000" and small timing
        // drift leaves the strings unchanged.
        player.setTimedDataListener(data -> events.add(data.getType() + (data.getType() == TimedData.TimedDataType.COUNT_UPDATE
                ? " " + data.getText() : "") + " @" + player.getCurrentPosition() / 100 * 100));

        // Four seconds of prompts (let's start, get in position, 3-2-1, go) under the curtain,
        // then the ten seconds count down.
        advance(5050);
        // 5050 rounds down to 5000. The extra 50 ms past the whole second lets the 0:09 update at
        // 5000 be delivered.
        assertEquals(ExoPlayer.STATE_READY, player.getPlaybackState());
        assertEquals(5000, player.getCurrentPosition() / 100 * 100);
        assertEquals(List.of("SHOW_CURTAIN @0", "HIDE_CURTAIN @4000", "COUNT_UPDATE 0:10 @4000", "COUNT_UPDATE 0:09 @5000"),
                events);

        // The stop prompt follows the countdown; the loop video runs on through the next block's
        // lead-in (the one-second recovery prompt), and then the block has ended.
        advance(12000);
        assertEquals(ExoPlayer.STATE_ENDED, player.getPlaybackState());
        // 4 s of prompts and 10 s of countdown put 0:00 at 14000. The one-second stop prompt ends
        // at 15000, where SWITCH_PLAYERS fires, and the next block's one-second lead-in takes the
        // end to 16000.
        assertEquals(16000, player.getCurrentPosition() / 100 * 100);
        assertEquals("COUNT_UPDATE 0:00 @14000", events.get(events.size() - 2));
        // SHOW_NEXT lands at index 8, right after the 0:05 update at the same 9000 position.
        // Eleven count updates, two curtain events, SHOW_NEXT and SWITCH_PLAYERS make 15 events in
        // all.
        assertEquals(List.of("SHOW_NEXT @9000", "SWITCH_PLAYERS @15000"), List.of(events.get(8), events.get(events.size() - 1)));
        assertEquals(15, events.size());
    }

    @Test
    public void aRecoveryBlockCountsDownAfterItsPrompt() {
        List<Integer> seconds = new ArrayList<>();
        List<String> events = new ArrayList<>();
        WorkoutPlayer player = play(1);
        player.setRecoveryListener(value -> seconds.add(value));
        player.setTimedDataListener(data -> events.add(data.getType() + " @" + player.getCurrentPosition() / 100 * 100));

        advance(3050);
        // 15 arrives at 1000, after the one-second prompt, and then one value comes each second,
        // so three have arrived by 3050.
        assertEquals(List.of(15, 14, 13), seconds);

        advance(14000);
        // 15 down to 0 is sixteen values; the 0 comes at 16000, together with SWITCH_PLAYERS.
        assertEquals(16, seconds.size());
        assertEquals(Integer.valueOf(0), seconds.get(15));
        assertEquals(List.of("SHOW_NEXT @11000", "SWITCH_PLAYERS @16000"), events);
        assertEquals(ExoPlayer.STATE_ENDED, player.getPlaybackState());
        // Without a media link the timeline is the countdown's, not the one-second prompt's, and
        // runs from its start after the prompt to the switch.
        assertEquals(16000, player.getDuration());
    }

    @Test
    public void aBlockPreparedAgainPlaysToItsEnd() {
        WorkoutPlayer player = play(1);
        advance(3050);
        // Reflection reads the player's private mediaSource, so the same source can be prepared
        // again after stop. The block must still reach its end when restarted 3 s in.
        MediaSource source = ReflectionHelpers.getField(player, "mediaSource");
        player.stop();
        player.prepare(source);
        advance(17000);
        assertEquals(ExoPlayer.STATE_ENDED, player.getPlaybackState());
    }

    @Test
    public void timedDataSoughtBackBeforeItsFirstEventDeliversItAgain() {
        // Event times are in microseconds: 1 s and 2 s.
        TimedDataSampleSource source = new TimedDataSampleSource(List.of(
                new TimedData(TimedData.TimedDataType.SHOW_NEXT, 1000000, null),
                new TimedData(TimedData.TimedDataType.SWITCH_PLAYERS, 2000000, null)));
        SampleStream[] streams = new SampleStream[1];
        // A fixed selection of track 0 in the only track group fills streams[0].
        source.selectTracks(new TrackSelection[]{new FixedTrackSelection(source.getTrackGroups().get(0), 0)},
                new boolean[1], streams, new boolean[1], 0);
        DecoderInputBuffer buffer = new DecoderInputBuffer(DecoderInputBuffer.BUFFER_REPLACEMENT_MODE_NORMAL);
        streams[0].readData(new FormatHolder(), buffer, false);
        buffer.clear();
        // Two reads move the stream past its first event.
        streams[0].readData(new FormatHolder(), buffer, false);

        // Seeking back to 0.5 s, before the first event, must make the next read deliver the 1 s
        // event again rather than end of stream.
        streams[0].skipToKeyframeBefore(500000);
        buffer.clear();
        streams[0].readData(new FormatHolder(), buffer, false);
        assertEquals(1000000, buffer.timeUs);
        assertFalse(buffer.isEndOfStream());
    }

    @Test
    public void aRepsBlockCountsEachLoopAndEndsWithTheStopPromptAfterItsOneTwoClicks() {
        List<String> counts = new ArrayList<>();
        WorkoutPlayer player = play(4);
        player.setTimedDataListener(data -> {
            if (data.getType() == TimedData.TimedDataType.COUNT_UPDATE) {
                counts.add(data.getText() + " @" + player.getCurrentPosition() / 100 * 100);
            }
        });

        advance(30000);
        // One two-second loop per rep after the four-second lead-in, each counted a second
        // before it ends; ten one-two clicks of 2.002 s from 3.8 s, then the one-second stop;
        // without music the block ends with its switch at 25 s.
        assertEquals(10, counts.size());
        // Rep n is counted at 4000 + 2000n - 1000 ms, so rep 1 at 5000, rep 5 at 13000 and rep 10
        // at 23000.
        assertEquals(List.of("1/10 @5000", "5/10 @13000", "10/10 @23000"), List.of(counts.get(0), counts.get(4), counts.get(9)));
        assertEquals(ExoPlayer.STATE_ENDED, player.getPlaybackState());
        // The clicks end at 3.8 + 10 × 2.002 = 23.82 s; the one-second stop follows.
        assertEquals(25000, player.getCurrentPosition() / 100 * 100);
    }

    @Test
    public void anExerciseNotStoredYetStillGetsItsCountAudioDownloaded() {
        // Exercise 99 is not in the catalog, yet its block still lists its ten-second count audio.
        // With true the path comes back in full, as buildAudioPath(true) does below.
        List<String> paths = new BlockWorkout("e:99|s:10", 0, 0L).getDownloadPaths(true);
        assertEquals(1, paths.size());
        assertTrue(paths.get(0).endsWith("/10_sec_en.mp3"));
    }

    @Test
    public void anUnreadableMediaFileIsDeletedAsCorrupt() throws Exception {
        File file = new File(DownloadManager.getCacheDirectory(), "broken.mp4");
        file.createNewFile();
        // The retriever throws for this file's data source when MediaFileUtils reads it.
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(context, Uri.parse(file.getPath())),
                new IllegalArgumentException());
        // A read that throws gives -1, and the file is deleted as well.
        assertEquals(-1, MediaFileUtils.getDurationUs(file.getPath()));
        assertFalse(file.exists());
    }

    @Test
    public void countAudioNamesKeepAsciiDigitsInAnyLocale() {
        Locale locale = Locale.getDefault();
        // Egyptian Arabic formats numbers with Arabic-Indic digits by default, so this locale
        // shows whether the names are built with ASCII digits.
        Locale.setDefault(new Locale("ar", "EG"));
        try {
            assertEquals("10_sec_en.mp3", blocks.get(0).buildAudioPath(false));
            assertEquals("15_sec_en.mp3", blocks.get(1).buildAudioPath(false));
            assertTrue(blocks.get(1).buildAudioPath(true).endsWith("/15_sec_en.mp3"));
            assertEquals("sound/old_5_10/5_en.mp3", new PromptSound(PromptSound.PromptType.Count5, 5).getPath());
        } finally {
            Locale.setDefault(locale);
        }
    }
}
