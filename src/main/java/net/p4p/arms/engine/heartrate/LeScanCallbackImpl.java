/*
 * An adapter for the older BluetoothAdapter scan API. It passes the device, signal strength and
 * raw scan record to onDeviceFound without filtering.
 */
package net.p4p.arms.engine.heartrate;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

/**
 * Hands each device the adapter's legacy scan finds to the monitor.
 */
final class LeScanCallbackImpl implements BluetoothAdapter.LeScanCallback {

    private final HeartRateMonitor monitor;

    LeScanCallbackImpl(HeartRateMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        monitor.onDeviceFound(device, rssi, scanRecord);
    }
}
