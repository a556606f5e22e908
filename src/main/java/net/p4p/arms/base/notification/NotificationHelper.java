/*
 * Builds and posts the single content-updated notice through the system NotificationManager. On
 * newer Android it first makes sure the updates channel exists, named after the app, and then
 * posts on that channel.
 */
package net.p4p.arms.base.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import net.p4p.arms.core.BaseActivity;
import net.p4p.seven.R;

/**
 * Posts the app's notifications.
 */
public final class NotificationHelper {

    private static final String UPDATE_CHANNEL = "updates";

    private static final int UPDATE_NOTIFICATION_ID = 1;

    private NotificationHelper() {
    }

    /**
     * Tells the user that the content was updated.
     */
    public static void showUpdateNotification(BaseActivity<?> context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O, where a notification on an unregistered channel is
        // not shown; registering the same id again does not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(UPDATE_CHANNEL,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // The id is fixed at 1, so a second call replaces the first notice instead of stacking;
        // auto-cancel removes it when the user taps it.
        manager.notify(UPDATE_NOTIFICATION_ID, new NotificationCompat.Builder(context, UPDATE_CHANNEL)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.action_update_finished))
                .setAutoCancel(true)
                .build());
    }
}
