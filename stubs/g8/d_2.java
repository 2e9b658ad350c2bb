// Stand-in for MPAndroidChart's LineDataProvider under its obfuscated name (not served here).
package g8;

public interface d_2 {
    float getYChartMax();

    float getYChartMin();

    d8.k_2 getLineData();
}
