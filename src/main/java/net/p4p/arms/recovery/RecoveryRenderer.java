/*
 * Renders the countdown track by turning each int sample into a listener callback at the sample's
 * presentation time, with no audio or video output. render reads one sample ahead into a pending
 * slot and posts it once the playback position reaches its timestamp, then reads the next. End of
 * stream marks the renderer ended. Values reach the listener through a Handler on the given
 * Looper, or directly on the playback thread when no Looper was supplied.
 */
package net.p4p.arms.recovery;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.android.exoplayer2.BaseRenderer;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.FormatHolder;
import com.google.android.exoplayer2.decoder.DecoderInputBuffer;

public class RecoveryRenderer extends BaseRenderer implements Handler.Callback {
    public interface Listener {
        void onValue(int value);
    }

    private static final int MSG_UPDATE_VALUE = 0;
    private final Handler handler;
    private final DecoderInputBuffer buffer;
    private final FormatHolder formatHolder;
    private Listener listener;
    private IntReader intReader;
    private int pendingValue;
    private long pendingTimeUs;
    private boolean hasPendingValue;
    private boolean outputEnded;

    public RecoveryRenderer(Looper looper) {
        // 10001 is passed to BaseRenderer as this renderer's track type.
        super(10001);
        handler = looper == null ? null : new Handler(looper, this);
        intReader = new IntReader();
        formatHolder = new FormatHolder();
        buffer = new DecoderInputBuffer(DecoderInputBuffer.BUFFER_REPLACEMENT_MODE_NORMAL);
    }

    private void postValue(int value) {
        if (handler != null) {
            handler.obtainMessage(MSG_UPDATE_VALUE, value).sendToTarget();
        } else {
            dispatchValue(value);
        }
    }

    private void dispatchValue(int value) {
        if (listener != null) {
            listener.onValue(value);
        }
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public boolean isEnded() {
        return outputEnded;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public int supportsFormat(Format format) throws ExoPlaybackException {
        // Compared case-insensitively against the MIME type of RecoveryPeriod.recoveryFormat.
        if (format.sampleMimeType.equalsIgnoreCase(RecoveryPeriod.recoveryFormat.sampleMimeType)) {
            return FORMAT_HANDLED;
        } else {
            return FORMAT_UNSUPPORTED_TYPE;
        }
    }

    @Override
    protected void onPositionReset(long positionUs, boolean joining) {
        // After a seek the stream can supply samples again, so the ended state is cleared.
        outputEnded = false;
    }

    @Override
    public void render(long positionUs, long elapsedRealtimeUs) throws ExoPlaybackException {
        // Holds a value until playback reaches its time. A sample at 2,000,000 µs is posted on the
        // first render call with positionUs of at least 2,000,000.
        if (hasPendingValue && pendingTimeUs <= positionUs) {
            // Output the pending value.
            postValue(pendingValue);
            hasPendingValue = false;
        }
        if (!hasPendingValue && !outputEnded) {
            // Try and read the next value from the source.
            buffer.clear();
            // With formatRequired false, only buffer reads are acted on; other results leave state
            // unchanged until the next call.
            int result = readSource(formatHolder, buffer, false);
            if (result == C.RESULT_BUFFER_READ) {
                if (buffer.isEndOfStream()) {
                    outputEnded = true;
                } else if (!buffer.isDecodeOnly()) {
                    // Flip sets the limit to the bytes written and rewinds to 0, so readInt reads
                    // the int from the start.
                    buffer.flip();
                    pendingValue = intReader.readInt(buffer);
                    pendingTimeUs = buffer.timeUs;
                    hasPendingValue = true;
                }
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_UPDATE_VALUE:
                // obj is the boxed int produced by postValue.
                dispatchValue((Integer) msg.obj);
                return true;
            default:
                throw new IllegalStateException();
        }
    }
}
