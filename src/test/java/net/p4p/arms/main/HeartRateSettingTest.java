/*
 * Drives MainActivity's heart-rate setting under Robolectric with a HeartRateSensor wired into the
 * Bluetooth shadows, so any GATT connection to its address discovers its service and receives the
 * app's callbacks. Each test reaches the Settings tab in start(), opens the setting's row, presses
 * its one action button and reads the status text. After every step it advances the main looper,
 * so queued fragment transactions and callbacks run before asserting. finish() destroys the
 * activity and clears the HeartRateMonitor singleton and both system properties, so each test
 * starts without a saved connection.
 */
package net.p4p.arms.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.time.Duration;
import java.util.Collections;

import device.HeartRateSensor;
import net.p4p.arms.engine.heartrate.HeartRateMonitor;
import net.p4p.arms.main.settings.edit.body.BodyDataFragment;
import net.p4p.arms.main.settings.edit.heartrate.HeartRateFragment;
import net.p4p.arms.util.PlayServicesUtils;
import net.p4p.seven.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * The heart-rate setting with the sensor stand-in in range, paired through Robolectric's Bluetooth
 * shadows as PlayerActivityTest does; its scan hears the sensor under a name the monitor takes.
 */
@RunWith(RobolectricTestRunner.class)
public class HeartRateSettingTest {

    /**
     * Device and scanner shadows are reached through this adapter, and enabling or disabling it in
     * each test decides which status the setting first shows.
     */
    private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    private ActivityController<MainActivity> controller;

    @Before
    public void start() {
        // Set before buildActivity so the services bound while the activity starts see them;
        // finish() clears both again.
        System.setProperty("robolectric.bindRealServices", "true");
        // As Android 14 does for the app's target SDK.
        System.setProperty("robolectric.validateReceiverExportFlags", "true");
        HeartRateSensor sensor = new HeartRateSensor();
        // Runs whenever the app connects to the sensor's address: it first registers the service
        // so discovery finds it, then gives the sensor the gatt and the app's callback so it can
        // answer reads and notifications.
        shadowOf(adapter.getRemoteDevice(HeartRateSensor.ADDRESS)).setGattConnectionInterceptor(gatt -> {
            shadowOf(gatt).addDiscoverableService(sensor.getService());
            sensor.accept(gatt, shadowOf(gatt).getGattCallback());
        });
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        ((BottomNavigationView) controller.get().findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.nav_settings);
        // Zero runs only the tasks already due, which commits the switch to Settings without
        // moving the clock.
        idle(0);
    }

    @After
    public void finish() {
        controller.pause().stop().destroy();
        // The monitor is kept in a static field, which would otherwise carry this test's adapter
        // and gatt into the next one.
        ReflectionHelpers.setStaticField(HeartRateMonitor.class, "instance", null);
        System.clearProperty("robolectric.bindRealServices");
        System.clearProperty("robolectric.validateReceiverExportFlags");
    }

    /**
     * idleFor moves the shadow clock forward by ms and runs every task due in that time; with 0 it
     * runs only pending work.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private Fragment openHeartRate() {
        ((ListView) controller.get().findViewById(R.id.settingsList)).performItemClick(null, 1, 1);
        idle(0);
        return section();
    }

    /**
     * Whatever section is on screen is the fragment in superRootContainer, so this is read again
     * after each navigation.
     */
    private Fragment section() {
        return controller.get().getSupportFragmentManager().findFragmentById(R.id.superRootContainer);
    }

    private String status() {
        return ((TextView) section().getView().findViewById(R.id.heartRateStatus)).getText().toString();
    }

    /**
     * The one button's meaning depends on the state: from the empty screen it starts a scan, with
     * a saved sensor it forgets it.
     */
    private void act() {
        section().getView().findViewById(R.id.heartRateAction).performClick();
        idle(0);
    }

    @Test
    public void theSettingsRowOpensTheHeartRateSetting() {
        shadowOf(adapter).setEnabled(true);
        assertEquals(HeartRateFragment.class, openHeartRate().getClass());
        assertEquals("No sensor saved", status());
    }

    /** Scans from the setting's first screen, the sensor in range. */
    private void findSensor() {
        openHeartRate();
        act();
        assertEquals("Searching…", status());

        // The shadow's scanner lists no result for the monitor's empty filter list, as the radio
        // would for all: the sensor is handed to the running scan.
        BluetoothDevice device = adapter.getRemoteDevice(HeartRateSensor.ADDRESS);
        // The monitor accepts the device by this name, so the result must carry it.
        shadowOf(device).setName("UA Heart Rate");
        // Every registered callback gets the result: RSSI -50, timestamp 0 and no scan record.
        for (ScanCallback scan : shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks()) {
            scan.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(device, null, -50, 0));
        }
        // Moving the clock 1.5 s lets the work the monitor schedules after the result run before
        // the saved address and status are read.
        idle(1500);
    }

    @Test
    public void scanningFindsTheSensorConnectsAndRemembersIt() {
        shadowOf(adapter).setEnabled(true);
        findSensor();

        assertEquals(HeartRateSensor.ADDRESS, PlayServicesUtils.getDeviceAddress());
        assertEquals("Sensor " + HeartRateSensor.ADDRESS, status());

        act();
        // Forgetting stores an empty address, unlike the null read when nothing was ever saved.
        assertEquals("", PlayServicesUtils.getDeviceAddress());
        assertEquals("No sensor saved", status());
    }

    private void backLeavesOnlyTheSettingsList() {
        controller.get().onBackPressed();
        idle(0);
        // Back must pop the heart-rate fragment entirely, leaving the one Settings fragment in the
        // container rather than a hidden one behind it.
        assertEquals(Collections.singletonList(NavigationItem.SETTINGS.getFragment()), MainActivityTest.shown(controller.get()));
    }

    @Test
    public void backFromTheSettingLeavesOnlyTheSettingsList() {
        shadowOf(adapter).setEnabled(true);
        findSensor();
        // Checked once after a sensor was found and once mid-scan, then the list must still open
        // another row.
        backLeavesOnlyTheSettingsList();
        openHeartRate();
        act();
        backLeavesOnlyTheSettingsList();

        ((ListView) controller.get().findViewById(R.id.settingsList)).performItemClick(null, 2, 2);
        idle(0);
        assertEquals(BodyDataFragment.class, section().getClass());
    }

    @Test
    public void withBluetoothOffTheErrorShows() {
        shadowOf(adapter).setEnabled(false);
        openHeartRate();
        assertEquals("Please enable Bluetooth", status());

        act();
        assertEquals("Please enable Bluetooth", status());
        // Null shows the button did nothing with Bluetooth off: no scan ran, so no address was
        // stored.
        assertNull(PlayServicesUtils.getDeviceAddress());
    }
}
