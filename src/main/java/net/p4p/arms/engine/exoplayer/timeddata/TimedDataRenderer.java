/*
 * ExoPlayer renderer that reads parceled TimedData samples from its stream and decodes them into a
 * five-slot ring buffer. It hands each event to the Listener once the playback position reaches
 * its timestamp. queue and timeUsQueue share slot indices, with queueHead marking the oldest item
 * and queueSize the count. Each render call reads at most one sample and dispatches at most one.
 * Delivery is posted to a Handler on the given Looper when one exists, otherwise it runs on the
 * calling thread. Seeks and disabling empty the ring.
 */
package net.p4p.arms.engine.exoplayer.timeddata;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.android.exoplayer2.BaseRenderer;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.FormatHolder;
import com.google.android.exoplayer2.decoder.DecoderInputBuffer;

import java.util.Arrays;

public class TimedDataRenderer extends BaseRenderer implements Handler.Callback {

    private final Handler handler;
    private final FormatHolder formatHolder;
    private final DecoderInputBuffer buffer;

    private boolean inputStreamEnded;
    private Listener listener;
    private TimedDataDecoder decoder;

    /**
     * Ring capacity; render stops reading new samples while five are waiting.
     */
    private static final int MAX_PENDING_TIMED_DATA_COUNT = 5;

    private final TimedData[] queue;
    private final long[] timeUsQueue;
    private int queueSize;
    private int queueHead;

    public interface Listener {
        void onTimedData(TimedData data);
    }

    public TimedDataRenderer(Looper looper) {
        super(10002);
        // With a null looper no Handler exists and dispatchOrPost calls the listener directly.
        handler = looper == null ? null : new Handler(looper, this);
        decoder = new TimedDataDecoder();
        formatHolder = new FormatHolder();
        buffer = new DecoderInputBuffer(DecoderInputBuffer.BUFFER_REPLACEMENT_MODE_NORMAL);
        queue = new TimedData[MAX_PENDING_TIMED_DATA_COUNT];
        timeUsQueue = new long[MAX_PENDING_TIMED_DATA_COUNT];
    }

    private void dispatchOrPost(TimedData data) {
        if (handler != null) {
            handler.obtainMessage(0, data).sendToTarget();
        } else {
            dispatchData(data);
        }
    }

    private void dispatchData(TimedData data) {
        if (listener != null) {
            listener.onTimedData(data);
        }
    }

    private void clearQueue() {
        Arrays.fill(queue, null);
        queueHead = 0;
        queueSize = 0;
    }

    @Override
    public boolean isEnded() {
        // Ends only after the end-of-stream flag has been read and every queued event has been
        // dispatched.
        return inputStreamEnded && queueSize == 0;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public int supportsFormat(Format format) throws ExoPlaybackException {
        return format.sampleMimeType.equalsIgnoreCase(TimedDataSampleSource.TIMED_DATA_FORMAT.sampleMimeType)
                ? FORMAT_HANDLED : FORMAT_UNSUPPORTED_TYPE;
    }

    @Override
    public void render(long positionUs, long elapsedRealtimeUs) throws ExoPlaybackException {
        if (!inputStreamEnded && queueSize < MAX_PENDING_TIMED_DATA_COUNT) {
            buffer.clear();
            int result = readSource(formatHolder, buffer, false);
            if (result == C.RESULT_BUFFER_READ) {
                // An end-of-stream buffer carries no event; decode-only buffers are read and
                // dropped.
                if (buffer.isEndOfStream()) {
                    inputStreamEnded = true;
                } else if (!buffer.isDecodeOnly()) {
                    buffer.flip();
                    try {
                        // Tail slot, wrapping around: with head 3 and size 4, the new item goes
                        // into (3 + 4) % 5 = 2.
                        int index = (queueHead + queueSize) % MAX_PENDING_TIMED_DATA_COUNT;
                        queue[index] = decoder.decode(buffer);
                        timeUsQueue[index] = buffer.timeUs;
                        queueSize++;
                    } catch (TimedDataException e) {
                        throw ExoPlaybackException.createForRenderer(e, getIndex());
                    }
                }
            }
        }

        // Only the head is tested, so events are released in read order and no later than their
        // timestamp, one per render call.
        if (queueSize > 0 && timeUsQueue[queueHead] <= positionUs) {
            dispatchOrPost(queue[queueHead]);
            // Clearing the slot drops the renderer's reference to the dispatched event.
            queue[queueHead] = null;
            queueHead = (queueHead + 1) % MAX_PENDING_TIMED_DATA_COUNT;
            queueSize--;
        }
    }

    @Override
    protected void onPositionReset(long positionUs, boolean joining) {
        // Queued events belong to the old position, and clearing the ended flag lets reading
        // resume after the reset.
        clearQueue();
        inputStreamEnded = false;

    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                dispatchData((TimedData) msg.obj);
                return true;
            default:
                // dispatchOrPost only ever posts what 0, so any other message is rejected.
                throw new IllegalStateException();
        }
    }

    @Override
    public boolean isReady() {
        // Always ready: every sample comes from memory, so the renderer never waits for data.
        return true;
    }

    @Override
    protected void onDisabled() {
        clearQueue();
        super.onDisabled();
    }
}
