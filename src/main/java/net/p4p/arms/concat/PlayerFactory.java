/*
 * Static helpers that build and prepare players from a media location. createPlayer reads a URI
 * through a data source that handles local and network content and repeats the media endlessly;
 * createPlayerFromUrl streams once over HTTP with its own buffer allocator. Both return a prepared
 * player, and releasing it is left to the caller.
 */
package net.p4p.arms.concat;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultAllocator;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import net.p4p.arms.player.PlayerEventAdapter;

public class PlayerFactory {


    /**
     * Builds a player that loops the given video and, if a listener is given,
     * registers it for video and player events.
     */
    public static SimpleExoPlayer createPlayer(Context context, Uri videoUri, PlayerEventAdapter listener) {
        // Takes the calling thread's looper, so createPlayer must run on a thread that has one,
        // normally the main thread; source events are posted there.
        Handler mainHandler = new Handler();
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        // Video tracks are chosen adaptively from the bandwidth meter's estimate.
        AdaptiveTrackSelection.Factory videoTrackSelectionFactory =
                new AdaptiveTrackSelection.Factory(bandwidthMeter);
        DefaultTrackSelector trackSelector =
                new DefaultTrackSelector(videoTrackSelectionFactory);

        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();

        SimpleExoPlayer player = ExoPlayerFactory.newSimpleInstance(context, trackSelector);

        DefaultDataSourceFactory dataSource =
                new DefaultDataSourceFactory(context,
                        Util.getUserAgent(context, context.getPackageName()), null);
        // The null last argument means no listener is told about source load events.
        ExtractorMediaSource mediaSource = new ExtractorMediaSource(videoUri,
                dataSource, extractorsFactory,
                mainHandler, null);

        // Looping with no count repeats the media indefinitely; prepare starts loading, but
        // playback begins only once playWhenReady is set.
        player.prepare(new LoopingMediaSource(mediaSource));

        // A null listener is allowed; the player then reports no video or state events to the
        // caller.
        if (listener != null) {
            player.setVideoListener(listener);
            player.addListener(listener);
        }

        return player;
    }


    public static SimpleExoPlayer createPlayerFromUrl(Context context, String url) {

        // The allocator trims freed memory on reset (the true flag) and hands out segments of 256
        // * 1024 = 262144 bytes.
        SimpleExoPlayer player = ExoPlayerFactory.newSimpleInstance(new DefaultRenderersFactory(context),
                new DefaultTrackSelector(), new DefaultLoadControl(
                        new DefaultAllocator(true, 256 * 1024)));

        // No handler or listener is given, and the URL is parsed as is; the media plays once with
        // no looping.
        player.prepare(new ExtractorMediaSource(
                Uri.parse(url), new DefaultHttpDataSourceFactory(Util.getUserAgent(context, context.getPackageName())),
                new DefaultExtractorsFactory(), null, null));

        return player;
    }
}
