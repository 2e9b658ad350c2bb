// Stand-in for Lottie's JsonEncodingException under its obfuscated name: a parse error.
package t5;

import java.io.IOException;

public final class b_2 extends IOException {
    public b_2(String message) {
        super(message);
    }
}
