package app.cytetro.support;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import common.AppContextHolder;

/**
 * The permission guide's log file: one "pg_log_yyyy_MM_dd.txt" per day in the app's files
 * directory, appended on a single background thread.
 */
public final class FileLogger {
    public static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    public static SimpleDateFormat DATE_FORMAT;
    public static final String SEPARATOR = File.separator;
    public static final String LINESEPARATOR = System.getProperty("line.separator", "\n");
    public static String logDirectory = new File(AppContextHolder.getContext().getFilesDir(), "pg_log").getAbsolutePath();

    private FileLogger() {
    }

    /** Appends the text to the end of the file. */
    public static void writeLine(File file, String text) {
        try (OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8)) {
            writer.write(text);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
