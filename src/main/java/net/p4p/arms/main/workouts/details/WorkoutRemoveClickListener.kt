/*
 * Runs when workout removal is confirmed in a ChooseDialog. It removes the presenter's workout
 * from personalWorkouts, then either finishes the hosting activity or notifies the tablet
 * fragment, and finally dismisses the dialog.
 */
package net.p4p.arms.main.workouts.details

import android.view.View

import net.p4p.arms.base.widgets.dialogs.ChooseDialog
import net.p4p.arms.engine.firebase.models.workout.UserWorkout
import net.p4p.arms.main.workouts.details.tablet.WorkoutDetailsTabletView

internal class WorkoutRemoveClickListener : View.OnClickListener {

    private val presenter: WorkoutDetailsPresenter
    private val finishOnRemove: Boolean
    private val dialog: ChooseDialog

    constructor(presenter: WorkoutDetailsPresenter, finishOnRemove: Boolean, dialog: ChooseDialog) {
        this.presenter = presenter
        this.finishOnRemove = finishOnRemove
        this.dialog = dialog;
    }

    override fun onClick(v: View?) {
        // The entry is keyed by the workout's wid converted to text, and null is passed as the
        // second argument.
        presenter.context.personalWorkouts.removeValue(presenter.workout?.wid.toString(), null)
        if (finishOnRemove) {
            presenter.context.finish()
        } else {
            // The non-finishing path requires the presenter's view to be a
            // WorkoutDetailsTabletView; any other view makes this cast throw.
            val view = presenter.view as WorkoutDetailsTabletView
            view.fragment.onWorkoutRemoved()
        }

        // The dialog is dismissed only after removal and the finish or notify step complete.
        dialog.dismiss()
    }

}
