// Stand-in for a library listener interface under its obfuscated name (not served here); a_3.d receives a value.
package mf;

public final class a_2 {
    private a_2() {
    }

    public interface a_3<T> {
        void d(b_2<T> value);
    }
}
