/*
 * One fragment class serves four screens, chosen by the state name in its arguments. With no
 * state, it was opened from the list: it picks CONNECTED or SEARCH by whether a device is saved
 * and sets the monitor up once. Each screen subscribes to the shared monitor. A button press, the
 * first rate or a Bluetooth error moves to another state by replacing this screen with a new
 * instance. onResume and onPause forward to the monitor, and every resume tries to reconnect the
 * saved device.
 */
package net.p4p.arms.main.settings.edit.heartrate;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import net.p4p.arms.core.BaseMvpFragment;
import net.p4p.arms.core.BasePresenter;
import net.p4p.arms.engine.heartrate.HeartRateMonitor;
import net.p4p.arms.engine.heartrate.HeartRateSubscriber;
import net.p4p.arms.engine.heartrate.errors.BluetoothDisabledException;
import net.p4p.arms.main.settings.edit.heartrate.state.HeartRateFragmentState;
import net.p4p.arms.screen.args.HeartRateFragmentArgs;
import net.p4p.arms.util.PlayServicesUtils;
import net.p4p.seven.R;

/**
 * The heart-rate sensor setting: scans for the sensor, connects and remembers it, forgets it, and
 * shows the error when Bluetooth is off. Each state change replaces the screen with its state's.
 * The monitor's stream carries rates and errors: a rate means the saved sensor is connected.
 */
public class HeartRateFragment extends BaseMvpFragment<BasePresenter<?>> {

    /**
     * Holds the state's enum name; newInstance writes it and onCreateView reads it back with
     * valueOf.
     */
    private static final String KEY_STATE = "heart_rate_state";

    /**
     * A single shared monitor, so every replaced screen works with the same scan and connection.
     */
    private final HeartRateMonitor monitor = HeartRateMonitor.getInstance();
    /**
     * One subscriber per view; show and onDestroyView both dispose it.
     */
    private HeartRateSubscriber subscriber;

    public static HeartRateFragment newInstance(HeartRateFragmentState state) {
        HeartRateFragment fragment = new HeartRateFragment();
        Bundle arguments = new Bundle();
        arguments.putString(KEY_STATE, state.name());
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected BasePresenter<?> createPresenter() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_heart_rate, container, false);
        HeartRateFragmentState state;
        if (getArguments() == null || getArguments().getString(KEY_STATE) == null) {
            // Opened from the settings list: Bluetooth is set up once for the setting's screens,
            // its error heard by the subscriber.
            state = monitor.hasSavedDevice() ? HeartRateFragmentState.CONNECTED : HeartRateFragmentState.SEARCH;
            // subscribe runs before monitor.onCreate, so the subscriber already exists when the
            // setup runs.
            subscribe(state);
            monitor.onCreate(baseActivity);
        } else {
            // A state passed in through replaceScreen; valueOf throws if the name is not one of
            // the enum's constants.
            state = HeartRateFragmentState.valueOf(getArguments().getString(KEY_STATE));
            subscribe(state);
        }
        TextView status = view.findViewById(R.id.heartRateStatus);
        Button action = view.findViewById(R.id.heartRateAction);
        // Each state sets the status text and what the single button does. Every press also calls
        // show with the state that comes next.
        switch (state) {
            case SEARCH:
                status.setText(R.string.heart_rate_none);
                action.setText(R.string.heart_rate_scan);
                action.setOnClickListener(v -> {
                    monitor.startScan();
                    show(HeartRateFragmentState.SCANNING);
                });
                break;
            case SCANNING:
                status.setText(R.string.heart_rate_scanning);
                action.setText(R.string.heart_rate_stop);
                action.setOnClickListener(v -> {
                    monitor.stopScan();
                    show(HeartRateFragmentState.SEARCH);
                });
                break;
            case CONNECTED:
                // The status string's placeholder is filled with the saved device address from
                // PlayServicesUtils.
                status.setText(getString(R.string.heart_rate_connected, PlayServicesUtils.getDeviceAddress()));
                action.setText(R.string.heart_rate_forget);
                action.setOnClickListener(v -> {
                    monitor.disconnectDevice();
                    show(HeartRateFragmentState.SEARCH);
                });
                break;
            case BLUETOOTH_OFF:
                status.setText(R.string.heart_rate_bluetooth_off);
                action.setText(R.string.heart_rate_scan);
                action.setOnClickListener(v -> {
                    // Setup runs again before scanning, because this state is reached when a
                    // BluetoothDisabledException arrives.
                    monitor.onCreate(baseActivity);
                    monitor.startScan();
                    show(HeartRateFragmentState.SCANNING);
                });
                break;
        }
        return view;
    }

    /**
     * The anonymous subscriber captures the state this screen was built for and compares incoming
     * events against it.
     */
    private void subscribe(HeartRateFragmentState state) {
        subscriber = new HeartRateSubscriber() {
            @Override
            public void onIntValue(int value) {
                // On the CONNECTED screen rates change nothing; on any other screen the first rate
                // moves to CONNECTED.
                if (state != HeartRateFragmentState.CONNECTED) {
                    show(HeartRateFragmentState.CONNECTED);
                }
            }

            // Connection flags are ignored; only a rate value leads to CONNECTED.
            @Override
            public void onBooleanValue(boolean connected) {
            }

            @Override
            public void onFailure(Throwable throwable) {
                // Any other failure is ignored, and the screen stays as it is.
                if (throwable instanceof BluetoothDisabledException) {
                    show(HeartRateFragmentState.BLUETOOTH_OFF);
                }
            }
        };
        monitor.subscribe(subscriber);
    }

    /**
     * Only the first change counts; it is shown once the current transaction is done.
     */
    private void show(HeartRateFragmentState state) {
        // A disposed subscriber means a change was already requested or the view has been
        // destroyed, so later events and clicks do nothing.
        if (subscriber.isDisposed()) return;
        // Disposed before posting, so events that arrive while the replacement is still pending
        // are dropped.
        subscriber.dispose();
        // The post puts the router call on the main thread, whichever thread the monitor's
        // callbacks run on.
        new Handler(Looper.getMainLooper()).post(() ->
                baseActivity.getRouter().replaceScreen(new HeartRateFragmentArgs(state)));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume, on any state's screen, forwards to the monitor and asks it to reconnect
        // the saved device.
        monitor.onResume(baseActivity);
        monitor.reconnectSavedDevice();
    }

    @Override
    public void onPause() {
        // The monitor is paused before the fragment's own onPause, the reverse of the order used
        // in onResume.
        monitor.onPause(baseActivity);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // After this dispose, show returns at once, so late monitor events cannot replace a screen
        // whose view is gone.
        subscriber.dispose();
        super.onDestroyView();
    }
}
