/*
 * Runnable that takes a context and a time in milliseconds, cancels every reminder through
 * ReminderScheduler, starts SleepUploader with that time, then writes a debug log line, in that
 * order on each run.
 */
package app.bedtime;

import android.content.Context;

import androidx.compose.ui.platform.x_2;

import logging.Logger;

import reminder.ReminderScheduler;

public final class StartupTask implements Runnable {
    public final Context context;
    public final long time;

    public StartupTask(Context context, long time) {
        this.context = context;
        this.time = time;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Context context = this.context;
        ReminderScheduler.INSTANCE.cancelAllReminders(context);
        SleepUploader.start(context, this.time);
        String tag = x_2.q("", "");
        Logger.Printer printer = Logger.printer;
        printer.tag(tag);
        printer.debug(x_2.q("", ""));
    }
}
