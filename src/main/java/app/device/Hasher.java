/*
 * Hashes a string's bytes with MessageDigest and writes the digest as two characters per byte,
 * taken from hexChars. Returns an empty string if the algorithm is unavailable.
 */
package app.device;

import androidx.compose.ui.platform.x_2;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Hasher {

	public static final String hexChars = x_2.q("", "");

	public static String hexDigest(String string) {
		String result = "";
		try {
			MessageDigest md = MessageDigest.getInstance(x_2.q("", ""));
			// getBytes uses the platform default charset, so the digest of non-ASCII input depends
			// on it.
			md.update(string.getBytes(), 0, string.getBytes().length);
			byte[] bytes = md.digest();
			if (bytes != null) {
				final StringBuffer hexString = new StringBuffer(2 * bytes.length);
				for (int i = 0; i < bytes.length; i++) {
					// The high nibble, then the low nibble, each 0 to 15, index into hexChars. For
					// example, byte 0xA7 picks indexes 10 and 7.
					hexString.append(hexChars.charAt((bytes[i] & 0xf0) >> 4));
					hexString.append(hexChars.charAt((bytes[i] & 0x0f)));
				}
				result = hexString.toString();
			}
		} catch (NoSuchAlgorithmException ex) {
			ex.printStackTrace();
		}
		return result;
	}

}
