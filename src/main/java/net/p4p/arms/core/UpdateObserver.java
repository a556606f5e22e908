package net.p4p.arms.core;

import android.util.Log;

import net.p4p.api.updater.UpdateListener;
import net.p4p.arms.base.notification.NotificationHelper;
import net.p4p.arms.service.rx.BaseSubscriber;

/**
 * Subscriber notified when an update has finished.
 * If presenter context and view are defined, the presenter is initialized again
 * and a notification is shown when content was updated.
 */
public final class UpdateObserver extends BaseSubscriber<Boolean> {

    final BasePresenter<?> presenter;

    UpdateObserver(BasePresenter<?> presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void onNext(Boolean isUpdated) {
        // A null item throws NullPointerException on unboxing.
        onUpdated(isUpdated);
    }

    public void onUpdated(boolean isUpdated) {
        // Re-initializes only while both context and view are present. The notification is shown
        // only when content actually changed.
        if (presenter.context != null && presenter.view != null) {
            presenter.initialize();
            if (isUpdated) {
                NotificationHelper.showUpdateNotification(presenter.context);
            }
        }
        // Logged on every call, even when initialization was skipped.
        Log.e(presenter.TAG, "onNext: Updated");


        // The listener is told the update finished even when the view is gone.
        BaseActivity<?> context = presenter.context;
        if (context != null) {
            UpdateListener updateListener = context.getUpdateListener();
            if (updateListener != null) {
                updateListener.notifyUpdateFinished(presenter.context);
            }
        }
    }
}
