// Stand-in for MPAndroidChart's IDataSet under its obfuscated name (not served here): k0 = getEntryIndex,
// d0 = getEntryCount.
package h8;

public interface d_2<E extends d8.j_2> {
    int k0(d8.j_2 entry);

    int d0();
}
