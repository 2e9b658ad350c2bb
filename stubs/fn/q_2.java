// Stand-in for a library listener interface under its obfuscated name (not served here); a_2 has no members here.
package fn;

public final class q_2 {
    private q_2() {
    }

    public interface a_2 {
    }
}
