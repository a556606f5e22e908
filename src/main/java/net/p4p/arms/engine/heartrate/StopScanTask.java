/*
 * Wraps the monitor's stopScan as a Runnable, holding a strong reference to the monitor for as
 * long as the task exists.
 */
package net.p4p.arms.engine.heartrate;

/**
 * Ends the monitor's scan when its time is up.
 */
final class StopScanTask implements Runnable {

    private final HeartRateMonitor monitor;

    StopScanTask(HeartRateMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void run() {
        monitor.stopScan();
    }
}
