/*
 * Persists session events as JSON files and lists stored report files. writeEvent encodes an
 * event, writes it into the session's directory under a name built from a shared counter, then
 * trims that directory to the configured maximum by deleting the files that sort first.
 * getAllFiles returns priority and native reports sorted together, followed by ordinary reports
 * sorted on their own. The static read and write helpers use UTF-8 throughout.
 */
package app.crash;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import json.JsonEncoder;

import model.SessionEvent;

import serialization.EventSerializer;

import settings.SettingsController;
import settings.SettingsProvider;

import sorting.FileOrderComparator;

import text.StringUtils;

public final class EventStore {
    public static final Charset UTF_8 = Charset.forName("UTF-8");
    /**
     * Counter that gives each event file written by this store a distinct number; it is shared
     * across sessions and never reset.
     */
    public final AtomicInteger eventCounter = new AtomicInteger(0);
    public final FileStore fileStore;
    public final SettingsProvider settingsProvider;
    public static final int MAX_EVENT_FILES = 15;
    public static final EventSerializer encoder = new EventSerializer();
    public static final SessionFileComparator sessionFileComparator = new SessionFileComparator();
    public static final EventFileFilter eventFileFilter = new EventFileFilter();

    public EventStore(FileStore fileStore, SettingsController settingsController) {
        this.fileStore = fileStore;
        this.settingsProvider = settingsController;
    }

    /**
     * Priority and native reports are merged and sorted as one group, then ordinary reports are
     * appended in their own sorted order, so the first group always comes before the second
     * whatever the comparator would say.
     */
    public final ArrayList getAllFiles() {
        final ArrayList arrayList = new ArrayList();
        final FileStore fileStore = this.fileStore;
        arrayList.addAll(FileStore.safeList(fileStore.priorityReportsDir.listFiles()));
        arrayList.addAll(FileStore.safeList(fileStore.nativeReportsDir.listFiles()));
        final SessionFileComparator comparator = sessionFileComparator;
        Collections.sort(arrayList, comparator);
        final List reports = FileStore.safeList(fileStore.reportsDir.listFiles());
        Collections.sort(reports, comparator);
        arrayList.addAll(reports);
        return arrayList;
    }

    public static void deleteFiles(List list) {
        for (final File file : (List<File>) list) {
            file.delete();
        }
    }

    /**
     * Reads in 8 KB chunks until read returns 0 or -1 and decodes the collected bytes once, so a
     * multi-byte character split across chunks still decodes correctly; an empty file yields an
     * empty string.
     */
    public static String readFile(final File file) throws IOException {
        byte[] buffer = new byte[8192];
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try (FileInputStream inputStream = new FileInputStream(file)) {
            while (true) {
                int cnt = inputStream.read(buffer);
                if (cnt <= 0) {
                    return new String(byteArrayOutputStream.toByteArray(), UTF_8);
                }
                byteArrayOutputStream.write(buffer, 0, cnt);
            }
        }
    }

    /**
     * Replaces any existing file content; try-with-resources closes the writer even when write
     * throws.
     */
    public static void writeFile(File file, String content) throws IOException {
        try (OutputStreamWriter outputStreamWriter = new OutputStreamWriter(new FileOutputStream(file), UTF_8)) {
            outputStreamWriter.write(content);
        }
    }

    public final void writeEvent(final SessionEvent event, final String sessionId, final boolean flagged) {
        final FileStore fileStore = this.fileStore;
        // Upper bound on how many matching files may remain in the session directory after this
        // write.
        final int index = ((SettingsController) this.settingsProvider).getSettings().sessionLimits.maxEvents;
        final JsonEncoder jsonEncoder = EventSerializer.ENCODER;
        final StringWriter writer = new StringWriter();
        try {
            // An encoding failure is ignored, so whatever reached the writer before it, possibly
            // nothing, is still saved.
            jsonEncoder.encode(event, writer);
        } catch (IOException ex) {
        }
        final String json = writer.toString();
        // Example: counter value 42 with flagged true gives "event0000000042_"; zero-padding to
        // ten digits, enough for any non-negative int, makes the names sort as text in numeric
        // order.
        final String fileName = StringUtils.concat("event", String.format(Locale.US, "%010d", this.eventCounter.getAndIncrement()), flagged ? "_" : "");
        try {
            writeFile(fileStore.getSessionFile(sessionId, fileName), json);
        }
        catch (IOException ex) {
            Log.w("FirebaseCrashlytics", "Could not persist event for session " + sessionId, (Throwable)ex);
        }
        final SessionFileFilter filter = new SessionFileFilter();
        // Creating the directory first keeps listFiles from returning null for a session directory
        // that does not yet exist.
        final File sessionDir = new File(fileStore.sessionsDir, sessionId);
        sessionDir.mkdirs();
        final List sessionFiles = FileStore.safeList(sessionDir.listFiles(filter));
        Collections.sort(sessionFiles, new FileOrderComparator(1));
        // Delete the oldest files until no more than the configured number remain
        int size = sessionFiles.size();
        // Example: with a limit of 8 and 10 files, the first two in comparator order are deleted
        // and the loop stops once size reaches 8.
        for (final File file : (List<File>) sessionFiles) {
            if (size <= index) {
                break;
            }
            FileStore.deleteFile(file);
            --size;
        }
    }
}
