/*
 * Caps stack traces at 1024 elements. Shorter traces pass through unchanged, and longer ones go
 * through the configured filters in order. If no filter brings a trace within the limit, the
 * compactor handles it.
 */
package stacktrace;

import tracing.StackTraceCompactor;

public final class StackTraceTrimmer implements StackTraceFilter {
    public final StackTraceFilter[] filters;
    public final StackTraceCompactor cache;
    public StackTraceTrimmer(StackTraceFilter... filterArr) {
        this.filters = filterArr;
        this.cache = new StackTraceCompactor(1024);
    }
    @Override
    public final StackTraceElement[] trim(StackTraceElement[] stackTraceElementArr) {
        if (stackTraceElementArr.length <= 1024) {
            return stackTraceElementArr;
        }
        StackTraceElement[] stackTraceElementArr2 = stackTraceElementArr;
        // Each filter is tried on the original trace until one brings it within the limit.
        for (StackTraceFilter filter : this.filters) {
            if (stackTraceElementArr2.length <= 1024) {
                break;
            }
            stackTraceElementArr2 = filter.trim(stackTraceElementArr);
        }
        // Example: with 1500 elements, a first filter giving 1200 and a second giving 900, the
        // 900-element result is returned; with no filters, or with every result above 1024, the
        // last array is compacted.
        return stackTraceElementArr2.length > 1024 ? this.cache.compact(stackTraceElementArr2) : stackTraceElementArr2;
    }
}
