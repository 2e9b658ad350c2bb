// Stand-in for Google Mobile Ads' AdValue under its obfuscated name (not served here): a = precision type, b = micros.
package na;

public class h_2 {
    public final int a;
    public final long b;

    public h_2(int precisionType, long valueMicros) {
        this.a = precisionType;
        this.b = valueMicros;
    }
}
