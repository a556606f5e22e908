package net.p4p.api.updater;

import net.p4p.arms.core.BaseActivity;
import net.p4p.arms.service.rx.BaseSubscriber;

/**
 * Keeps the local catalog up to date with the backend's.
 */
public class UpdateListener {

    public void checkForUpdates(BaseActivity<?> activity, BaseSubscriber<Boolean> callback) {
    }

    public void notifyUpdateFinished(BaseActivity<?> activity) {
    }
}
