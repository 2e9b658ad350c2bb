// Stand-in for MPAndroidChart's ILineDataSet under its obfuscated name (not served here): g = yMax, t = yMin.
package h8;

public interface e_2 extends d_2<d8.j_2> {
    float g();

    float t();
}
