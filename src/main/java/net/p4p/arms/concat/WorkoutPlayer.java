/*
 * Player that forwards values from its recovery and timed-data renderers to whichever listener is
 * currently set, and holds the current block workout for others to read. At construction it finds
 * those renderers by exact class and points them all at one private relay, so listeners can be
 * swapped later without touching the renderers. It needs a renderers factory that builds them;
 * otherwise nothing is ever forwarded.
 */
package net.p4p.arms.concat;

import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.trackselection.TrackSelector;

import net.p4p.arms.recovery.RecoveryRenderer;
import net.p4p.arms.media.BlockWorkout;
import net.p4p.arms.engine.exoplayer.timeddata.TimedData;
import net.p4p.arms.engine.exoplayer.timeddata.TimedDataRenderer;

public class WorkoutPlayer extends SimpleExoPlayer {


    private RecoveryRenderer.Listener recoveryListener;

    private TimedDataRenderer.Listener timedDataListener;

    private BlockWorkout blockWorkout;

    public WorkoutPlayer(RenderersFactory renderersFactory, TrackSelector trackSelector, LoadControl loadControl) {
        super(renderersFactory, trackSelector, loadControl);

        // Runs after the parent constructor has built the renderers, which is why they can be
        // looked up here.
        attachListeners();
    }

    /**
     * Instance initializers run right after the parent constructor and before attachListeners, so
     * the relay exists when the renderers receive it.
     */
    private ListenerRelay listenerRelay = new ListenerRelay();

    private void attachListeners() {
        for (Renderer renderer : renderers) {
            if (renderer.getClass().equals(RecoveryRenderer.class)) {
                ((RecoveryRenderer) renderer).setListener(listenerRelay);
            }

            if (renderer.getClass().equals(TimedDataRenderer.class)) {
                ((TimedDataRenderer) renderer).setListener(listenerRelay);
            }
        }
    }

    public void removeRecoveryListener(RecoveryRenderer.Listener recoveryListener) {
        // Clears only if the same instance is still set, so a late remove from an earlier owner
        // cannot drop a listener set since; removeTimedDataListener works the same way.
        if (this.recoveryListener == recoveryListener) {
            this.recoveryListener = null;
        }
    }

    public void setBlockWorkout(BlockWorkout blockWorkout) {
        this.blockWorkout = blockWorkout;
    }

    public void removeTimedDataListener(TimedDataRenderer.Listener timedDataListener) {
        if (this.timedDataListener == timedDataListener) {
            this.timedDataListener = null;
        }
    }

    public void setRecoveryListener(RecoveryRenderer.Listener recoveryListener) {
        // Only one listener is held; setting a new one replaces the previous one.
        this.recoveryListener = recoveryListener;
    }

    public void setTimedDataListener(TimedDataRenderer.Listener timedDataListener) {
        this.timedDataListener = timedDataListener;
    }

    public BlockWorkout getBlockWorkout() {
        return blockWorkout;
    }

    /**
     * One relay serves both renderer types and reads the outer fields on every call, so a listener
     * set or cleared later applies from the next value; with none set, values are dropped.
     */
    private final class ListenerRelay implements RecoveryRenderer.Listener, TimedDataRenderer.Listener {

        @Override
        public void onValue(int value) {
            if (recoveryListener != null) {
                recoveryListener.onValue(value);
            }
        }

        @Override
        public void onTimedData(TimedData data) {
            if (timedDataListener != null) {
                timedDataListener.onTimedData(data);
            }
        }
    }
}
