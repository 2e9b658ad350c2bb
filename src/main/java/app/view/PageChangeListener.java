package app.view;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.core.app.NotificationCompat;

/**
 * Notification builder used by the tracking and bedtime notifications: callers fill the public
 * fields, set icon, defaults and time on {@link #notification} and flags with {@link #setFlag},
 * then {@link #build()} makes the notification through NotificationCompat.
 */
public final class PageChangeListener {

    private static final int MAX_CHARSEQUENCE_LENGTH = 5 * 1024;

    private final NotificationCompat.Builder builder;

    /** Holds the small icon, defaults, time and flags until {@link #build()}. */
    public final Notification notification = new Notification();
    public CharSequence contentTitle;
    public CharSequence contentText;
    public PendingIntent contentIntent;
    public int priority;

    public PageChangeListener(Context context, String channelId) {
        builder = new NotificationCompat.Builder(context, channelId);
    }

    public void setFlag(int mask, boolean value) {
        if (value) {
            notification.flags |= mask;
        } else {
            notification.flags &= ~mask;
        }
    }

    public PageChangeListener setLargeIcon(Bitmap icon) {
        builder.setLargeIcon(icon);
        return this;
    }

    public Notification build() {
        builder.setSmallIcon(notification.icon)
                .setDefaults(notification.defaults)
                .setWhen(notification.when)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setContentIntent(contentIntent)
                .setPriority(priority)
                .setOngoing((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0)
                .setAutoCancel((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0)
                .setOnlyAlertOnce((notification.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0);
        Notification built = builder.build();
        built.flags |= notification.flags;
        return built;
    }

    /** Cuts text longer than the notification limit (5 KB of characters). */
    public static CharSequence limitCharSequenceLength(CharSequence cs) {
        if (cs == null) return null;
        if (cs.length() > MAX_CHARSEQUENCE_LENGTH) {
            cs = cs.subSequence(0, MAX_CHARSEQUENCE_LENGTH);
        }
        return cs;
    }

    public static CharSequence limitLength(CharSequence cs) {
        return limitCharSequenceLength(cs);
    }
}
