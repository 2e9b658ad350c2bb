/*
 * Holds two keys, decoded once by x_2.q when the class loads, and two global debug switches that
 * start false.
 */
package app.debug.compose;

import androidx.compose.ui.platform.x_2;

public final class DebugKeys {
    public static final String keyFirst = x_2.q("CHIkZjJrMHkLaUJfDWUKdWc=", "ab76EoWC");
    public static final String keySecond = x_2.q("CHIkZjJrMHkLZFRiHGc3YRBfOWVAdG9lGmkVXyJkZ2MZcmQ=", "baC8XWNS");
    public static boolean adDebugEnabled = false;
    public static boolean debugFlagEnabled = false;
}
