// Stand-in for a library callable interface under its obfuscated name (not served here); a_2.c = call.
package z8;

public final class b_2 {
    private b_2() {
    }

    public interface a_2<T> {
        Object c();
    }
}
