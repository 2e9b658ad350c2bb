/*
 * Wraps an int code whose toString picks one of four texts: one each for 101, 102 and 103, and one
 * shared by every other code.
 */
package app.model2;

import androidx.compose.ui.platform.x_2;

public final class StatusCode {
    public final int code;

    public StatusCode(int i) {
        this.code = i;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder().append(x_2.q("", ""));
        int i = this.code;
        String str = i == 101 ? x_2.q("", "") : i == 102 ? x_2.q("", "") : i == 103 ? x_2.q("", "") : x_2.q("", "");
        return sb.append(str).append('}').toString();
    }
}
