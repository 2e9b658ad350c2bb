// Stand-in for Google Mobile Ads' AdRequest under its obfuscated name (not served here); a_2 is its Builder.
package na;

public final class f_2 {

    public final a_2 builder;

    public f_2(a_2 builder) {
        this.builder = builder;
    }

    public static final class a_2 {
    }
}
