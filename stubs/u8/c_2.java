// Stand-in for a Google Mobile Ads internal enum under its obfuscated name (not served here).
package u8;

public final class c_2 {
    private c_2() {
    }

    public enum a_2 {
        DEFAULT, VERY_LOW, HIGHEST, INVALID_PAYLOD
    }
}
