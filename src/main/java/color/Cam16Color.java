/*
 * Converts colors between sRGB ints and the CAM16 model, keeping hue, chroma, lightness J and the
 * CAM16-UCS values J*, a* and b*. fromArgb runs the forward model under
 * Cam16ViewingConditions.DEFAULT, and fromJch builds the UCS values straight from J, chroma and
 * hue. toColor inverts the model under whatever conditions it is given. Instances are immutable.
 */
package color;

import android.graphics.Color;

import androidx.compose.ui.platform.f1_2;
import v2.XyzToArgbConverter;

/** A color in the CAM16 appearance model with its CAM16-UCS coordinates. */
public final class Cam16Color {
    public final float hue;
    public final float chroma;
    /**
     * CAM16 J, equal to 100 when the achromatic response matches the white's Aw.
     */
    public final float lightness;
    /**
     * UCS lightness 1.7J / (1 + 0.007J); for J = 50 this is 85 / 1.35 ≈ 62.96.
     */
    public final float jStar;
    /**
     * a* and b* are M* times the cosine and sine of the hue, where M* = ln(1 + 0.0228M) / 0.0228
     * and M is colorfulness.
     */
    public final float aStar;
    public final float bStar;

    public Cam16Color(float hue, float chroma, float lightness, float jStar, float aStar, float bStar) {
        this.hue = hue;
        this.chroma = chroma;
        this.lightness = lightness;
        this.jStar = jStar;
        this.aStar = aStar;
        this.bStar = bStar;
    }

    /**
     * Forward CAM16. It linearizes the sRGB channels, maps them to XYZ and then to cone responses,
     * applies the per-channel adaptation gains and the compressive response, and derives hue, J,
     * chroma and the UCS values. The alpha byte of the input is ignored.
     */
    public static Cam16Color fromArgb(int color) {
        Cam16ViewingConditions conditions = Cam16ViewingConditions.DEFAULT;
        float red = f1_2.linearComponent(Color.red(color));
        float green = f1_2.linearComponent(Color.green(color));
        float blue = f1_2.linearComponent(Color.blue(color));
        // Linear sRGB to XYZ
        float[][] rgbToXyz = f1_2.linearRgbToXyz;
        float[] xRow = rgbToXyz[0];
        float x = xRow[0] * red + xRow[1] * green + xRow[2] * blue;
        float[] yRow = rgbToXyz[1];
        float y = yRow[0] * red + yRow[1] * green + yRow[2] * blue;
        float[] zRow = rgbToXyz[2];
        float z = red * zRow[0] + green * zRow[1] + blue * zRow[2];
        // XYZ to CAM16 cone responses
        float[][] xyzToCam = f1_2.xyzToCone;
        float[] rRow = xyzToCam[0];
        float rC = rRow[0] * x + rRow[1] * y + rRow[2] * z;
        float[] gRow = xyzToCam[1];
        float gC = gRow[0] * x + gRow[1] * y + gRow[2] * z;
        float[] bRow = xyzToCam[2];
        float bC = x * bRow[0] + y * bRow[1] + z * bRow[2];
        float[] rgbD = conditions.rgbD;
        float rD = rgbD[0] * rC;
        float gD = rgbD[1] * gC;
        float bD = rgbD[2] * bC;
        float fl = conditions.fl;
        // The compression 400·x^0.42 / (x^0.42 + 27.13) runs on magnitudes and then restores the
        // sign, so negative cone responses stay finite.
        float rAF = (float) Math.pow(Math.abs(rD) * fl / 100.0, 0.42);
        float gAF = (float) Math.pow(Math.abs(gD) * fl / 100.0, 0.42);
        float bAF = (float) Math.pow(Math.abs(bD) * fl / 100.0, 0.42);
        float rA = Math.signum(rD) * 400.0F * rAF / (rAF + 27.13F);
        float gA = Math.signum(gD) * 400.0F * gAF / (gAF + 27.13F);
        float bA = Math.signum(bD) * 400.0F * bAF / (bAF + 27.13F);
        // a and b are the red-green and yellow-blue opponent signals; u and p2 feed the
        // eccentricity denominator and the achromatic response.
        float a = (float) (gA * -12.0 + rA * 11.0 + bA) / 11.0F;
        float b = (float) (rA + gA - bA * 2.0) / 9.0F;
        float gAScaled = gA * 20.0F;
        float u = (21.0F * bA + (rA * 20.0F + gAScaled)) / 20.0F;
        float p2 = (rA * 40.0F + gAScaled + bA) / 20.0F;
        float hue = (float) Math.atan2(b, a) * 180.0F / 3.1415927F;
        // atan2 returns -180 to 180 degrees; for example, a = 0 and b = -1 give -90, which is
        // moved to 270.
        if (hue < 0.0F) {
            hue += 360.0F;
        } else if (hue >= 360.0F) {
            hue -= 360.0F;
        }
        float hueRadians = 3.1415927F * hue / 180.0F;
        float ac = p2 * conditions.nbb;
        float aw = conditions.aw;
        float exponentZ = conditions.z;
        float surroundImpact = conditions.surroundImpact;
        // J = 100 · (A / Aw)^(c·z), where A = p2 · Nbb and the exponent is surroundImpact times z.
        float j = (float) Math.pow(ac / aw, exponentZ * surroundImpact) * 100.0F;
        Math.sqrt(j / 100.0F);
        float awPlusFour = aw + 4.0F;
        // t scales the opponent magnitude sqrt(a² + b²) by the hue eccentricity and the nc and ncb
        // factors, and divides by u + 0.305.
        float t = (float) (Math.cos((hue < 20.14 ? 360.0F + hue : hue) * 3.141592653589793 / 180.0 + 2.0) + 3.8)
                * 0.25F * 3846.1538F * conditions.nc * conditions.ncb * (float) Math.sqrt(b * b + a * a) / (u + 0.305F);
        float alpha = (float) Math.pow(1.64 - Math.pow(0.29, conditions.n), 0.73) * (float) Math.pow(t, 0.9);
        // Chroma = alpha · sqrt(J / 100), so J = 0 yields chroma 0 whatever the hue.
        float chroma = alpha * (float) Math.sqrt(j / 100.0);
        float m = conditions.flRoot * chroma;
        Math.sqrt(alpha * surroundImpact / awPlusFour);
        float mStar = (float) Math.log(m * 0.0228F + 1.0F) * 43.85965F;
        float aStar = mStar * (float) Math.cos(hueRadians);
        float bStar = mStar * (float) Math.sin(hueRadians);
        return new Cam16Color(hue, chroma, j, 1.7F * j / (0.007F * j + 1.0F), aStar, bStar);
    }

    /**
     * Builds a color from J, chroma and hue under DEFAULT conditions without passing through RGB.
     * Hue is stored as given and read as degrees, and only M, M*, a*, b* and J* are derived.
     */
    public static Cam16Color fromJch(float j, float chroma, float hue) {
        Cam16ViewingConditions conditions = Cam16ViewingConditions.DEFAULT;
        float surroundImpact = conditions.surroundImpact;
        double jRatio = j / 100.0;
        Math.sqrt(jRatio);
        float awPlusFour = conditions.aw + 4.0F;
        // M = chroma · flRoot, the same mapping fromArgb uses, so both factories fill a*, b* and
        // J* the same way.
        float m = conditions.flRoot * chroma;
        Math.sqrt(chroma / (float) Math.sqrt(jRatio) * conditions.surroundImpact / awPlusFour);
        float mStar = (float) Math.log(m * 0.0228 + 1.0) * 43.85965F;
        double hueRadians = 3.1415927F * hue / 180.0F;
        float aStar = mStar * (float) Math.cos(hueRadians);
        float bStar = mStar * (float) Math.sin(hueRadians);
        return new Cam16Color(hue, chroma, j, 1.7F * j / (0.007F * j + 1.0F), aStar, bStar);
    }

    /**
     * Inverse CAM16. It rebuilds the opponent signals from J, chroma and hue, expands the
     * compressed cone responses, divides out the adaptation gains and maps through XYZ to an ARGB
     * int. Pass DEFAULT to invert a value made by fromArgb.
     */
    public final int toColor(Cam16ViewingConditions conditions) {
        float chroma = this.chroma;
        float lightness = this.lightness;
        float alpha;
        // Chroma or J of 0 gives alpha 0, which also avoids dividing by sqrt(0) for black.
        if (chroma != 0.0 && lightness != 0.0) {
            alpha = chroma / (float) Math.sqrt(lightness / 100.0);
        } else {
            alpha = 0.0F;
        }
        // Reverses alpha = (1.64 − 0.29^n)^0.73 · t^0.9 from fromArgb; 1.1111 is 1 / 0.9.
        float t = (float) Math.pow(alpha / Math.pow(1.64 - Math.pow(0.29, conditions.n), 0.73), 1.1111111111111112);
        double hueRadians = hue * 3.1415927F / 180.0F;
        float eHue = (float) (Math.cos(2.0 + hueRadians) + 3.8) * 0.25F;
        float jRoot = (float) Math.pow(lightness / 100.0, 1.0 / conditions.surroundImpact / conditions.z);
        float ac = conditions.aw * jRoot;
        float p1 = eHue * 3846.1538F * conditions.nc * conditions.ncb;
        float p2 = ac / conditions.nbb;
        float hSin = (float) Math.sin(hueRadians);
        float hCos = (float) Math.cos(hueRadians);
        // Solves for the opponent magnitude gamma that, with p2 and the hue, reproduces t; a and b
        // then split it by hue angle.
        float gamma = (0.305F + p2) * 23.0F * t / (t * 108.0F * hSin + (11.0F * t * hCos + p1 * 23.0F));
        float a = hCos * gamma;
        float b = gamma * hSin;
        float p2Scaled = p2 * 460.0F;
        // The inverse opponent matrix maps p2, a and b back to the three compressed cone signals.
        float rA = (288.0F * b + (451.0F * a + p2Scaled)) / 1403.0F;
        float gA = (p2Scaled - 891.0F * a - 261.0F * b) / 1403.0F;
        float bA = (p2Scaled - a * 220.0F - b * 6300.0F) / 1403.0F;
        // Undo the post-adaptation compression
        float rCBase = (float) Math.max(0.0, Math.abs(rA) * 27.13 / (400.0 - Math.abs(rA)));
        float flFactor = 100.0F / conditions.fl;
        float rC = Math.signum(rA) * flFactor * (float) Math.pow(rCBase, 2.380952380952381);
        float gCBase = (float) Math.max(0.0, Math.abs(gA) * 27.13 / (400.0 - Math.abs(gA)));
        float gC = Math.signum(gA) * flFactor * (float) Math.pow(gCBase, 2.380952380952381);
        float bCBase = (float) Math.max(0.0, Math.abs(bA) * 27.13 / (400.0 - Math.abs(bA)));
        float bC = Math.signum(bA) * flFactor * (float) Math.pow(bCBase, 2.380952380952381);
        float[] rgbD = conditions.rgbD;
        float rF = rC / rgbD[0];
        float gF = gC / rgbD[1];
        float bF = bC / rgbD[2];
        float[][] camToXyz = f1_2.coneToXyz;
        float[] xRow = camToXyz[0];
        float x = xRow[0] * rF + xRow[1] * gF + xRow[2] * bF;
        float[] yRow = camToXyz[1];
        float y = yRow[0] * rF + yRow[1] * gF + yRow[2] * bF;
        float[] zRow = camToXyz[2];
        float z = rF * zRow[0] + gF * zRow[1] + bF * zRow[2];
        return XyzToArgbConverter.argbFromXyz(x, y, z);
    }
}
