// Stand-in for Kotlin's NoWhenBranchMatchedException under an obfuscated name.
package ud;

public final class l_2 extends RuntimeException {
    public l_2(int unused) {
        super();
    }
}
