/*
 * Wraps a Context to set up and build this app's notifications. On Android O and later the
 * constructor registers two silent channels, "sound_play" and "bed_remind", with no badge,
 * vibration or lights. buildNotification makes an ongoing, high-priority notification on the
 * "sound_play" channel from a RemoteViews layout and a tap PendingIntent. The NotificationManager
 * is fetched lazily and kept in a field.
 */
package notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.widget.RemoteViews;

import melvilor.sleeptracker.sleep.sleepmusic.R;

public final class NotificationHelper extends ContextWrapper {

    public NotificationManager notificationManager;

    public NotificationHelper(Context context) {
        super(context);
        int sdk = Build.VERSION.SDK_INT;
        // Notification channels only exist from O onward, so older versions create none.
        if (sdk >= Build.VERSION_CODES.O) {
            NotificationChannel soundPlayChannel = new NotificationChannel("sound_play", "Sound Play", NotificationManager.IMPORTANCE_DEFAULT);
            soundPlayChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            soundPlayChannel.setShowBadge(false);
            soundPlayChannel.enableVibration(false);
            soundPlayChannel.enableLights(false);
            // A null sound with null attributes keeps the channel silent.
            soundPlayChannel.setSound(null, null);
            logging.Logger.INSTANCE.setTag("notificationerror");
            // Calling getNotificationManager here also fills the cached field as a side effect.
            logging.Logger.INSTANCE.log("soundPlayChannel=" + soundPlayChannel + " getNotificationManager()=" + getNotificationManager());
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(soundPlayChannel);
            // Same silent settings as the first channel, but with high importance.
            NotificationChannel bedRemindChannel = new NotificationChannel("bed_remind", "Bed remind", NotificationManager.IMPORTANCE_HIGH);
            bedRemindChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            bedRemindChannel.setShowBadge(false);
            bedRemindChannel.enableVibration(false);
            bedRemindChannel.enableLights(false);
            bedRemindChannel.setSound(null, null);
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(bedRemindChannel);
        }
    }

    /**
     * Looks up the system service on the first call only and returns the cached instance
     * afterwards.
     */
    public final NotificationManager getNotificationManager() {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }

    public final Notification buildNotification(RemoteViews rv, PendingIntent pi) {
        int sdk = Build.VERSION.SDK_INT;
        Notification.Builder b;
        if (sdk >= Build.VERSION_CODES.O) {
            // From O onward a builder must name a channel, here the one created in the
            // constructor.
            b = new Notification.Builder(getApplicationContext(), "sound_play");
        } else {
            b = new Notification.Builder(getApplicationContext());
        }
        try {
            b
                    .setSmallIcon(R.drawable.sleep_icon_notification)
                    .setContentIntent(pi)
                    .setContent(rv)
                    .setPriority(Notification.PRIORITY_HIGH)
                    .setOngoing(true)
                    .setAutoCancel(false);
            // From S onward the custom view is shown inside the system's decorated template with
            // the app name as title, and rv is used only as the expanded view.
            if (sdk >= Build.VERSION_CODES.S) {
                b.setContentTitle(getApplicationContext().getString(R.string.app_name));
                b.setStyle(new Notification.DecoratedCustomViewStyle());
                b.setCustomContentView(null);
                b.setCustomBigContentView(rv);
            }
            return b.build();
        } catch (Exception e) {
            // Any failure while building is dropped, so the method then returns null and callers
            // must handle that.
            e.toString();
        }
        return null;
    }
}
