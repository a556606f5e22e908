package net.p4p.arms.recovery;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.a_2;
import com.google.android.exoplayer2.b.f_2;
import com.google.android.exoplayer2.e_2;
import com.google.android.exoplayer2.l_2;

public class RecoveryRenderer extends a_2 implements Handler.Callback {
    public interface Listener {
        void onValue(int value);
    }

    private static final int MSG_UPDATE_VALUE = 0;
    private final Handler handler;
    private final f_2 buffer;
    private final l_2 formatHolder;
    private Listener listener;
    private IntReader intReader;
    private int pendingValue;
    private long pendingTimeUs;
    private boolean hasPendingValue;
    private boolean outputEnded;

    public RecoveryRenderer(Looper looper) {
        super(10001);
        handler = looper == null ? null : new Handler(looper, this);
        intReader = new IntReader();
        formatHolder = new l_2();
        buffer = new f_2(1);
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
    public boolean Sf() {
        return outputEnded;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public int d(Format format) throws e_2 {
        if (format.AYa.equalsIgnoreCase(RecoveryPeriod.recoveryFormat.AYa)) {
            return 3;
        } else {
            return 0;
        }
    }

    @Override
    protected void e(long positionUs, boolean joining) {
        outputEnded = false;
    }

    @Override
    public void d(long positionUs, long elapsedRealtimeUs) throws e_2 {
        if (hasPendingValue && pendingTimeUs <= positionUs) {
            // Output the pending value.
            postValue(pendingValue);
            hasPendingValue = false;
        }
        if (!hasPendingValue && !outputEnded) {
            // Try and read the next value from the source.
            buffer.clear();
            int result = b(formatHolder, buffer, false);
            if (result == -4) {
                if (buffer.cA()) {
                    outputEnded = true;
                } else if (!buffer.bA()) {
                    buffer.flip();
                    pendingValue = intReader.readInt(buffer);
                    pendingTimeUs = buffer.Rab;
                    hasPendingValue = true;
                }
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_UPDATE_VALUE:
                dispatchValue((Integer) msg.obj);
                return true;
            default:
                throw new IllegalStateException();
        }
    }
}
