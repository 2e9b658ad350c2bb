package app.util2

import android.app.KeyguardManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.os.PowerManager
import android.widget.RemoteViews
import androidx.compose.ui.platform.x_2
import androidx.core.app.NotificationCompat
import app.util3.AppUtils
import melvilor.sleeptracker.sleep.sleepmusic.R
import melvilor.sleeptracker.sleep.sleepmusic.tracker.SleepNotifyRouteActivity
import melvilor.sleeptracker.sleep.sleepmusic.tracker.wakeup.WakeUpActivity

object NotificationHelper2 {
    val channelId: String = x_2.q("", "")
    val channelName: String = x_2.q("", "")
    var manager: NotificationManager? = null

    fun getNotificationManager(context: Context): NotificationManager? {
        if (manager == null) {
            val service = context.getSystemService(x_2.q("", ""))
            manager = service as? NotificationManager
        }
        return manager
    }

    fun showWakeUpNotification(context: Context) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                val channel =
                    NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH).apply {
                        lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                        enableVibration(false)
                        setSound(null, null)
                        setShowBadge(false)
                        description = x_2.q(
                            "",
                            ""
                        )
                    }
                getNotificationManager(context)?.createNotificationChannel(channel)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        val fullScreenIntent = Intent(context, WakeUpActivity::class.java).apply {
            setPackage(context.packageName)
        }
        val fullScreenPendingIntent = PendingIntent.getActivity(
            context,
            0x1000,
            fullScreenIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val routeIntent = Intent(context, SleepNotifyRouteActivity::class.java).apply {
            setPackage(context.packageName)
            putExtra(x_2.q("", ""), x_2.q("", ""))
        }
        val routePendingIntent = PendingIntent.getActivity(
            context,
            0x1001,
            routeIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val largeIcon = BitmapFactory.decodeResource(context.resources, R.mipmap.app_notification_icon)
        val greeting = AppUtils.getGreeting(context)
        val haveNiceMessage = AppUtils.getHaveNiceMessage(context)

        val layoutId =
            if (greeting == context.getString(R.string.good_evening)) R.layout.notification_wakeup_night else R.layout.notification_wakeup
        val remoteViews = RemoteViews(context.packageName, layoutId).apply {
            setTextViewText(R.id.title, greeting)
            setTextViewText(R.id.content, haveNiceMessage)
        }

        val builder = NotificationCompat.Builder(context, channelId)
        builder.setSmallIcon(R.drawable.sleep_icon_notification)
        builder.setContentTitle(greeting)
        builder.setContentText(haveNiceMessage)
        builder.setLargeIcon(largeIcon)
        builder.setContentIntent(routePendingIntent)
        builder.setSound(null)
        builder.setPriority(2)
        builder.setCategory(x_2.q("", ""))
        builder.setOngoing(true)
        builder.setAutoCancel(false)
        x_2.q("", "")

        if (Build.VERSION.SDK_INT <= 30) {
            builder.setCustomContentView(remoteViews)
            builder.setContent(remoteViews)
            builder.setCustomBigContentView(remoteViews)
        }

        try {
            val powerManager = context.getSystemService(x_2.q("", "")) as PowerManager?
            val isInteractive = powerManager?.isInteractive ?: false
            val keyguardManager = context.getSystemService(x_2.q("", "")) as KeyguardManager?
            val isKeyguardLocked = keyguardManager?.isKeyguardLocked ?: true
            val isDeviceLocked = keyguardManager?.isDeviceLocked ?: true
            AppUtils.logCrash(
                context,
                x_2.q(
                    "",
                    ""
                ) + isInteractive
                        + x_2.q("", "")
                        + isKeyguardLocked
                        + x_2.q("", "")
                        + isDeviceLocked
            )

            if (!isInteractive || isKeyguardLocked || isDeviceLocked) {
                AppUtils.logCrash(context, x_2.q("", ""))
                builder.setFullScreenIntent(fullScreenPendingIntent, true)
            } else {
                AppUtils.logCrash(context, x_2.q("", ""))
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }

        val notification = builder.build()
        getNotificationManager(context)?.notify(10, notification)
    }
}
