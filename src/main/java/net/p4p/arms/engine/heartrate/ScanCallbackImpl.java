/*
 * An adapter for the newer LE scanner. Only single results are handled, so batch results and scan
 * failures fall to ScanCallback's empty defaults.
 */
package net.p4p.arms.engine.heartrate;

import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;

/**
 * Hands each device the LE scanner finds to the monitor.
 */
final class ScanCallbackImpl extends ScanCallback {

    private final HeartRateMonitor monitor;

    ScanCallbackImpl(HeartRateMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onScanResult(int callbackType, ScanResult result) {
        // A missing scan record is passed on as null bytes.
        monitor.onDeviceFound(result.getDevice(), result.getRssi(),
                result.getScanRecord() == null ? null : result.getScanRecord().getBytes());
    }
}
