/*
 * Encrypts a string with a symmetric cipher and returns the ciphertext as Base64 text, or null if
 * any step throws.
 */
package app.util2;

import android.util.Base64;

import androidx.compose.ui.platform.x_2;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class AesEncryptor {
    public static final String transformation = x_2.q("", "");

    public static String encrypt(String text, String secretKey) {
        try {
            // The key string's bytes in the platform default charset are used directly as the raw
            // key, so their length must suit the algorithm or init throws and null is returned.
            SecretKeySpec secretKeySpec = new SecretKeySpec(secretKey.getBytes(), x_2.q("", ""));
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(1, secretKeySpec);
            byte[] doFinal = cipher.doFinal(text.getBytes(x_2.q("", "")));
            // Flag 0 is Base64.DEFAULT, which wraps long output, so the result can contain
            // newlines.
            return new String(Base64.encode(doFinal, 0), x_2.q("", ""));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
