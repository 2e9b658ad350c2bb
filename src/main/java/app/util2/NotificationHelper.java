/*
 * Builds the ongoing notification shown while the app runs. On API 26 and later it first registers
 * a silent channel with no lights, badge or vibration, then fills a PageChangeListener builder
 * with the app icon, name and running text and returns the built Notification. The channel id
 * constant links the channel and the builder, so both must keep using the same value.
 */
package app.util2;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.compose.ui.platform.x_2;

import logging.Logger;
import app.view.PageChangeListener;

import melvilor.sleeptracker.sleep.sleepmusic.MainActivity;
import melvilor.sleeptracker.sleep.sleepmusic.R;
import melvilor.sleeptracker.sleep.sleepmusic.tracker.SleepNotifyRouteActivity;

public final class NotificationHelper {
    public static final String channelId = x_2.q("", "");

    public static Notification createNotification(Context context) {
        Logger.printer.debug(x_2.q("", ""), new Object[0]);
        if (Build.VERSION.SDK_INT >= 26) {
            // Importance 3 is IMPORTANCE_DEFAULT, and lockscreen visibility 1 is
            // VISIBILITY_PUBLIC.
            NotificationChannel notificationChannel = new NotificationChannel(channelId, x_2.q("", ""), 3);
            notificationChannel.setDescription(x_2.q("", ""));
            notificationChannel.setLockscreenVisibility(1);
            notificationChannel.setSound(null, null);
            notificationChannel.enableLights(false);
            notificationChannel.setShowBadge(false);
            notificationChannel.enableVibration(false);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(x_2.q("", ""));
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
        PageChangeListener builder = new PageChangeListener(context.getApplicationContext(), channelId);
        Intent intent = new Intent(context, (Class<?>) MainActivity.class);
        intent.setPackage(context.getPackageName());
        // 201326592 combines FLAG_UPDATE_CURRENT and FLAG_IMMUTABLE; request codes 10 and 11 keep
        // the two pending intents distinct.
        builder.contentIntent = PendingIntent.getActivity(context, 10, intent, 201326592);
        builder.priority = 1;
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.app_icon));
        builder.contentTitle = PageChangeListener.limitLength(context.getString(R.string.app_name));
        // The icon and defaults are written straight onto the builder's Notification object before
        // build.
        Notification notification = builder.notification;
        notification.icon = R.drawable.sleep_icon_notification;
        // Values 16, 8 and 2 match Notification.FLAG_AUTO_CANCEL, FLAG_ONLY_ALERT_ONCE and
        // FLAG_ONGOING_EVENT.
        builder.setFlag(16, false);
        builder.setFlag(8, true);
        builder.setFlag(2, true);
        builder.contentText = PageChangeListener.limitLength(context.getString(R.string.notification_bar_app_running));
        notification.defaults = 0;
        Intent intent2 = new Intent(context, (Class<?>) SleepNotifyRouteActivity.class);
        intent2.setPackage(context.getPackageName());
        // This replaces the intent assigned above, so the content intent passed on to build
        // targets SleepNotifyRouteActivity.
        builder.contentIntent = PendingIntent.getActivity(context, 11, intent2, 201326592);
        return builder.build();
    }
}
