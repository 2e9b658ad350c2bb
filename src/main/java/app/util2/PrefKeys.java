package app.util2;

import androidx.compose.ui.platform.x_2;

public final class PrefKeys {
    public static final String KEY_PRIMARY_KEY;

    static {
        x_2.q("", "");
        x_2.q("", "");
        x_2.q("", "");
        x_2.q("", "");
        x_2.q("", "");
        x_2.q("", "");
        x_2.q("", "");
        KEY_PRIMARY_KEY = x_2.q("", "");
        x_2.q("", "");
        x_2.q("", "");
        x_2.q("", "");
        x_2.q("", "");
        x_2.q("", "");
        x_2.q("", "");
        x_2.q("", "");
        x_2.q("", "");
        x_2.q("", "");
        x_2.q("", "");
        x_2.q("", "");
        x_2.q("", "");
    }
}
