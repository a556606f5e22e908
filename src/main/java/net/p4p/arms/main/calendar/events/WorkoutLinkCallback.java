/*
 * UI subscriber that reads a response body as a URL and opens it with a view intent from the
 * adapter's context. Error display is left to UiSubscriber, using the given error type and dialog
 * listener.
 */
package net.p4p.arms.main.calendar.events;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import okhttp3.ResponseBody;

import java.io.IOException;

import net.p4p.arms.base.widgets.dialogs.ErrorDialog;
import net.p4p.arms.base.widgets.dialogs.ErrorType;
import net.p4p.arms.service.rx.UiSubscriber;
import net.p4p.arms.core.BaseActivity;

class WorkoutLinkCallback extends UiSubscriber<ResponseBody> {
    final CalendarEventsAdapter.BaseEventViewHolder holder;

    WorkoutLinkCallback(CalendarEventsAdapter.BaseEventViewHolder baseEventViewHolder, BaseActivity baseActivity, ErrorType errorType, ErrorDialog.ErrorDialogListener errorDialogListener) {
        super(baseActivity, errorType, errorDialogListener);
        this.holder = baseEventViewHolder;
    }

    @Override
    public void onNext(ResponseBody s) {
        // If string() throws IOException, only the error is logged; the intent is built after that
        // call, so nothing is started.
        try {
            // string() reads the whole body, and a ResponseBody can be consumed only once.
            String url = s.string();
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(url));
            this.holder.adapter.context.startActivity(intent);
            // Logs the body object itself, not its text, after the activity has been started.
            Log.e(this.holder.adapter.TAG, "onNext: " + s.toString());
        } catch (IOException e) {
            Log.e(this.holder.adapter.TAG, "onNext: ", e);
        }
    }
}
