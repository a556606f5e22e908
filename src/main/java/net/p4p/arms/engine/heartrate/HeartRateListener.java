/*
 * A single-method interface, so a lambda can implement it.
 */
package net.p4p.arms.engine.heartrate;

/**
 * Hears each heart rate the sensor reports, in beats per minute.
 */
public interface HeartRateListener {

    void onHeartRateChanged(int heartRate);
}
