package stacktrace;

/** Shortens a stack trace that is too long to report. */
public interface StackTraceFilter {
    StackTraceElement[] trim(StackTraceElement[] stackTrace);
}
