/*
 * Android calls this when binding to the service completes or when the service's process goes
 * away. It sets or clears the monitor's service field accordingly.
 */
package net.p4p.arms.engine.heartrate;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Gives the monitor the bound service and connects it to the saved sensor.
 */
final class HeartRateServiceConnection implements ServiceConnection {

    private final HeartRateMonitor monitor;

    HeartRateServiceConnection(HeartRateMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        monitor.service = ((BluetoothLEService.LocalBinder) binder).getService();
        // Runs only after the service is stored, so the reconnect can use it.
        monitor.reconnectSavedDevice();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        monitor.service = null;
    }
}
