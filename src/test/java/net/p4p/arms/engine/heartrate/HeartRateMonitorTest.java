/*
 * Builds a GATT service holding only the heart-rate measurement characteristic with the given
 * properties. It replaces the monitor's BLE service with a stub that records each read and
 * notification call in order. enableHeartRateNotify is then called twice to check which calls
 * follow from each property. tearDown clears the singleton so the stubbed monitor doesn't reach
 * other tests.
 */
package net.p4p.arms.engine.heartrate;

import static org.junit.Assert.assertEquals;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * The sensor's heart-rate measurement is read and subscribed to as far as its properties allow.
 */
@RunWith(RobolectricTestRunner.class)
public class HeartRateMonitorTest {

    /**
     * Records the stub's calls in order, as "read" or "notify true"/"notify false".
     */
    private final List<String> calls = new ArrayList<>();

    @After
    public void tearDown() {
        ReflectionHelpers.setStaticField(HeartRateMonitor.class, "instance", null);
    }

    private static List<BluetoothGattService> sensorWith(int properties) {
        BluetoothGattService service = new BluetoothGattService(UUID.fromString(GattUuids.heartRateService),
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        // The characteristic gets only the given properties and no permissions.
        service.addCharacteristic(new BluetoothGattCharacteristic(UUID.fromString(GattUuids.heartRateMeasurement), properties, 0));
        return List.of(service);
    }

    @Test
    public void aMeasurementIsReadOnlyWhenReadableAndSubscribedOnlyWhenItNotifies() {
        HeartRateMonitor monitor = HeartRateMonitor.getInstance();
        // Only these two methods are stubbed; each appends what was asked.
        monitor.service = new BluetoothLEService() {
            @Override
            public void readCharacteristic(BluetoothGattCharacteristic characteristic) {
                calls.add("read");
            }

            @Override
            public void setCharacteristicNotification(BluetoothGattCharacteristic characteristic, boolean enabled) {
                calls.add("notify " + enabled);
            }
        };
        // NOTIFY alone gives a subscription and no read.
        monitor.enableHeartRateNotify(sensorWith(BluetoothGattCharacteristic.PROPERTY_NOTIFY));
        assertEquals(List.of("notify true"), calls);

        // Reading turns the earlier notifications off first.
        monitor.enableHeartRateNotify(sensorWith(BluetoothGattCharacteristic.PROPERTY_READ));
        // With READ alone, notifications are first turned off and the read comes after, in that
        // order.
        assertEquals(List.of("notify true", "notify false", "read"), calls);
    }
}
