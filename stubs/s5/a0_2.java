// Stand-in for Lottie's ValueParser under its obfuscated name.
package s5;

import java.io.IOException;

import t5.c_2;

public interface a0_2 {
    Object c(c_2 reader, float scale) throws IOException;
}
