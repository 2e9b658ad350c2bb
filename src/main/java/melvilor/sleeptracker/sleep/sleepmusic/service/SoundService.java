/*
 * Runs sleep-sound playback as an Android service. A shared static PlaybackQueue holds the queued
 * entries and their SoundPlayer objects, and the inner binder is the API clients use to add,
 * remove, resume, pause and replace sounds. Notification buttons send PendingIntents back to this
 * service; onStartCommand rebroadcasts their action, and the registered receiver routes each
 * action to a binder method. A Handler-driven countdown ticks once a second while playing, fades
 * volume in its last ten seconds and pauses playback at zero. Most queue changes refresh the
 * foreground notification, publish the playing list, post EventBus status codes and acquire or
 * release a wake lock.
 */
package melvilor.sleeptracker.sleep.sleepmusic.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.widget.RemoteViews;

import androidx.compose.ui.platform.f1_2;
import androidx.compose.ui.platform.l0_2;
import androidx.compose.ui.platform.x_2;

import stringformat.StringAppendUtils;

import sleeptime.SleepTimeUtils;

import reflect.PropertyDelegate;

import numberformat.NumberAppendUtils;

import f9.i_2;
import f9.l_2;
import f9.z_2;

import app.prefs.PrefsStore;
import app.prefs.SleepPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import app.audio.stream.PlaybackQueue;
import app.audio.stream.SoundPlayer;

import la.r_2;

import app.util2.DebugLogger;

import app.util3.AppUtils;

import app.model.Entry;
import app.model.Resource;

import app.model2.IntHolder;
import app.model2.IntPair;
import app.model2.StatusCode;

import servicestate.SoundServiceHelper;

import eventbus.EventBus;

import settings.AppSettings;

import locale.LocaleCodeFormatter;
import locale.LocaleHolder;

import logging.Logger;

import y9.m_2;

import notification.NotificationHelper;

import melvilor.sleeptracker.sleep.sleepmusic.MainActivity;
import melvilor.sleeptracker.sleep.sleepmusic.R;
import melvilor.sleeptracker.sleep.sleepmusic.mix.play.PlayActivity;
import melvilor.sleeptracker.sleep.sleepmusic.mix.settime.SetTimeActivity;

public class SoundService extends Service {
    /**
     * Set once in the static block. onCreate registers them on the receiver, and showNotification
     * attaches them to the notification buttons.
     */
    public static final String ACTION_PLAY;
    public static final String ACTION_PAUSE;
    public static final String ACTION_CLOSE;
    public static final String ACTION_TIMER;
    /**
     * Shared by every service instance and the binder. Read it through getState, which builds it
     * on first use.
     */
    public static PlaybackQueue state;
    public PowerManager.WakeLock wakeLock = null;
    public PowerManager powerManager = null;
    public AudioManager audioManager = null;
    /**
     * The single binder returned from onBind; the receiver also calls its methods.
     */
    public final SoundBinder binder = new SoundBinder();
    public NotificationHelper notifier;
    public Handler handler;
    /**
     * Set true when playback is closed or stopped, so later tick, pauseAudio, stopTimer and
     * removeSong calls skip refreshing the notification. showNotification resets it to false.
     */
    public boolean paused = false;
    /**
     * Above zero, a countdown is running or frozen. Zero means none has started yet, so resuming
     * starts the default sleep timer. stopTimer sets it to -1.
     */
    public int remainingSeconds;
    /**
     * Current countdown runnable. startCountdown replaces it, and every pause removes it from the
     * handler, which freezes the count until something reposts it.
     */
    public Runnable tickTask;
    /**
     * Compares the incoming action against a series of strings in order; the first match wins, and
     * an unmatched action does nothing.
     */
    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            boolean equals = x_2.q("", "").equals(action);
            SoundService service = SoundService.this;
            if (equals) {
                // Despite its name, pausePlayback with keepTimer false resumes: it prepares the
                // players and restarts a frozen countdown or starts the default timer.
                service.binder.pausePlayback(false);
            } else if (x_2.q("", "").equals(action)) {
                service.binder.pauseAudio();
                // false keeps the notification on screen while the service leaves the foreground.
                service.stopForeground(false);
            } else if (x_2.q("", "").equals(action)) {
                // Marked paused first, so the pauseAudio call below does not post a fresh
                // notification after stopNotification has cancelled it.
                service.paused = true;
                service.stopNotification();
                service.binder.pauseAudio();
                service.binder.stopService();
            } else if (x_2.q("", "").equals(action)) {
                x_2.q("", "");
                Intent timeIntent = new Intent(service, SetTimeActivity.class);
                // Starting an activity from a service context needs the new-task flag, which is
                // what this value is.
                timeIntent.addFlags(268435456);
                service.startActivity(timeIntent);
                // Any reflection failure is printed and ignored; the timer screen has already been
                // started.
                try {
                    // Invokes a method looked up by name on a system service
                    Object systemService = service.getSystemService(x_2.q("", ""));
                    systemService.getClass().getMethod(x_2.q("", "")).invoke(systemService);
                } catch (Exception e) {
                    x_2.q("", "");
                    e.toString();
                    e.printStackTrace();
                }
            } else if (x_2.q("", "").equals(action)) {
                // Acts only when the extra is present and equals 0. hasExtra keeps a missing extra
                // from matching the default 0.
                if (intent.hasExtra(x_2.q("", ""))
                        && intent.getIntExtra(x_2.q("", ""), 0) == 0) {
                    x_2.q("", "");
                    if (service.binder.isPlaying()) {
                        service.binder.pauseAudio();
                    }
                }
            } else if (x_2.q("", "").equals(action)) {
                try {
                    // Profile 1 is the headset profile and state 0 is disconnected, so playback
                    // pauses when that profile is not connected. Exceptions, including a
                    // SecurityException from a missing Bluetooth permission, are printed and
                    // ignored.
                    if (BluetoothAdapter.getDefaultAdapter().getProfileConnectionState(1) == 0) {
                        service.binder.pauseAudio();
                    }
                } catch (SecurityException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    static {
        x_2.q("", "");
        ACTION_PLAY = x_2.q("", "");
        ACTION_PAUSE = x_2.q("", "");
        ACTION_CLOSE = x_2.q("", "");
        ACTION_TIMER = x_2.q("", "");
        x_2.q("", "");
    }

    /**
     * Persists the play flag in SleepPreferences, then logs it with the flag appended to the
     * message.
     */
    public static void updateMusicState(SoundService service, boolean playing) {
        SleepPreferences.INSTANCE.setSleep_sound_isplay_state(playing);
        String message = x_2.q("", "") + playing;
        Object[] args = new Object[0];
        Logger.Logger.log(message, args);
    }

    public final void stopNotification() {
        try {
            // 2023 is the same id that showNotification passes to startForeground, so this cancels
            // exactly that notification. Failures are printed and ignored.
            this.notifier.getNotificationManager().cancel(2023);
            this.stopForeground(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches PowerManager lazily. Acquiring creates a level-1 partial lock, which keeps the CPU
     * running, and only when none is held, so repeated calls never stack. Releasing acts only on a
     * held lock, so extra release calls do nothing. The lock has no timeout.
     */
    public final void updateWakeLock(boolean acquire) {
        if (this.powerManager == null) {
            this.powerManager = (PowerManager) this.getSystemService(x_2.q("", ""));
        }
        if (acquire) {
            if (this.powerManager != null) {
                PowerManager.WakeLock lock = this.wakeLock;
                if (lock == null || !lock.isHeld()) {
                    (this.wakeLock = this.powerManager.newWakeLock(1, x_2.q("", ""))).acquire();
                }
            }
        } else {
            PowerManager.WakeLock lock = this.wakeLock;
            if (lock != null && lock.isHeld()) {
                this.wakeLock.release();
            }
        }
    }

    /**
     * Creates the shared queue on the first call and returns that same instance afterwards.
     */
    public static PlaybackQueue getState() {
        if (state == null) {
            state = new PlaybackQueue();
        }
        return state;
    }

    /**
     * Removes the old runnable before creating and posting the new one, so only one tick chain
     * runs. Each tick posts the current value, reschedules itself one second later and then
     * decrements. Starting at 3, the ticks post 3, 2 and 1, and the fourth tick, at 0, pauses
     * playback about three seconds after the start.
     */
    public final void startCountdown(int seconds) {
        this.handler.removeCallbacks(this.tickTask);
        x_2.q("", "");
        this.remainingSeconds = seconds;
        Runnable task = this.tickTask = new Runnable() {
            @Override
            public final void run() {
                SoundService service = SoundService.this;
                // A tick while not playing returns without rescheduling, which freezes the count.
                // addSong and pausePlayback repost it.
                if (!service.binder.isPlaying()) {
                    return;
                }
                int remaining = service.remainingSeconds;
                SoundBinder binder = service.binder;
                // Fades the volume out during the last ten seconds
                if (remaining < 10) {
                    // Floating division keeps the fraction. With 4 seconds left and a quantity of
                    // 80, the volume is 80 * 0.4 = 32, passed on as 0.32. pauseAudio restores the
                    // full quantity afterwards.
                    float fraction = (float) (remaining / 10.0);
                    for (SoundPlayer player : SoundService.getState().players) {
                        int volume = (int) (player.mediaItem.quantity * fraction);
                        player.playerInstance.k(volume / 100.0F);
                    }
                }
                // At zero the players pause, the chain is cancelled, the notification is refreshed
                // if anything is queued, and subscribers receive 0.
                if (service.remainingSeconds <= 0) {
                    binder.pauseAudio();
                    service.handler.removeCallbacks(service.tickTask);
                    if (SoundService.getState().getQueueSize() > 0) {
                        service.showNotification(service, SoundService.getState().currentSource);
                    }
                    EventBus.getInstance().postEvent(new IntHolder(0));
                } else if (SoundService.getState().playing) {
                    // The value is posted before the decrement, so listeners see the starting
                    // number first.
                    if (!service.paused && SoundService.getState().getQueueSize() > 0) {
                        service.showNotification(service, SoundService.getState().currentSource);
                    }
                    EventBus.getInstance().postEvent(new IntHolder(service.remainingSeconds));
                    service.handler.postDelayed(service.tickTask, 1000L);
                    service.remainingSeconds--;
                } else {
                    EventBus.getInstance().postEvent(new IntHolder(service.remainingSeconds));
                }
            }
        };
        // post runs the first tick immediately rather than after a second.
        this.handler.post(task);
    }

    /**
     * Rebuilds the whole RemoteViews notification from the queue and remainingSeconds on every
     * call, then promotes the service to the foreground with it. Any exception is swallowed,
     * leaving the previous notification in place.
     */
    public final void showNotification(SoundService service, Resource source) {
        // Reset here, so any refresh lets later tick and pause refreshes run again.
        this.paused = false;
        int playState;
        if (getState().playing) {
            playState = 1;
        } else {
            playState = 2;
        }

        try {
            Intent timerIntent = new Intent(ACTION_TIMER);
            timerIntent.setPackage(x_2.q("", ""));
            timerIntent.setComponent(new ComponentName(service, SoundService.class));
            // Every PendingIntent uses request code 0. They stay distinct because their actions or
            // target classes differ. The flag value combines the update-current and immutable
            // flags, so a refresh replaces the extras of an existing match.
            PendingIntent timerPending = PendingIntent.getService(service, 0, timerIntent, 201326592);
            RemoteViews views;
            // With no positive count, the layout without timing is used and the tap target is the
            // timer icon. A running count uses the timing layout, where the time text is tapped.
            // Both open the timer action.
            if (this.remainingSeconds <= 0) {
                views = new RemoteViews(service.getPackageName(), R.layout.notification_sound_not_timing_layout);
                views.setOnClickPendingIntent(R.id.count_down_iv, timerPending);
            } else {
                views = new RemoteViews(service.getPackageName(), R.layout.notification_sound_timing_layout);
                views.setOnClickPendingIntent(R.id.count_down_tv, timerPending);
            }

            String appName = this.getString(R.string.sleep_sounds_app_name);
            // The app name is swapped for a second string only when a locale check and
            // SleepTimeUtils.isEnabled both pass. It is also swapped only if that string, minus a
            // removed substring, equals the resource name.
            if (TextUtils.equals(LocaleCodeFormatter.format(LocaleHolder.defaultLocale), x_2.q("", ""))
                    && SleepTimeUtils.isEnabled()) {
                String localizedName = x_2.q("", "");
                if (TextUtils.equals(localizedName.replace(x_2.q("", ""), ""), appName)) {
                    appName = localizedName;
                }
            }

            views.setTextViewText(R.id.app_name, appName);
            if (source != null) {
                PrefsStore prefs = PrefsStore.INSTANCE;
                // The source title is shown only when a source exists and getXiFlag is false;
                // otherwise the generic playing text is shown.
                if (!prefs.getXiFlag()) {
                    views.setTextViewText(R.id.sound_name, source.title);
                } else {
                    views.setTextViewText(R.id.sound_name, this.getString(R.string.playing_sounds));
                }
            } else {
                views.setTextViewText(R.id.sound_name, this.getString(R.string.playing_sounds));
            }

            if (playState == 1) {
                views.setImageViewResource(R.id.play_control_iv, R.drawable.vector_ic_pause);
            } else {
                views.setImageViewResource(R.id.play_control_iv, R.drawable.vector_ic_play);
            }

            int seconds = this.remainingSeconds;
            // The text is set only for a positive count, matching the timing layout picked above.
            if (seconds > 0) {
                views.setTextViewText(R.id.count_down_tv, f1_2.formatCountdown(seconds));
            }

            // While playing, the button shows pause and sends the pause action; otherwise it shows
            // play and sends the play action, so each tap toggles.
            if (playState == 1) {
                Intent controlIntent = new Intent(ACTION_PAUSE);
                controlIntent.setPackage(x_2.q("", ""));
                controlIntent.setComponent(new ComponentName(service, SoundService.class));
                views.setOnClickPendingIntent(R.id.play_control_iv,
                        PendingIntent.getService(service, 0, controlIntent, 201326592));
            } else {
                Intent controlIntent = new Intent(ACTION_PLAY);
                controlIntent.setPackage(x_2.q("", ""));
                controlIntent.setComponent(new ComponentName(service, SoundService.class));
                views.setOnClickPendingIntent(R.id.play_control_iv,
                        PendingIntent.getService(service, 0, controlIntent, 201326592));
            }

            Intent closeIntent = new Intent(ACTION_CLOSE);
            closeIntent.setPackage(x_2.q("", ""));
            closeIntent.setComponent(new ComponentName(service, SoundService.class));
            views.setOnClickPendingIntent(R.id.close_iv, PendingIntent.getService(service, 0, closeIntent, 201326592));
            Intent contentIntent;
            // Without a source, a tap opens the main screen. With a source, it opens the play
            // screen carrying the source typeId.
            if (source == null) {
                contentIntent = new Intent(service, MainActivity.class);
                contentIntent.setComponent(new ComponentName(service, MainActivity.class));
            } else {
                contentIntent = new Intent(service, PlayActivity.class);
                contentIntent.putExtra(x_2.q("", ""), source.typeId);
            }

            contentIntent.setPackage(x_2.q("", ""));
            PendingIntent activity = PendingIntent.getActivity(service, 0, contentIntent, 201326592);
            Notification notification = this.notifier.buildNotification(views, activity);
            // startForeground is skipped when the helper returns no notification.
            if (notification != null) {
                this.startForeground(2023, notification);
            }
        } catch (Exception e) {
            x_2.q("", "");
            e.toString();
        }
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return this.binder;
    }

    /**
     * Builds the shared queue and registers the receiver for the four actions plus two more
     * strings. It then creates the Handler the countdown uses, on the thread running onCreate.
     * stopNotification clears any notification left from an earlier run.
     */
    @Override
    public final void onCreate() {
        super.onCreate();
        x_2.q("", "");
        AppUtils.logCrash(this, x_2.q("", ""));
        getState();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_PLAY);
        filter.addAction(ACTION_PAUSE);
        filter.addAction(ACTION_CLOSE);
        filter.addAction(ACTION_TIMER);
        filter.addAction(x_2.q("", ""));
        filter.addAction(x_2.q("", ""));
        this.registerReceiver(this.receiver, filter);
        this.handler = new Handler();
        this.notifier = new NotificationHelper(this);
        this.stopNotification();
    }

    /**
     * Removes the receiver and the pending tick before anything else, so no callback runs against
     * the destroyed service. It then releases the wake lock and asks the binder to stop the
     * service.
     */
    @Override
    public final void onDestroy() {
        x_2.q("", "");
        AppUtils.logCrash(this, x_2.q("", ""));
        this.unregisterReceiver(this.receiver);
        this.handler.removeCallbacks(this.tickTask);
        super.onDestroy();
        this.updateWakeLock(false);
        this.binder.stopService();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        AppUtils.logCrash(this, x_2.q("", ""));
        x_2.q("", "");
        if (intent != null) {
            try {
                if (intent.getAction() != null) {
                    // Notification taps arrive here as service intents. Re-sending the bare action
                    // as a broadcast routes them into the receiver; extras are not copied.
                    this.sendBroadcast(new Intent().setAction(intent.getAction()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 1 is START_STICKY: the system may recreate the service with a null intent, which the
        // check above handles.
        return 1;
    }

    /**
     * Every method reads and changes the static queue and calls back into the enclosing service
     * for the notification, wake lock and timer.
     */
    public final class SoundBinder extends Binder {

        public SoundService getService() {
            return SoundService.this;
        }

        /**
         * Returns 1 when the entry is added, 10 when ten players already exist, and 11 when an
         * entry with the same key is already queued. The notification, playing list, foreground
         * flag, optional 101 event and wake lock are updated for all three results.
         */
        public final int addSong(Entry entry, boolean notify) {
            SoundService service = SoundService.this;
            // A countdown frozen while paused resumes one second after a sound is added.
            if (service.handler != null && service.tickTask != null && !SoundService.getState().playing
                    && service.remainingSeconds > 0) {
                service.handler.removeCallbacks(service.tickTask);
                service.handler.postDelayed(service.tickTask, 1000L);
            }

            PlaybackQueue queue = SoundService.getState();
            x_2.q("", "");
            Objects.toString(entry);
            LinkedList<SoundPlayer> players = queue.players;
            int result = 10;
            addEntry:
            {
                if (players.size() < 10) {
                    LinkedList<Entry> items = queue.items;
                    Iterator<Entry> iterator = items.iterator();
                    // Walks the queue until an item with the same key appears; reaching the end
                    // without one adds the entry. The queue keeps a copy of the entry, while the
                    // player gets the caller's object.
                    do {
                        if (!iterator.hasNext()) {
                            String tag = x_2.q("", "");
                            Logger.Tree logger = Logger.Logger;
                            logger.setTag(tag);
                            logger.log(x_2.q("", ""));
                            items.addLast(new Entry(entry));
                            SoundPlayer player = new SoundPlayer(service, entry);
                            players.addLast(player);
                            player.setVolume(entry.quantity);
                            // prepareAll runs after the new player joins. Setting playing keeps
                            // the next tick from returning early.
                            queue.prepareAll();
                            queue.playing = true;
                            result = 1;
                            break addEntry;
                        }
                    } while (iterator.next().key != entry.key);
                    // The entry is already queued
                    x_2.q("", "");
                    result = 11;
                } else {
                    x_2.q("", "");
                }
            }

            service.showNotification(service, SoundService.getState().currentSource);
            l0_2.getInstance();
            ArrayList list = SoundService.getState().copyItems();
            l0_2.setPlayingSounds(list);
            SoundServiceHelper.setForegroundServiceAlive(service, true);
            if (notify) {
                EventBus.getInstance().postEvent(new StatusCode(101));
            }
            service.updateWakeLock(true);
            return result;
        }

        /**
         * Fetches the AudioManager lazily and keeps it in the service field for reuse.
         */
        public final void checkMusicActive() {
            SoundService service = SoundService.this;
            if (service.audioManager == null) {
                service.audioManager = (AudioManager) service.getSystemService(x_2.q("", ""));
            }

            if (service.audioManager != null) {
                x_2.q("", "");
                service.audioManager.isMusicActive();
            }
        }

        public final Resource getCurrentPlaylist() {
            return SoundService.getState().currentSource;
        }

        public final boolean hasPlaylist() {
            return SoundService.getState().currentSource != null;
        }

        /**
         * True only when a source is set and its mode equals 206.
         */
        public final boolean isSleepSound() {
            return this.hasPlaylist() && this.getCurrentPlaylist().mode == 206;
        }

        /**
         * Stores -1 as the selected music id and posts IntPair(130, 0). Any exception is ignored.
         */
        public static void resetCounter() {
            try {
                SleepPreferences prefs = SleepPreferences.INSTANCE;
                Integer value = -1;
                prefs.setUser_select_music_id(value);
                EventBus.getInstance().postEvent(new IntPair(130, 0));
            } catch (Exception e) {
            }
        }

        /**
         * Using -1 rather than 0 makes a later pausePlayback leave the timer off instead of
         * starting the default one. It also makes showNotification pick the layout without timing.
         * Subscribers receive 0.
         */
        public final void stopTimer() {
            SoundService service = SoundService.this;
            x_2.q("", "");
            service.remainingSeconds = -1;
            service.handler.removeCallbacks(service.tickTask);
            if (!service.paused) {
                service.showNotification(service, SoundService.getState().currentSource);
            }
            EventBus.getInstance().postEvent(new IntHolder(0));
        }

        /**
         * True only for sounds added one by one: no source is set, yet at least one item is
         * queued.
         */
        public final boolean hasQueuedSongs() {
            return SoundService.getState().currentSource == null && SoundService.getState().copyItems().size() > 0;
        }

        public final boolean isPlaying() {
            return SoundService.getState().playing;
        }

        /**
         * Does nothing on an empty queue. A positive count with keepTimer false restarts the
         * frozen countdown after one second. A count of 0 starts the sleep timer from AppSettings
         * whatever keepTimer is. A negative count, or a positive one with keepTimer true, leaves
         * the timer untouched.
         */
        public final void pausePlayback(boolean keepTimer) {
            SoundService service = SoundService.this;
            if (SoundService.getState().getQueueSize() == 0) {
                return;
            }
            SoundService.getState().prepareAll();
            int seconds = service.binder.getService().remainingSeconds;
            if (seconds > 0 && !keepTimer) {
                service.handler.removeCallbacks(service.tickTask);
                service.handler.postDelayed(service.tickTask, 1000L);
            } else if (seconds == 0) {
                this.startTimer(AppSettings.INSTANCE.getSleepTimer());
            }

            service.showNotification(service, SoundService.getState().currentSource);
            if (SoundService.getState().getQueueSize() > 0) {
                SoundServiceHelper.setForegroundServiceAlive(service, true);
                EventBus.getInstance().postEvent(new StatusCode(101));
            }

            service.updateWakeLock(true);
            SoundService.updateMusicState(service, true);
        }

        /**
         * Removes the first item and the first player with the entry key. Each loop breaks right
         * after its removal, so the for-each never continues over a modified list.
         */
        public final void removeSong(Entry entry) {
            SoundService service = SoundService.this;
            PlaybackQueue queue = SoundService.getState();
            x_2.q("", "");
            Objects.toString(entry);
            LinkedList<Entry> items = queue.items;
            for (Entry item : items) {
                if (item.key == entry.key) {
                    items.remove(item);
                    break;
                }
            }

            LinkedList<SoundPlayer> players = queue.players;
            for (SoundPlayer player : players) {
                if (player.mediaItem.key != entry.key) {
                    continue;
                }
                players.remove(player);
                // Releases the removed player and its resources
                z_2 exoPlayer = player.playerInstance;
                // The release is done inline. A release line is logged with the identity hash and
                // the module list read under the l_2 lock. Pending handler messages are cleared
                // with a null token. The surface is released only when k is set and is dropped
                // either way. l receives i when present, and m is emptied.
                i_2 internalPlayer = exoPlayer.b;
                StringBuilder builder = new StringBuilder("Release ")
                        .append(Integer.toHexString(System.identityHashCode(internalPlayer))).append(" [ExoPlayerLib/2.8.2] [")
                        .append(r_2.e).append("] [");
                String modules;
                synchronized (l_2.class) {
                    modules = l_2.a;
                }
                Log.i("ExoPlayerImpl", builder.append(modules).append("]").toString());
                internalPlayer.e.p();
                internalPlayer.d.removeCallbacksAndMessages(null);
                Surface surface = exoPlayer.j;
                if (surface != null) {
                    if (exoPlayer.k) {
                        surface.release();
                    }
                    exoPlayer.j = null;
                }
                m_2 mediaSource = exoPlayer.l;
                if (mediaSource != null) {
                    mediaSource.c(exoPlayer.i);
                }
                exoPlayer.m = Collections.emptyList();
                break;
            }

            // playing goes false once no players remain, so later ticks return without
            // rescheduling.
            if (players.size() == 0) {
                queue.playing = false;
            }

            // An emptied queue cancels the notification, clears the foreground flag, posts 103
            // then 102 and releases the wake lock. Otherwise the notification is refreshed unless
            // paused.
            if (SoundService.getState().getQueueSize() == 0) {
                service.stopNotification();
                SoundServiceHelper.setForegroundServiceAlive(service, false);
                EventBus.getInstance().postEvent(new StatusCode(103));
                EventBus.getInstance().postEvent(new StatusCode(102));
                service.updateWakeLock(false);
            } else if (!service.paused) {
                service.showNotification(service, SoundService.getState().currentSource);
            }

            l0_2.getInstance();
            ArrayList list = SoundService.getState().copyItems();
            l0_2.setPlayingSounds(list);
        }

        /**
         * Replaces the queue with a playlist and starts it. A null playlist or null entry list
         * does nothing. An empty list calls stopPlaylist with notify true.
         */
        public final void setPlaylist(Resource playlist) {
            if (playlist != null) {
                List<Entry> entries = playlist.entries;
                if (entries != null) {
                    if (entries.size() == 0) {
                        this.stopPlaylist(true);
                        return;
                    }
                    this.checkMusicActive();
                    SoundService service = SoundService.this;
                    PlaybackQueue queue = SoundService.getState();
                    Logger.Tree logger = Logger.Logger;
                    logger.setTag(PlaybackQueue.TAG);
                    String message = x_2.q("", "");
                    Object[] args = new Object[1];
                    args[0] = playlist;
                    logger.log(message, args);
                    // release runs while the previous playlist's players are still in the lists,
                    // before they are cleared below.
                    queue.release();
                    queue.currentSource = playlist;
                    List<Entry> sourceEntries = playlist.entries;
                    if (sourceEntries != null) {
                        LinkedList<Entry> items = queue.items;
                        items.clear();
                        LinkedList<SoundPlayer> players = queue.players;
                        players.clear();
                        // Each queued item is a copy of the source entry, while each player gets
                        // the source entry itself, with its quantity as the starting volume.
                        for (int i = 0; i < sourceEntries.size(); i++) {
                            sourceEntries.get(i).toString();
                            items.addLast(new Entry(sourceEntries.get(i)));
                            SoundPlayer player = new SoundPlayer(service, sourceEntries.get(i));
                            player.setVolume(sourceEntries.get(i).quantity);
                            players.addLast(player);
                        }
                        queue.prepareAll();
                    }

                    service.showNotification(service, SoundService.getState().currentSource);
                    l0_2.getInstance();
                    ArrayList list = SoundService.getState().copyItems();
                    l0_2.setPlayingSounds(list);
                    SoundServiceHelper.setForegroundServiceAlive(service, true);
                    EventBus.getInstance().postEvent(new StatusCode(101));
                    service.updateWakeLock(true);
                    SoundService.updateMusicState(service, true);
                    // The debug line carries the playlist typeId, title and mode.
                    DebugLogger debugLogger = DebugLogger.INSTANCE;
                    StringBuilder builder = new StringBuilder();
                    builder.append(x_2.q("", ""));
                    NumberAppendUtils.appendNumber(builder, playlist.typeId, "", "");
                    StringAppendUtils.appendString(builder, playlist.title, "", "");
                    debugLogger.log(builder.append(playlist.mode).toString());
                }
            }
        }

        /**
         * Changes the live player volume and the quantity stored in the queue copy, one match
         * each. An unknown key changes nothing.
         */
        public final void setSongVolume(Entry entry, int volume) {
            PlaybackQueue queue = SoundService.getState();
            x_2.q("", "");
            for (SoundPlayer player : queue.players) {
                if (player.mediaItem.key == entry.key) {
                    player.setVolume(volume);
                    break;
                }
            }

            for (Entry item : queue.items) {
                if (item.key == entry.key) {
                    item.quantity = volume;
                    break;
                }
            }
        }

        public final void startTimer(int seconds) {
            SoundService.this.startCountdown(seconds);
        }

        /**
         * Removes the tick even for an empty queue, so the countdown freezes at its current value
         * until addSong or pausePlayback reposts it. Each player then gets its full quantity back,
         * which undoes any fade.
         */
        public final void pauseAudio() {
            SoundService service = SoundService.this;
            service.handler.removeCallbacks(service.tickTask);
            if (SoundService.getState().getQueueSize() == 0) {
                return;
            }

            PlaybackQueue queue = SoundService.getState();
            queue.playing = false;
            for (SoundPlayer player : queue.players) {
                player.playerInstance.j(false);
                int volume = player.mediaItem.quantity;
                player.playerInstance.k(volume / 100.0F);
            }

            if (!service.paused) {
                service.showNotification(service, SoundService.getState().currentSource);
            }

            SoundServiceHelper.setForegroundServiceAlive(service, false);
            service.updateWakeLock(false);
            SoundService.updateMusicState(service, false);
            EventBus.getInstance().postEvent(new StatusCode(102));
            // Posting the remaining seconds gives subscribers the frozen count.
            EventBus.getInstance().postEvent(new IntHolder(service.remainingSeconds));
        }

        /**
         * paused is set before stopNotification, so later refreshes stay off until
         * showNotification runs again. The 102 event is posted only when notify is true.
         */
        public final void stopPlaylist(boolean notify) {
            SoundService service = SoundService.this;
            SoundService.getState().release();
            l0_2.getInstance();
            ArrayList list = SoundService.getState().copyItems();
            l0_2.setPlayingSounds(list);
            service.paused = true;
            service.stopNotification();
            SoundServiceHelper.setForegroundServiceAlive(service, false);
            if (notify) {
                EventBus.getInstance().postEvent(new StatusCode(102));
            }

            service.updateWakeLock(false);
        }

        /**
         * Unlike setPlaylist, this skips prepareAll, the wake lock, the foreground flag and the
         * play state, and posts 102. A null playlist throws when its entries are read.
         */
        public final void replacePlaylist(Resource playlist) {
            SoundService service = SoundService.this;
            PlaybackQueue queue = SoundService.getState();
            queue.release();
            queue.currentSource = playlist;
            List<Entry> entries = playlist.entries;
            if (entries != null) {
                LinkedList<Entry> items = queue.items;
                items.clear();
                LinkedList<SoundPlayer> players = queue.players;
                players.clear();

                for (int i = 0; i < entries.size(); i++) {
                    entries.get(i).toString();
                    items.addLast(new Entry(entries.get(i)));
                    SoundPlayer player = new SoundPlayer(service, entries.get(i));
                    player.setVolume(entries.get(i).quantity);
                    players.addLast(player);
                }
            }

            service.showNotification(service, SoundService.getState().currentSource);
            l0_2.getInstance();
            ArrayList list = SoundService.getState().copyItems();
            l0_2.setPlayingSounds(list);
            EventBus.getInstance().postEvent(new StatusCode(102));
        }

        /**
         * Removes the foreground notification and calls stopSelf. The system keeps a service alive
         * while clients remain bound to it.
         */
        public final void stopService() {
            x_2.q("", "");
            Service service = SoundService.this;
            service.stopForeground(true);
            x_2.q("", "");
            service.stopSelf();
        }
    }
}
