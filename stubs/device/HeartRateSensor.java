/*
 * Stand-in for a Bluetooth heart-rate sensor (a device): the sensor's side of a GATT connection,
 * with the standard Heart Rate service and its measurement characteristic, which can be read and
 * notified. It reports the rate in beats per minute that the system property heartrate.bpm holds
 * (0 without it): on a read, and every second while the client has notifications turned on in the
 * characteristic's configuration descriptor. Bluetooth's radio is the host's part: it hands the
 * sensor the connection that a client opens and lists the sensor's service for discovery.
 */
package device;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.UUID;

public class HeartRateSensor {

    public static final String ADDRESS = "00:11:22:33:44:55";
    private static final long INTERVAL_MS = 1000;

    private final BluetoothGattService service = new BluetoothGattService(
            UUID.fromString("0000180d-0000-1000-8000-00805f9b34fb"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
    private final BluetoothGattCharacteristic measurement = new BluetoothGattCharacteristic(
            UUID.fromString("00002a37-0000-1000-8000-00805f9b34fb"),
            BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
            BluetoothGattCharacteristic.PERMISSION_READ);
    private final BluetoothGattDescriptor configuration = new BluetoothGattDescriptor(
            UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
            BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE);
    private final Handler handler = new Handler(Looper.getMainLooper());

    public HeartRateSensor() {
        measurement.addDescriptor(configuration);
        service.addCharacteristic(measurement);
        measure();
    }

    public BluetoothGattService getService() {
        return service;
    }

    /**
     * Accepts the connection a client opened, and from then on notifies it of the rate while it
     * asks for notifications.
     */
    public void accept(BluetoothGatt gatt, BluetoothGattCallback client) {
        handler.post(() -> client.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED));
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (Arrays.equals(configuration.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) {
                    client.onCharacteristicChanged(gatt, measure());
                }
                handler.postDelayed(this, INTERVAL_MS);
            }
        }, INTERVAL_MS);
    }

    /**
     * The measurement as the service defines it: a flags byte (0: the rate is one unsigned byte)
     * and the rate.
     */
    private BluetoothGattCharacteristic measure() {
        // A rate above 255 wraps in its one byte; the standard format would set flag bit 0 and
        // carry 16 bits.
        measurement.setValue(new byte[]{0, (byte) Integer.getInteger("heartrate.bpm", 0).intValue()});
        return measurement;
    }
}
