// Stand-in for MPAndroidChart's ValueFormatter under its obfuscated name (not served here).
package e8;

public abstract class c_2 {

    /** getBarLabel. */
    public String a(d8.c_2 barEntry) {
        return b(barEntry.n);
    }

    /** getFormattedValue. */
    public String b(float value) {
        return String.valueOf(value);
    }

    /** getPointLabel. */
    public String c(d8.j_2 entry) {
        return entry == null ? "" : b(entry.n);
    }
}
