/*
 * Computes, once per set of viewing conditions, the constants the CAM16 colour appearance model
 * reuses for every colour. make() converts the white point to CAM16 RGB, then derives the
 * adaptation degree, the luminance adaptation factor and the background and surround terms from
 * it. DEFAULT is built at class load by calling make(), which only uses the static helpers and
 * never another static field.
 */
package color;

/**
 * CAM16 viewing conditions: the values the colour appearance model needs for a given white point,
 * adapting luminance, background lightness and surround. DEFAULT is the sRGB standard (D65 white,
 * background L* 50, average surround).
 */
public final class Cam16ViewingConditions {

    /**
     * Adapting luminance is 200/π times Y(L* 50)/100: about 63.66 × 0.1842, or about 11.73.
     * Surround 2.0 gives f = 1.0.
     */
    public static final Cam16ViewingConditions DEFAULT = make(
            new float[]{95.047f, 100.0f, 108.883f},
            (float) (200.0 / Math.PI * yFromLstar(50.0f) / 100.0f),
            50.0f,
            2.0f,
            false);

    public final float n;
    public final float aw;
    public final float nbb;
    public final float ncb;
    public final float surroundImpact;
    public final float nc;
    public final float[] rgbD;
    public final float fl;
    public final float flRoot;
    public final float z;

    private Cam16ViewingConditions(float n, float aw, float nbb, float ncb, float surroundImpact, float nc,
                                   float[] rgbD, float fl, float flRoot, float z) {
        this.n = n;
        this.aw = aw;
        this.nbb = nbb;
        this.ncb = ncb;
        this.surroundImpact = surroundImpact;
        this.nc = nc;
        this.rgbD = rgbD;
        this.fl = fl;
        this.flRoot = flRoot;
        this.z = z;
    }

    static Cam16ViewingConditions make(float[] whitePoint, float adaptingLuminance, float backgroundLstar,
                                       float surround, boolean discountingIlluminant) {
        // XYZ to CAM16 RGB
        float rW = whitePoint[0] * 0.401288f + whitePoint[1] * 0.650173f + whitePoint[2] * -0.051461f;
        float gW = whitePoint[0] * -0.250268f + whitePoint[1] * 1.204414f + whitePoint[2] * 0.045854f;
        float bW = whitePoint[0] * -0.002079f + whitePoint[1] * 0.048952f + whitePoint[2] * 0.953127f;
        // Surround 0 to 2 maps f to 0.8 to 1.0.
        float f = 0.8f + surround / 10.0f;
        // Interpolation is piecewise, split at f = 0.9. For example, f = 1.0 gives c = 0.69 and f
        // = 0.8 gives c = 0.525.
        float c = f >= 0.9f
                ? lerp(0.59f, 0.69f, (f - 0.9f) * 10.0f)
                : lerp(0.525f, 0.59f, (f - 0.8f) * 10.0f);
        // Discounting the illuminant forces full adaptation (d = 1). Otherwise d grows with
        // adapting luminance.
        float d = discountingIlluminant
                ? 1.0f
                : f * (1.0f - (1.0f / 3.6f) * (float) Math.exp((-adaptingLuminance - 42.0f) / 92.0f));
        // Clamped so rgbD stays between 1 (no adaptation) and 100/channel (full adaptation).
        d = Math.max(0.0f, Math.min(1.0f, d));
        float nc = f;
        float[] rgbD = new float[]{
                d * (100.0f / rW) + 1.0f - d,
                d * (100.0f / gW) + 1.0f - d,
                d * (100.0f / bW) + 1.0f - d};
        float k = 1.0f / (5.0f * adaptingLuminance + 1.0f);
        float k4 = k * k * k * k;
        float k4F = 1.0f - k4;
        float fl = k4 * adaptingLuminance + 0.1f * k4F * k4F * (float) Math.cbrt(5.0 * adaptingLuminance);
        // Background luminance relative to the white's Y. For DEFAULT it is about 18.42 / 100 =
        // 0.184.
        float n = yFromLstar(backgroundLstar) / whitePoint[1];
        float z = 1.48f + (float) Math.sqrt(n);
        float nbb = 0.725f / (float) Math.pow(n, 0.2);
        float ncb = nbb;
        float[] rgbAFactors = new float[]{
                (float) Math.pow(fl * rgbD[0] * rW / 100.0, 0.42),
                (float) Math.pow(fl * rgbD[1] * gW / 100.0, 0.42),
                (float) Math.pow(fl * rgbD[2] * bW / 100.0, 0.42)};
        float[] rgbA = new float[]{
                400.0f * rgbAFactors[0] / (rgbAFactors[0] + 27.13f),
                400.0f * rgbAFactors[1] / (rgbAFactors[1] + 27.13f),
                400.0f * rgbAFactors[2] / (rgbAFactors[2] + 27.13f)};
        float aw = (2.0f * rgbA[0] + rgbA[1] + 0.05f * rgbA[2]) * nbb;
        // c is passed as surroundImpact and f as nc; the fourth root of fl is kept as flRoot.
        return new Cam16ViewingConditions(n, aw, nbb, ncb, c, nc, rgbD, fl, (float) Math.pow(fl, 0.25), z);
    }

    private static float lerp(float start, float stop, float amount) {
        return start + (stop - start) * amount;
    }

    /** Relative luminance Y (0-100) of a CIE L* lightness. */
    private static float yFromLstar(float lstar) {
        float ke = 8.0f;
        // L* above 8 uses the cube curve, and lower values the linear segment. For example, L* 50
        // gives (66/116)³ × 100 ≈ 18.42.
        if (lstar > ke) {
            double cube = (lstar + 16.0) / 116.0;
            return (float) (cube * cube * cube * 100.0);
        }
        return lstar / (24389.0f / 27.0f) * 100.0f;
    }
}
