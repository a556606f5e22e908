package net.p4p.arms.main.workouts.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.nio.file.Files;
import java.nio.file.Paths;

import app.network.ApiClient;
import app.network.model.WorkoutCatalog;
import net.p4p.arms.base.widgets.dialogs.ErrorDialog;
import net.p4p.seven.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The details of a catalog workout as the Workouts tab opens them.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkoutDetailsTest {

    private ActivityController<WorkoutDetailsActivity> controller;

    @Before
    public void setUp() throws Exception {
        ApiClient.createGson().fromJson(new String(Files.readAllBytes(Paths.get("stubs/backend/catalog/all_data"))),
                WorkoutCatalog.class);
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
    }

    private WorkoutDetailsActivity open(long wid) {
        controller = Robolectric.buildActivity(WorkoutDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WorkoutDetailsActivity.class).putExtra("key_workout_id", wid)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    @Test
    public void catalogWorkoutShowsItsExercises() {
        WorkoutDetailsActivity activity = open(1);
        RecyclerView list = activity.findViewById(R.id.workoutDetailsRecycler);
        // The music header, then one row per block of the workout's structure.
        String structure = activity.getWorkoutFilter().fetchWorkout(1).blockingFirst().getStructure();
        assertEquals(structure.split(">").length + 1, list.getAdapter().getItemCount());
        assertTrue(((TextView) activity.findViewById(R.id.workoutDetailsTitle)).getText().length() > 0);
    }

    @Test
    public void offlineWorkoutNowOffersRetry() {
        WorkoutDetailsActivity activity = open(1);
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        activity.findViewById(R.id.workoutNowContainer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ErrorDialog);
        // Retry while still offline asks again.
        dialog.findViewById(R.id.errorDialogButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog() instanceof ErrorDialog);
    }
}
