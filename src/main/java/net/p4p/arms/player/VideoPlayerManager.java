/*
 * Holds one shared ExoPlayer that plays a single uri on a loop. getInstance creates the singleton
 * on first use. prepare replaces any current player with a new looping, auto-starting one and
 * returns it, and release stops and frees it. A player returned by prepare must not be used after
 * a later prepare or release, since both free it.
 */
package net.p4p.arms.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

public class VideoPlayerManager {
    private final String TAG = VideoPlayerManager.class.getSimpleName();
    private static VideoPlayerManager instance;

    private SimpleExoPlayer player;

    private VideoPlayerManager(){
    }

    public static VideoPlayerManager getInstance(){
        if (instance==null){
            instance = new VideoPlayerManager();
        }
        return instance;
    }

    public void release(){
        if (player!=null){
            player.stop();
            player.release();
            player = null;
        }
    }

    public SimpleExoPlayer prepare(Context context,Uri uri){
        // new Handler() binds to the calling thread's Looper, so prepare must run on a thread that
        // has one, such as the main thread.
        Handler mainHandler = new Handler();
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);

        DefaultTrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);

        // The old player is freed before the new one is assigned, so repeated prepare calls never
        // leave an earlier player running.
        release();
        player = ExoPlayerFactory.newSimpleInstance(context, trackSelector);


        String userAgent = Util.getUserAgent(context, context.getPackageName());
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context, userAgent, null);
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        ExtractorMediaSource videoSource = new ExtractorMediaSource(
                uri, dataSourceFactory, extractorsFactory, mainHandler, null);

        // Wrapping the source makes the player repeat it without end.
        LoopingMediaSource loopingSource = new LoopingMediaSource(videoSource);

        player.prepare(loopingSource);
        player.setPlayWhenReady(true);

        return player;
    }

}
