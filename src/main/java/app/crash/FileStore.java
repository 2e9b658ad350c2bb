package app.crash;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The crash reporter's directories: open sessions (one directory per session id) and the
 * finalized reports, priority reports and native reports.
 */
public final class FileStore {
    public final File rootDir;
    public final File sessionsDir;
    public final File reportsDir;
    public final File priorityReportsDir;
    public final File nativeReportsDir;

    public FileStore(Context context) {
        rootDir = prepare(new File(context.getFilesDir(), ".crashlytics.v3"));
        sessionsDir = prepare(new File(rootDir, "open-sessions"));
        reportsDir = prepare(new File(rootDir, "reports"));
        priorityReportsDir = prepare(new File(rootDir, "priority-reports"));
        nativeReportsDir = prepare(new File(rootDir, "native-reports"));
    }

    private static File prepare(File dir) {
        dir.mkdirs();
        return dir;
    }

    /** A file in the session's directory, which is created when missing. */
    public File getSessionFile(String sessionId, String fileName) {
        return new File(prepare(new File(sessionsDir, sessionId)), fileName);
    }

    /** The files listed, or an empty list when listing failed (null). */
    public static List<File> safeList(File[] files) {
        return files == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(files));
    }

    /** Deletes the file, or the directory with everything in it. */
    public static boolean deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }
}
