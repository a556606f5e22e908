/*
 * Checked exception the monitor publishes when Bluetooth is off or scanning fails.
 */
package net.p4p.arms.engine.heartrate.errors;

public class BluetoothDisabledException extends Exception
{
    public BluetoothDisabledException(String message)
    {
        super(message);
    }
}
