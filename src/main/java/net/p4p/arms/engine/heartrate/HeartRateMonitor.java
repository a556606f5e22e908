/*
 * Finds a Bluetooth LE heart-rate sensor, connects to it through the bound BluetoothLEService, and
 * publishes its readings and errors as RxJava Notification events on one PublishSubject. The host
 * Activity drives it: onCreate binds the service and builds the adapter, scanner and callbacks;
 * onResume registers the GATT broadcast receiver and retries the stored address; onPause
 * unregisters it; onDestroy stops scanning, disconnects and unbinds. startScan arms a ten-second
 * scan, and onDeviceFound connects to the first matching device. The address is persisted so that
 * reconnectSavedDevice can reuse it. Helper objects built with this instance share its
 * package-private fields.
 */
package net.p4p.arms.engine.heartrate;

import android.annotation.TargetApi;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import io.reactivex.Notification;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.p4p.arms.util.PlayServicesUtils;
import net.p4p.arms.engine.heartrate.errors.BluetoothDisabledException;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class HeartRateMonitor
{
    /**
     * One shared instance from getInstance; onDestroy leaves it in place, so fields such as
     * deviceAddress and the subject carry over to the next Activity.
     */
    private static HeartRateMonitor instance;
    BluetoothAdapter bluetoothAdapter;

    BluetoothAdapter.LeScanCallback leScanCallback;
    private List<ScanFilter> scanFilters;

    String deviceAddress;
    BluetoothLEService service;
    /**
     * reconnectSavedDevice skips connecting while this is true; disconnectDevice clears it.
     */
    boolean connected;

    BluetoothLeScanner leScanner;
    private ScanSettings scanSettings;
    ScanCallback scanCallback;

    private Handler handler;

    private Runnable stopScanTask = new StopScanTask(this);
    private BluetoothGattCharacteristic notifyCharacteristic;

    private final ServiceConnection serviceConnection = new HeartRateServiceConnection(this);
    private final BroadcastReceiver gattReceiver = new GattEventReceiver(this);

    /**
     * Values and errors both travel as onNext Notifications, so an error such as disabled
     * Bluetooth never terminates the subject; as a PublishSubject it gives each subscriber only
     * the events sent after it subscribed.
     */
    PublishSubject<Notification> resultSubject = PublishSubject.create();
    /**
     * While false, onDeviceFound ignores every result.
     */
    boolean scanning;

    private HeartRateMonitor()
    {
    }

    /**
     * Takes the measurement characteristic from the heart-rate service in the list (the last such
     * service wins) and returns quietly if there is none. service must be bound, as it is used
     * without a null check. With both READ and NOTIFY set, the previously enabled characteristic
     * is switched off, a read is requested, and then notification is enabled on the new one, which
     * becomes notifyCharacteristic.
     */
    final void enableHeartRateNotify(List<BluetoothGattService> services)
    {
        BluetoothGattCharacteristic characteristic = null;
        for (BluetoothGattService gattService : services)
        {
            if (gattService.getUuid().equals(java.util.UUID.fromString(GattUuids.heartRateService)))
                characteristic = gattService.getCharacteristic(UUID.fromString(GattUuids.heartRateMeasurement));
        }

        if (characteristic == null) return;

        final int proper = characteristic.getProperties();

        if (   (proper & BluetoothGattCharacteristic.PROPERTY_READ) > 0  )
        {
            if (notifyCharacteristic != null)
            {
                service.setCharacteristicNotification(notifyCharacteristic, false);
                notifyCharacteristic = null;
            }
            service.readCharacteristic(characteristic);
        }

        if (   (proper & BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0  )
        {
            notifyCharacteristic = characteristic;
            service.setCharacteristicNotification(characteristic, true);
        }
    }

    /**
     * Any exception from the start or stop calls, for example from scanner objects left null
     * because initBluetooth returned early, becomes a BluetoothDisabledException error
     * notification instead of being thrown.
     */
    private void setScanning(boolean scan)
    {
        try
        {
            if (scan)
            {
                scanning=true;
                // Schedules stopScanTask 10000 ms later; the stop branch removes it again.
                handler.postDelayed(stopScanTask,10000);
                // Below Lollipop the adapter's older startLeScan API is used with leScanCallback;
                // from Lollipop on, the leScanner built in initBluetooth is used.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
                    this.bluetoothAdapter.startLeScan(leScanCallback);
                else
                    this.leScanner.startScan(scanFilters, scanSettings, scanCallback);
            }
            else
            {
                scanning=false;
                // A later scan gets its own ten seconds.
                handler.removeCallbacks(stopScanTask);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
                    this.bluetoothAdapter.stopLeScan(leScanCallback);
                else
                    this.leScanner.stopScan(scanCallback);
            }
        }
        catch (Exception e)
        {
            this.resultSubject.onNext(Notification.createOnError(new BluetoothDisabledException("Please enable bluetooth")));
        }
    }

    /**
     * The address is stored before connecting, so it survives even when the service is not bound
     * yet, and onResume then connects to it. Stopping the scan afterwards keeps a second matching
     * device from replacing the first.
     */
    private void connectTo(BluetoothDevice device)
    {
        deviceAddress = device.getAddress();
        saveDeviceAddress(deviceAddress);

        if (service != null)
            service.connect(deviceAddress);
        stopScan();
    }

    /**
     * These action strings must match the ones the broadcasting side uses exactly, or gattReceiver
     * never fires.
     */
    private static IntentFilter makeGattIntentFilter()
    {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.example.bluetooth.le.ACTION_GATT_CONNECTED");
        intentFilter.addAction("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED");
        intentFilter.addAction("com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED");
        intentFilter.addAction("com.example.bluetooth.le.ACTION_DATA_AVAILABLE");
        return intentFilter;
    }

    public static HeartRateMonitor getInstance()
    {
        if (instance == null)
            instance = new HeartRateMonitor();
        return instance;
    }

    /**
     * Expects a decimal integer string: "72" becomes an onNext Notification holding 72. null is
     * ignored; any other non-numeric text makes Integer.parseInt throw NumberFormatException to
     * the caller.
     */
    final void publishHeartRate(String resultString)
    {
        if (resultString != null)
        {
            Log.e("BluetoothManager", resultString);
            resultSubject.onNext(Notification.createOnNext(Integer.parseInt(resultString)));
        }
    }

    private void saveDeviceAddress(String deviceAddress)
    {
        PlayServicesUtils.setDeviceAddress(deviceAddress);
    }

    final void logError(String s)
    {
        Log.e("BluetoothManager", s);
    }

    /**
     * Binds the service before any Bluetooth check, so the binding exists even when the adapter is
     * missing or off, and onDestroy has something to unbind. On those early returns
     * leScanCallback, leScanner and scanCallback stay null, so a later startScan fails and is
     * reported as a disabled-Bluetooth error.
     */
    private void initBluetooth(Activity activity)
    {
        this.handler = new Handler();
        Intent gattServiceIntent = new Intent(activity, BluetoothLEService.class);
        activity.bindService(gattServiceIntent, this.serviceConnection, Context.BIND_AUTO_CREATE);

        BluetoothManager bluetoothManager =
                (BluetoothManager) activity.getSystemService(Context.BLUETOOTH_SERVICE);
        this.bluetoothAdapter = bluetoothManager.getAdapter();

        if (bluetoothAdapter == null)
        {
            Toast.makeText(activity,"Bluetooth not supported",Toast.LENGTH_SHORT).show();
            return;
        }

        if (!bluetoothAdapter.isEnabled())
        {
            this.resultSubject.onNext(Notification.createOnError(new BluetoothDisabledException("Please enable bluetooth")));
            return;
        }

        this.leScanCallback = new LeScanCallbackImpl(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            this.leScanner = this.bluetoothAdapter.getBluetoothLeScanner();
            this.scanSettings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();
            // An empty filter list filters nothing, so onDeviceFound's name check does the
            // selecting.
            this.scanFilters = new ArrayList<>();
            this.scanCallback=new ScanCallbackImpl(this);
        }
    }

    /**
     * Only the name matters: this connects to a device whose name contains "UA" while a scan is
     * running, and connectTo stops the scan so later results fall through.
     */
    public void onDeviceFound(BluetoothDevice device, int rssi, byte[] scanRecord)
    {
        if (scanning && device.getName()!=null && device.getName().contains("UA"))
            connectTo(device);
    }

    public void subscribe(HeartRateSubscriber value)
    {
        // hide() keeps subscribers from casting back to the subject and emitting into it.
        resultSubject.hide().subscribe(value);
    }

    /**
     * The listener hears each rate from now on; other events pass it by.
     */
    public void addListener(HeartRateListener listener)
    {
        subscribe(new HeartRateSubscriber()
        {
            @Override
            public void onIntValue(int value)
            {
                listener.onHeartRateChanged(value);
            }

            @Override
            public void onBooleanValue(boolean value)
            {
            }

            @Override
            public void onFailure(Throwable throwable)
            {
                // Error notifications, such as disabled Bluetooth, only reach the log here.
                logError(throwable.toString());
            }
        });
    }

    /**
     * Loads the stored address even when it cannot connect now, so onResume can use it once the
     * service is bound.
     */
    public void reconnectSavedDevice()
    {
        deviceAddress = PlayServicesUtils.getDeviceAddress();
        if (!TextUtils.isEmpty(deviceAddress))
        {
            if (service!=null && !connected)
                this.service.connect(deviceAddress);
        }
    }

    public void disconnectDevice()
    {
        deviceAddress=null;

        if (service!=null)
            this.service.disconnect();
        connected=false;
        // Storing an empty string makes hasSavedDevice return false and reconnectSavedDevice do
        // nothing.
        PlayServicesUtils.setDeviceAddress("");
    }

    public boolean hasSavedDevice()
    {
        return !TextUtils.isEmpty(PlayServicesUtils.getDeviceAddress());
    }

    public void onCreate(Activity activity)
    {
        // Every lifecycle method returns at once below API 18, so on such devices the monitor
        // never binds, registers or scans.
        if (Build.VERSION.SDK_INT<Build.VERSION_CODES.JELLY_BEAN_MR2) return;

        this.initBluetooth(activity);
    }

    public void onDestroy(Activity activity)
    {
        if (Build.VERSION.SDK_INT<Build.VERSION_CODES.JELLY_BEAN_MR2) return;

        // Order matters: stop scanning so no late result triggers connectTo, then disconnect, then
        // null service so later calls skip it.
        if (this.scanning)
            this.stopScan();

        if (service!=null)
        {
            this.service.disconnect();
            this.service = null;
        }

        try
        {
            // Unbound even before the service arrived; unbindService throws if the connection is
            // not bound, and the error is only printed.
            activity.unbindService(this.serviceConnection);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    public void onPause(Activity activity)
    {
        if (Build.VERSION.SDK_INT<Build.VERSION_CODES.JELLY_BEAN_MR2) return;

        // unregisterReceiver throws IllegalArgumentException when the receiver is not registered,
        // so each onPause must follow an onResume.
        activity.unregisterReceiver(this.gattReceiver);
    }

    public void onResume(Activity activity)
    {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) return;

        // The service's broadcasts stay in the app; from API 33 the receiver says so, as API 34
        // requires.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            activity.registerReceiver(this.gattReceiver, makeGattIntentFilter(), Context.RECEIVER_NOT_EXPORTED);
        else
            activity.registerReceiver(this.gattReceiver, makeGattIntentFilter());
        // Reconnects to the last chosen address on every resume once the service is bound; the
        // boolean result is only logged.
        if ((this.service != null) && (!TextUtils.isEmpty(this.deviceAddress)))
            Log.d("BluetoothManager", "Connect request result=" + this.service.connect(this.deviceAddress));
    }

    public void startScan()
    {
        // Sets scanning, which onDeviceFound requires, and starts the timed scan.
        this.setScanning(true);
    }

    public void stopScan()
    {
        setScanning(false);
    }
}
