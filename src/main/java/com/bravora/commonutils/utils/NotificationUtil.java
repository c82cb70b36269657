package com.bravora.commonutils.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/**
 * Notifications of the app update (download progress, ready to install) on the app's own
 * channel.
 */
public class NotificationUtil {

    private static final String CHANNEL_ID = "app_update";

    private final NotificationManager mManager;

    public NotificationUtil(Context context) {
        mManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && mManager != null) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, AppVersionUtil.getAppName(context),
                    NotificationManager.IMPORTANCE_LOW);
            mManager.createNotificationChannel(channel);
        }
    }

    /**
     * A builder on the app's channel with the app's icon and name, progress 0 of 100 (id is the
     * notification it is meant for).
     */
    public Notification.Builder getNotification(Context context, int id) {
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, CHANNEL_ID) : new Notification.Builder(context);
        return builder.setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(AppVersionUtil.getAppName(context))
                .setProgress(100, 0, false)
                .setOngoing(true);
    }

    public void sendNotification(int id, Notification.Builder builder) {
        if (mManager != null) {
            mManager.notify(id, builder.build());
        }
    }

    public void cancelNotification(int id) {
        if (mManager != null) {
            mManager.cancel(id);
        }
    }
}
