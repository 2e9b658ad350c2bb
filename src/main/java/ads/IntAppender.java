package ads;

import androidx.compose.ui.platform.x_2;

/** Appends an int field of a toString line, then the (hidden) label of the next field. */
public final class IntAppender {

    private IntAppender() {
    }

    public static void append(StringBuilder sb, int value, String label, String key) {
        sb.append(value);
        sb.append(x_2.q(label, key));
    }
}
