/*
 * Click listener for a single intensity button. It keeps that button's index and, on a tap, asks
 * the IntensityView to mark the button selected and to record the index.
 */
package net.p4p.arms.main.workouts.tabs.p4p.wizard.widget;

import android.view.View;

final class IntensityButtonClickListener implements View.OnClickListener {

    IntensityButtonClickListener(final int index,
                                 final IntensityView intensityView) {
        super();
        this.index = index;
        this.intensityView = intensityView;
    }

    private final int index;
    private final IntensityView intensityView;

    @Override
    public final void onClick(final View view) {
        IntensityView.selectButton(intensityView, index);
        IntensityView.setSelectedIndex(intensityView, index);
    }
}
