/*
 * Turns the system's Bluetooth state broadcasts into an RxJava stream. Each subscription registers
 * its own receiver on the stored context and unregisters it when disposed.
 */
package net.p4p.arms.core;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import io.reactivex.Observable;

/**
 * The device's radios as an activity hears of them.
 */
public class DeviceManager {

    private final Context context;

    DeviceManager(Context context) {
        this.context = context;
    }

    /**
     * True each time Bluetooth turns on and false each time it turns off, until the subscription
     * is disposed.
     */
    public Observable<Boolean> getBluetoothStateUpdates() {
        // Nothing runs until subscribe. Only changes are emitted, not the state at the time of
        // subscription.
        return Observable.create(emitter -> {
            BroadcastReceiver receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // A missing extra reads as ERROR. That value and the turning-on and
                    // turning-off states emit nothing, so only STATE_ON and STATE_OFF reach
                    // subscribers.
                    int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                    if (state == BluetoothAdapter.STATE_ON || state == BluetoothAdapter.STATE_OFF) {
                        emitter.onNext(state == BluetoothAdapter.STATE_ON);
                    }
                }
            };
            context.registerReceiver(receiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
            emitter.setCancellable(() -> context.unregisterReceiver(receiver));
        });
    }
}
