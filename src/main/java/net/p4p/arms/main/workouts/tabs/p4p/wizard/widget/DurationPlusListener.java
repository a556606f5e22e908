/*
 * Handles a tap on a DurationView's plus button by adding one minute and showing the new count in
 * the time text.
 */
package net.p4p.arms.main.workouts.tabs.p4p.wizard.widget;

import android.view.View;
import android.widget.TextView;

import net.p4p.arms.ViewIds;

final class DurationPlusListener implements View.OnClickListener {

    DurationPlusListener(final DurationView durationView) {
        super();
        this.durationView = durationView;
    }

    private final DurationView durationView;

    @Override
    public final void onClick(final View view) {
        // No upper limit is checked here, so each tap adds one: 5 becomes 6, then 7.
        DurationView.setDurationMinutes(durationView,
            DurationView.getDurationMinutes(durationView) + 1);
        final TextView timeText = durationView.findViewById(ViewIds.timeText);
        timeText.setText(
            String.valueOf(DurationView.getDurationMinutes(durationView)));
    }
}
