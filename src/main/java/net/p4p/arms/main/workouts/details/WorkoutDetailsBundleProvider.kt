package net.p4p.arms.main.workouts.details

import android.os.Bundle

import net.p4p.arms.main.workouts.details.tablet.WorkoutDetailsTabletView

internal class WorkoutDetailsBundleProvider : Function0<Bundle> {

    private val presenter: WorkoutDetailsPresenter
    private val detailsView: WorkoutDetailsView?

    constructor(presenter: WorkoutDetailsPresenter, detailsView: WorkoutDetailsView?) : super() {
        this.presenter = presenter
        this.detailsView = detailsView
    }

    /**
     * In WorkoutDetailsActivity the Bundle comes from "key_bundle" in the intent extras; elsewhere
     * from the tablet fragment's arguments. Null extras, a missing "key_bundle" or null arguments
     * throw.
     */
    override fun invoke(): Bundle {
        val bundle = if (presenter.context is WorkoutDetailsActivity) {
            (presenter.context as WorkoutDetailsActivity).intent.extras!!.getBundle("key_bundle")!!
        } else {
            val view = detailsView as WorkoutDetailsTabletView
            view.fragment.arguments!!
        }
        return bundle
    }

}
