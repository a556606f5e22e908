/*
 * Reduces either a catalog workout id or a user workout to a title string, which is kept in the
 * fragment's arguments, while the listener is kept in a plain field. The view shows that title and
 * wires two buttons. Each button dismisses the dialog first, then either tells the listener to
 * repeat or finishes the hosting activity.
 */
package net.p4p.arms.main.workouts.details.completed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import io.realm.Realm;
import net.p4p.arms.engine.firebase.models.workout.UserWorkout;
import net.p4p.arms.locale.LocaleHelper;
import net.p4p.seven.R;
import workout.Workout;

/**
 * Shown when the last block of a workout has played: the workout's title, repeat, which starts it
 * again, and finish, which leaves the player.
 */
public class WorkoutCompletedDialog extends DialogFragment {

    private static final String KEY_TITLE = "key_title";

    /**
     * Set only by newInstance, outside the arguments bundle.
     */
    private WorkoutCompletedListener listener;

    public static WorkoutCompletedDialog newInstance(WorkoutCompletedListener listener, long workoutId) {
        Realm realm = Realm.getDefaultInstance();
        Workout workout = realm.where(Workout.class).equalTo("wID", workoutId).findFirst();
        realm.close();
        // An id with no stored workout gives an empty title; otherwise the title is taken in the
        // current short language code.
        return newInstance(listener, workout == null ? "" : workout.getTitle().getLocalizedString(LocaleHelper.getShortLanguageCode()));
    }

    public static WorkoutCompletedDialog newInstance(WorkoutCompletedListener listener, UserWorkout userWorkout) {
        return newInstance(listener, userWorkout.getTitle());
    }

    private static WorkoutCompletedDialog newInstance(WorkoutCompletedListener listener, String title) {
        WorkoutCompletedDialog dialog = new WorkoutCompletedDialog();
        dialog.listener = listener;
        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        dialog.setArguments(args);
        // Not cancelable: back or an outside tap does not close it, only the two buttons do.
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_workout_completed, container, false);
        ((TextView) view.findViewById(R.id.dialogContent)).setText(getArguments().getString(KEY_TITLE));
        view.findViewById(R.id.restartButton).setOnClickListener(v -> {
            // Dismissed before the listener runs, so the repeat starts with the dialog gone.
            dismiss();
            listener.onRepeatClick();
        });
        view.findViewById(R.id.quitButton).setOnClickListener(v -> {
            dismiss();
            // Quit finishes the hosting activity itself.
            requireActivity().finish();
        });
        return view;
    }
}
