/*
 * Holds three fixed ints and a mutable state value, and toString renders all four as text through
 * the append helpers.
 */
package app.model2;

import androidx.compose.ui.platform.x_2;

import app.support.StringBuilderHelper;

import ads.IntAppender;

public final class IntTriple {
    public final int first;
    public final int second;
    public final int third;
    public int state;

    public IntTriple(int i, int i2, int i3) {
        this.state = -1;
        this.first = i;
        this.second = i2;
        this.third = i3;
    }

    /**
     * The one-argument form fixes first to 100 and second to 2, and sets state to 3, overriding
     * the -1 written just before.
     */
    public IntTriple(int i3) {
        this.state = -1;
        this.first = 100;
        this.second = 2;
        this.third = i3;
        this.state = 3;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(x_2.q("", ""));
        IntAppender.append(sb, this.first, "", "");
        IntAppender.append(sb, this.second, "", "");
        IntAppender.append(sb, this.third, "", "");
        // state and a closing brace go to StringBuilderHelper.finish, whose return value is the
        // final string.
        return StringBuilderHelper.finish(sb, this.state, '}');
    }
}
