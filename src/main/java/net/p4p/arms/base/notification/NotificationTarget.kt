package net.p4p.arms.base.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.widget.RemoteViews
import e.b.a.g.a.g_2
import e.b.a.g.b.d_2
import e.b.a.i.i_2

/**
 * Puts a bitmap into one ImageView of the given RemoteViews, then reposts the notification under
 * the same tag and id.
 */
class NotificationTarget(
    context: Context,
    width: Int,
    height: Int,
    viewId: Int,
    remoteViews: RemoteViews,
    notification: Notification,
    notificationId: Int,
    tag: String?,
    channel: NotificationChannel?) : g_2<Bitmap>(width, height) {
    private val context: Context
    private val notification: Notification
    private val remoteViews: RemoteViews
    private val viewId: Int
    private val notificationId: Int
    private val tag: String?
    private val channel: NotificationChannel?

    /**
     *
     * @param context        Necessary for `RemoteViews`, `Notification` and `NotificationManager`.
     * @param viewId         ID for an `ImageView` as defined in the layout XML.
     * @param remoteViews     `RemoteViews` object to be updated.
     * @param notification   `Notification` object to be updated.
     */
    constructor(context: Context, viewId: Int, remoteViews: RemoteViews, notification: Notification, notificationId: Int, channel: NotificationChannel?) : this(context, viewId, remoteViews, notification, notificationId, null, channel) {}

    /**
     *
     * @param context        Necessary for `RemoteViews`, `Notification` and `NotificationManager`.
     * @param viewId         ID for an `ImageView` as defined in the layout XML.
     * @param remoteViews     `RemoteViews` object to be updated.
     * @param notification   `Notification` object to be updated.
     * @param tag            The tag, if any.
     */
    constructor(context: Context, viewId: Int, remoteViews: RemoteViews, notification: Notification, notificationId: Int, tag: String?, channel: NotificationChannel?) : this(context, Int.MIN_VALUE, Int.MIN_VALUE, viewId, remoteViews, notification, notificationId, tag, channel) {}

    private fun update() {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels only exist from API 26; the channel is registered before notify on every update
        // so the post is never aimed at an unregistered channel.
        if (channel != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(channel)
        }
        // A null tag is allowed; the same tag and id replace the posted notification instead of
        // adding another.
        manager.notify(tag, notificationId, notification)
    }

    override fun a(resource: Bitmap, transition: d_2<in Bitmap>?) {
        remoteViews.setImageViewBitmap(viewId, resource)
        update()
    }

    /**
     * Only tag and channel may be null; every other value is stored exactly as passed.
     */
    init {
        i_2.checkNotNull(context, "Context must not be null!")
        this.context = context
        i_2.checkNotNull(notification, "Notification object can not be null!")
        this.notification = notification
        i_2.checkNotNull(remoteViews, "RemoteViews object can not be null!")
        this.remoteViews = remoteViews
        this.viewId = viewId
        this.notificationId = notificationId
        this.tag = tag
        this.channel = channel
    }
}
