/*
 * Turns the service's broadcasts into updates on the monitor. It writes the monitor's connected
 * flag directly and calls its notify and publish methods, and it ignores any other action.
 */
package net.p4p.arms.engine.heartrate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Follows the service's broadcasts: the connection state, the discovered services, whose
 * heart-rate measurement is then read and subscribed to, and each rate.
 */
final class GattEventReceiver extends BroadcastReceiver {

    private final HeartRateMonitor monitor;

    GattEventReceiver(HeartRateMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (BluetoothLEService.ACTION_GATT_CONNECTED.equals(action)) {
            monitor.connected = true;
        } else if (BluetoothLEService.ACTION_GATT_DISCONNECTED.equals(action)) {
            monitor.connected = false;
        } else if (BluetoothLEService.ACTION_GATT_SERVICES_DISCOVERED.equals(action) && monitor.service != null) {
            monitor.enableHeartRateNotify(monitor.service.getSupportedGattServices());
        } else if (BluetoothLEService.ACTION_DATA_AVAILABLE.equals(action)) {
            // The rate arrives as text and is passed on unparsed.
            monitor.publishHeartRate(intent.getStringExtra(BluetoothLEService.EXTRA_DATA));
        }
    }
}
