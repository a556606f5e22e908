/*
 * Handles a tap on a DurationView's minus button by lowering its minute count by one and showing
 * the new count in the time text.
 */
package net.p4p.arms.main.workouts.tabs.p4p.wizard.widget;

import android.view.View;
import android.widget.TextView;

import net.p4p.arms.ViewIds;

final class DurationMinusListener implements View.OnClickListener {

    DurationMinusListener(final DurationView durationView) {
        super();
        this.durationView = durationView;
    }

    private final DurationView durationView;

    @Override
    public final void onClick(final View view) {
        // Only counts above 1 are lowered, so at 1 minute a tap changes nothing: for example, 2
        // becomes 1, then 1 stays 1.
        if (DurationView.getDurationMinutes(durationView) > 1) {
            DurationView.setDurationMinutes(durationView,
                DurationView.getDurationMinutes(durationView) - 1);
            final TextView timeText = durationView.findViewById(ViewIds.timeText);
            timeText.setText(
                String.valueOf(DurationView.getDurationMinutes(durationView)));
        }
    }
}
