/*
 * Keeps at most one GATT connection, in gatt, to the address last passed to connect. Clients bind,
 * fetch the service through LocalBinder and call connect. The callback turns each connection,
 * discovery, read and notification event into a broadcast limited to this app's package. onUnbind
 * closes the connection.
 */
package net.p4p.arms.engine.heartrate;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import java.util.List;
import java.util.UUID;

/**
 * Bound service that keeps the GATT connection to one heart-rate sensor and broadcasts what it
 * hears: connected, disconnected, services discovered, and each rate read or notified, as a
 * string in EXTRA_DATA.
 */
public class BluetoothLEService extends Service {

    /**
     * Receivers match on these exact strings, as GattEventReceiver does.
     */
    static final String ACTION_GATT_CONNECTED = "com.example.bluetooth.le.ACTION_GATT_CONNECTED";
    static final String ACTION_GATT_DISCONNECTED = "com.example.bluetooth.le.ACTION_GATT_DISCONNECTED";
    static final String ACTION_GATT_SERVICES_DISCOVERED = "com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED";
    static final String ACTION_DATA_AVAILABLE = "com.example.bluetooth.le.ACTION_DATA_AVAILABLE";
    static final String EXTRA_DATA = "com.example.bluetooth.le.EXTRA_DATA";

    private final IBinder binder = new LocalBinder();
    /**
     * Null before the first connect and after unbind, so every public method checks it first.
     */
    private BluetoothGatt gatt;
    private String address;

    private final BluetoothGattCallback callback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                broadcast(new Intent(ACTION_GATT_CONNECTED));
                // Discovery starts right away, and its result arrives in onServicesDiscovered. The
                // connecting and disconnecting states are ignored.
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                broadcast(new Intent(ACTION_GATT_DISCONNECTED));
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // A failed discovery broadcasts nothing, so no notification is set up on that
            // connection.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                broadcast(new Intent(ACTION_GATT_SERVICES_DISCOVERED));
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                broadcastRate(characteristic);
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            broadcastRate(characteristic);
        }
    };

    /**
     * Hands back the service object itself, so the cast in HeartRateServiceConnection works only
     * for a client in the same process.
     */
    final class LocalBinder extends Binder {
        BluetoothLEService getService() {
            return BluetoothLEService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Closing and clearing gatt makes the next connect build a new connection, even for the
        // same address.
        if (gatt != null) {
            gatt.close();
            gatt = null;
        }
        return super.onUnbind(intent);
    }

    /**
     * Opens a connection to the device at the address, or reopens the last one. False when there
     * is no Bluetooth adapter or no address.
     */
    public boolean connect(String address) {
        BluetoothAdapter adapter = ((BluetoothManager) getSystemService(BLUETOOTH_SERVICE)).getAdapter();
        if (adapter == null || address == null) return false;
        // With the same address and a live gatt, this reconnects it and returns that call's result
        // instead of building a new connection.
        if (gatt != null && address.equals(this.address)) return gatt.connect();
        // Passing false asks for a direct connection attempt rather than waiting for the device to
        // come into range.
        gatt = adapter.getRemoteDevice(address).connectGatt(this, false, callback);
        this.address = address;
        // True only means the attempt started; the link is reported later by
        // ACTION_GATT_CONNECTED.
        return true;
    }

    public void disconnect() {
        // Keeps gatt and address, so a later connect with the same address reuses them.
        if (gatt != null) gatt.disconnect();
    }

    public void readCharacteristic(BluetoothGattCharacteristic characteristic) {
        if (gatt != null) gatt.readCharacteristic(characteristic);
    }

    /**
     * Also writes the characteristic's configuration descriptor, which tells the sensor to send
     * or stop its notifications.
     */
    public void setCharacteristicNotification(BluetoothGattCharacteristic characteristic, boolean enabled) {
        if (gatt == null) return;
        gatt.setCharacteristicNotification(characteristic, enabled);
        // A characteristic without this descriptor is only enabled on the phone's side, and
        // nothing is written to the sensor.
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(UUID.fromString(GattUuids.clientConfigDescriptor));
        if (descriptor != null) {
            descriptor.setValue(enabled ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
            gatt.writeDescriptor(descriptor);
        }
    }

    public List<BluetoothGattService> getSupportedGattServices() {
        // Null before a connection exists. GattEventReceiver passes the list on to the monitor.
        return gatt == null ? null : gatt.getServices();
    }

    private void broadcast(Intent intent) {
        // setPackage keeps the broadcast to this app's own receivers.
        sendBroadcast(intent.setPackage(getPackageName()));
    }

    /**
     * The measurement's first byte says whether the rate that follows is one byte or two.
     */
    private void broadcastRate(BluetoothGattCharacteristic characteristic) {
        int flags = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0);
        // For example, bytes 00 48 give flags 0, so the UINT8 at offset 1 is 72. Bytes 01 2C 01
        // give the little-endian UINT16 300.
        int format = (flags & 0x01) != 0 ? BluetoothGattCharacteristic.FORMAT_UINT16 : BluetoothGattCharacteristic.FORMAT_UINT8;
        broadcast(new Intent(ACTION_DATA_AVAILABLE).putExtra(EXTRA_DATA, String.valueOf(characteristic.getIntValue(format, 1))));
    }
}
