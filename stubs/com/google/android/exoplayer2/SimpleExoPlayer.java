/*
 * Stand-in for ExoPlayer 2.4 (com.google.android.exoplayer:exoplayer r2.4, not served in this
 * shape; only 2.14 and later are, with another API). The player itself, run on the Looper of the
 * thread that creates it (the main one in the app): it prepares the media source, creates and
 * prepares the period, selects tracks, enables the renderers with the period's streams and then,
 * every 10 ms while playing (every second while paused), advances the position by the time that
 * SystemClock.elapsedRealtime() has advanced and calls each renderer's render. It reports the
 * states to its listeners, on the same Looper: buffering until every renderer is ready, ready,
 * and ended once every renderer has ended on the last period. Nothing is decoded.
 */
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import com.google.android.exoplayer2.source.MediaPeriod;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.SampleStream;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

public class SimpleExoPlayer implements ExoPlayer {

    public interface VideoListener {

        void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);

        void onRenderedFirstFrame();
    }

    private static final long PLAYING_INTERVAL_MS = 10;
    private static final long PAUSED_INTERVAL_MS = 1000;

    protected final Renderer[] renderers;
    private final TrackSelector trackSelector;
    private final LoadControl loadControl;
    private final Handler handler;
    private final Runnable doSomeWork = this::doSomeWork;
    private final CopyOnWriteArraySet<EventListener> listeners = new CopyOnWriteArraySet<>();
    private final List<Renderer> enabledRenderers = new ArrayList<>();

    private VideoListener videoListener;
    private Surface surface;
    private MediaSource mediaSource;
    private Timeline timeline;
    private int periodIndex;
    private MediaPeriod period;
    private boolean playWhenReady;
    private int playbackState = STATE_IDLE;
    private boolean isLoading;
    private long positionUs;
    private long clockMs;

    protected SimpleExoPlayer(RenderersFactory renderersFactory, TrackSelector trackSelector, LoadControl loadControl) {
        this.trackSelector = trackSelector;
        this.loadControl = loadControl;
        handler = new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
        // All four listener arguments are null, so renderers report nothing back, where the
        // library passes its own component listener to receive video size, first frame and other
        // renderer events.
        renderers = renderersFactory.createRenderers(handler, null, null, null, null);
        for (int i = 0; i < renderers.length; i++) {
            renderers[i].setIndex(i);
        }
    }

    @Override
    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    /** Kept for the video renderer, which decodes no frame and so reports no size. */
    public void setVideoListener(VideoListener listener) {
        videoListener = listener;
    }

    /** Kept for the video renderer, which draws no frame. */
    public void setVideoSurface(Surface surface) {
        this.surface = surface;
    }

    @Override
    public void prepare(MediaSource mediaSource) {
        release(false);
        this.mediaSource = mediaSource;
        positionUs = 0;
        setState(STATE_BUFFERING);
        setLoading(true);
        mediaSource.prepareSource(this, true, this::onSourceInfoRefreshed);
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        advanceClock();
        this.playWhenReady = playWhenReady;
        if (playbackState == STATE_READY) {
            startOrStopRenderers();
            scheduleWork(0);
        }
        // Listeners hear the change on a later turn, where the library's player tells them before
        // returning.
        notifyListeners(listener -> listener.onPlayerStateChanged(playWhenReady, playbackState));
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    @Override
    public long getCurrentPosition() {
        return C.usToMs(positionUs);
    }

    @Override
    public long getDuration() {
        return timeline == null ? C.TIME_UNSET : C.usToMs(timeline.getWindow(0, new Timeline.Window()).durationUs);
    }

    @Override
    public void stop() {
        release(false);
        setState(STATE_IDLE);
    }

    @Override
    public void release() {
        release(true);
    }

    private void release(boolean dropMessages) {
        handler.removeCallbacks(doSomeWork);
        releasePeriod();
        if (mediaSource != null) {
            mediaSource.releaseSource();
            mediaSource = null;
        }
        timeline = null;
        if (dropMessages) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    private void releasePeriod() {
        for (Renderer renderer : enabledRenderers) {
            renderer.disable();
        }
        enabledRenderers.clear();
        if (period != null) {
            mediaSource.releasePeriod(period);
            period = null;
        }
    }

    private void onSourceInfoRefreshed(Timeline timeline, Object manifest) {
        this.timeline = timeline;
        notifyListeners(listener -> listener.onTimelineChanged(timeline, manifest));
        if (period == null && timeline.getPeriodCount() > 0) {
            preparePeriod(0);
        }
    }

    private void preparePeriod(int index) {
        periodIndex = index;
        MediaPeriod mediaPeriod = mediaSource.createPeriod(index, loadControl.getAllocator(), 0);
        period = mediaPeriod;
        mediaPeriod.prepare(new MediaPeriod.Callback() {
            @Override
            public void onPrepared(MediaPeriod prepared) {
                if (prepared == period) {
                    enableRenderers();
                }
            }

            // Empty: the request is only met by the next pass of doSomeWork, unlike the library,
            // which hands it to its LoadControl at once.
            @Override
            public void onContinueLoadingRequested(MediaPeriod source) {
            }
        });
    }

    /** Selects the tracks of the prepared period and enables each renderer that got a stream. */
    private void enableRenderers() {
        try {
            TrackGroupArray trackGroups = period.getTrackGroups();
            RendererCapabilities[] capabilities = new RendererCapabilities[renderers.length];
            for (int i = 0; i < renderers.length; i++) {
                capabilities[i] = renderers[i].getCapabilities();
            }
            TrackSelection[] selections = trackSelector.selectTracks(capabilities, trackGroups);
            SampleStream[] streams = new SampleStream[renderers.length];
            positionUs = period.selectTracks(selections, new boolean[renderers.length], streams,
                    new boolean[renderers.length], positionUs);
            for (int i = 0; i < renderers.length; i++) {
                if (streams[i] != null) {
                    Format[] formats = new Format[selections[i].length()];
                    for (int j = 0; j < formats.length; j++) {
                        formats[j] = selections[i].getFormat(j);
                    }
                    renderers[i].enable(formats, streams[i], positionUs, false, 0);
                    enabledRenderers.add(renderers[i]);
                }
            }
            notifyListeners(listener -> listener.onTracksChanged(trackGroups, new TrackSelectionArray(selections)));
            clockMs = SystemClock.elapsedRealtime();
            scheduleWork(0);
        } catch (ExoPlaybackException e) {
            onError(e);
        }
    }

    private void doSomeWork() {
        try {
            advanceClock();
            long discontinuityUs = period.readDiscontinuity();
            if (discontinuityUs != C.TIME_UNSET) {
                positionUs = discontinuityUs;
                for (Renderer renderer : enabledRenderers) {
                    renderer.resetPosition(positionUs);
                }
                notifyListeners(EventListener::onPositionDiscontinuity);
            }
            period.discardBuffer(positionUs);
            // Loading is asked for on every pass with no LoadControl check, where the library's
            // player continues only while its LoadControl wants more buffered.
            setLoading(period.continueLoading(positionUs));
            boolean allReady = true;
            boolean allEnded = true;
            for (Renderer renderer : enabledRenderers) {
                renderer.render(positionUs, clockMs * 1000);
                allEnded &= renderer.isEnded();
                allReady &= renderer.isReady() || renderer.isEnded();
            }
            // Each next period restarts at position 0 with fresh renderers and offset 0, whereas
            // the library keeps its renderers running and shifts each period by its start on one
            // continuous renderer time line.
            if (allEnded && periodIndex + 1 < timeline.getPeriodCount()) {
                releasePeriod();
                positionUs = 0;
                preparePeriod(periodIndex + 1);
                return;
            } else if (allEnded) {
                setState(STATE_ENDED);
                startOrStopRenderers();
                return;
            } else if (playbackState == STATE_BUFFERING && allReady) {
                setState(STATE_READY);
            } else if (playbackState == STATE_READY && !allReady) {
                setState(STATE_BUFFERING);
            }
            startOrStopRenderers();
        } catch (Exception e) {
            onError(e instanceof ExoPlaybackException ? (ExoPlaybackException) e : ExoPlaybackException.createForSource(e));
            return;
        }
        scheduleWork(playbackState == STATE_READY && !playWhenReady ? PAUSED_INTERVAL_MS : PLAYING_INTERVAL_MS);
    }

    private void advanceClock() {
        long nowMs = SystemClock.elapsedRealtime();
        if (playbackState == STATE_READY && playWhenReady) {
            // Position follows elapsed real time only; the library prefers a renderer's media
            // clock, such as the audio renderer's, when one is enabled.
            positionUs += (nowMs - clockMs) * 1000;
        }
        clockMs = nowMs;
    }

    private void startOrStopRenderers() {
        boolean started = playbackState == STATE_READY && playWhenReady;
        for (Renderer renderer : enabledRenderers) {
            if (started && renderer.getState() == Renderer.STATE_ENABLED) {
                renderer.start();
            } else if (!started && renderer.getState() == Renderer.STATE_STARTED) {
                renderer.stop();
            }
        }
    }

    private void scheduleWork(long delayMs) {
        handler.removeCallbacks(doSomeWork);
        if (period != null && playbackState != STATE_ENDED) {
            handler.postDelayed(doSomeWork, delayMs);
        }
    }

    private void onError(ExoPlaybackException error) {
        release(false);
        setState(STATE_IDLE);
        notifyListeners(listener -> listener.onPlayerError(error));
    }

    private void setState(int state) {
        if (playbackState != state) {
            playbackState = state;
            boolean playWhenReady = this.playWhenReady;
            notifyListeners(listener -> listener.onPlayerStateChanged(playWhenReady, state));
        }
    }

    private void setLoading(boolean loading) {
        if (isLoading != loading) {
            isLoading = loading;
            notifyListeners(listener -> listener.onLoadingChanged(loading));
        }
    }

    private interface ListenerCall {

        void call(EventListener listener);
    }

    /** Listeners hear of events on the next turn of the Looper, in order, as from a playback thread. */
    private void notifyListeners(ListenerCall call) {
        handler.post(() -> {
            for (EventListener listener : listeners) {
                call.call(listener);
            }
        });
    }
}
