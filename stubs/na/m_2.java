// Stand-in for Google Mobile Ads' LoadAdError under its obfuscated name (not served here): a = code, b = message.
package na;

public final class m_2 {
    public final int a;
    public final String b;

    public m_2(int code, String message) {
        this.a = code;
        this.b = message;
    }
}
