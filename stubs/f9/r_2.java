// Stand-in for ExoPlayer 2.8 ParserException (not served here).
package f9;

import java.io.IOException;

public class r_2 extends IOException {
    public r_2(String message) {
        super(message);
    }
}
