package net.p4p.arms.util;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import net.p4p.arms.CategoryApp;

/***
 * This class encapsulates functionality for Bluetooth and network connectivity checking.
 */
public class ConnectionUtils {

    /**
     * Checks if physical device offers Bluetooth LE support.
     *
     * @return true if Bluetooth LE available, false otherwise.
     */
    public static boolean hasBluetoothLe() {
        // The Bluetooth LE feature flag exists from API 18 (JELLY_BEAN_MR2); older devices report
        // false without querying.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 &&
                CategoryApp.appContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    /**
     * Checks if Bluetooth FW is turned on.
     *
     * @return true in case of active Bluetooth adapter, false otherwise.
     */
    public static boolean isBluetoothEnabled() {
        // getDefaultAdapter returns null on devices without Bluetooth.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

    /**
     * Checks if network (Wi-Fi or mobile) communication is available/connected.
     *
     * @return true in case of active network interface, false otherwise.
     */
    public static boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) CategoryApp.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Null when there is no active network; a connection still being set up counts as
        // connected.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }
}
