/*
 * Task listener that reports a finished task, whether it succeeded or failed, to the holder
 * together with the position captured when the listener was created.
 */
package net.p4p.arms.main.calendar.events;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class ViewHolderTaskCompleteListener implements OnCompleteListener {
    private final CalendarEventsAdapter.BaseEventViewHolder holder;
    private final int position;

    public ViewHolderTaskCompleteListener(CalendarEventsAdapter.BaseEventViewHolder baseEventViewHolder, int position) {
        this.holder = baseEventViewHolder;
        this.position = position;
    }

    @Override
    public final void onComplete(Task task) {
        this.holder.onTaskCompleted(this.position, task);
    }
}
