/*
 * Holds one string constant, primaryKey, computed once in the static initializer when the class is
 * first loaded.
 */
package app.util2;

import androidx.compose.ui.platform.x_2;

public final class PrefKeys {
    public static final String primaryKey;

    static {
        x_2.q("", "");
        x_2.q("", "");
        x_2.q("", "");
        x_2.q("", "");
        x_2.q("", "");
        x_2.q("", "");
        x_2.q("", "");
        primaryKey = x_2.q("", "");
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
