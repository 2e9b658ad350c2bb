package tracing;

/**
 * Cuts a stack trace to at most [maxSize] frames by keeping its top and bottom halves and
 * dropping the middle.
 */
public final class StackTraceCompactor {
    public final int maxSize;

    public StackTraceCompactor(int maxSize) {
        this.maxSize = maxSize;
    }

    public StackTraceElement[] compact(StackTraceElement[] stackTrace) {
        if (stackTrace.length <= maxSize) {
            return stackTrace;
        }
        int top = maxSize / 2;
        int bottom = maxSize - top;
        StackTraceElement[] result = new StackTraceElement[maxSize];
        System.arraycopy(stackTrace, 0, result, 0, top);
        System.arraycopy(stackTrace, stackTrace.length - bottom, result, top, bottom);
        return result;
    }
}
