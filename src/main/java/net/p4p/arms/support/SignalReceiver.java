/*
 * Relays each received broadcast to one registered listener as an argument-free callback,
 * discarding the context and intent.
 */
package net.p4p.arms.support;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SignalReceiver extends BroadcastReceiver {
    private final String TAG = SignalReceiver.class.getSimpleName();

    private OnSignalListener mListener;

    @Override
    public void onReceive( Context context, Intent intent ) {
        // Broadcasts arriving while no listener is set are silently dropped.
        if (mListener != null){
            mListener.onSignal();
        }

    }

    /**
     * Replaces any earlier listener; null stops notifications.
     */
    public void setOnSignalListener(OnSignalListener listener) {
        mListener = listener;
    }

    /**
     * Callback notified whenever a broadcast is received.
     */
    public interface OnSignalListener {
        void onSignal();
    }
}
