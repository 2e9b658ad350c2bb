/*
 * Plain holder of three ints and a label, used as a Resource's version. The no-arg constructor
 * leaves the numbers at 0 and the label null, which is what Resource.getVersion returns when none
 * is set. toString appends each field and closes with '}'.
 */
package app.model;

import androidx.compose.ui.platform.x_2;

import app.ads.BuilderUtils;

import java.io.Serializable;

public final class Version implements Serializable {
    public int major;
    public int minor;
    public int patch;
    public String label;

    public Version(int major, int minor, int patch, String label) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
        this.label = label;
    }

    public Version() {
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(x_2.q("", ""));
        BuilderUtils.appendField(builder, major, "", "");
        BuilderUtils.appendField(builder, minor, "", "");
        BuilderUtils.appendField(builder, patch, "", "");
        builder.append(this.label);
        builder.append('}');
        return builder.toString();
    }
}
