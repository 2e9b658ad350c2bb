// Stand-in for Play services' Task under its obfuscated name (not served here): a finished task; r = isSuccessful,
// n = getException.
package mc;

public class i_2<T> {
    private final T result;
    private final Exception exception;

    public i_2(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public boolean r() {
        return exception == null;
    }

    public Exception n() {
        return exception;
    }

    public T getResult() {
        return result;
    }
}
