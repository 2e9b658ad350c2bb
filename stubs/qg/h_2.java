// Stand-in for OkDownload's ServerCanceledException under its obfuscated name: the server answered with an error code.
package qg;

import java.io.IOException;

public final class h_2 extends IOException {
    public final int responseCode;

    public h_2(int responseCode, long currentOffset) {
        super("Response code can't handled on internal " + responseCode + " with current offset " + currentOffset);
        this.responseCode = responseCode;
    }
}
