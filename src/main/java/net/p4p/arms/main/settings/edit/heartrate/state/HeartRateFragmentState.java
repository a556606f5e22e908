/*
 * A bare enum with no fields or methods, so each state carries nothing but its name and its
 * declaration order.
 */
package net.p4p.arms.main.settings.edit.heartrate.state;

/**
 * What the heart-rate setting shows: no sensor, a scan running, the saved sensor connected, or
 * Bluetooth off.
 */
public enum HeartRateFragmentState {
    SEARCH,
    SCANNING,
    CONNECTED,
    BLUETOOTH_OFF
}
