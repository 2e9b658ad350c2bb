/*
 * Immutable left/top/right/bottom inset value that converts to and from android.graphics.Insets.
 * of and fromPlatform hand back the shared EMPTY instance for all-zero edges. Equality and hashing
 * use all four edges.
 */
package v2;

import android.graphics.Insets;

import app.support.StringBuilderHelper;

public final class InsetsCompat {
    public static final InsetsCompat EMPTY = new InsetsCompat(0, 0, 0, 0);
    public final int bottom;
    public final int left;
    public final int right;
    public final int top;

    public InsetsCompat(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public static InsetsCompat of(int left, int top, int right, int bottom) {
        // Reusing EMPTY means zero insets are often the same object, but equals still compares
        // field by field.
        return (left == 0 && top == 0 && right == 0 && bottom == 0) ? EMPTY : new InsetsCompat(left, top, right, bottom);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact class, so a subclass or a platform Insets object is never equal.
        if (obj == null || InsetsCompat.class != obj.getClass()) {
            return false;
        }
        InsetsCompat insets = (InsetsCompat) obj;
        return this.bottom == insets.bottom && this.left == insets.left && this.right == insets.right && this.top == insets.top;
    }

    @Override
    public final int hashCode() {
        // Example: left 1, top 2, right 3, bottom 4 gives ((1*31+2)*31+3)*31+4 = 31810.
        return (((((this.left * 31) + this.top) * 31) + this.right) * 31) + this.bottom;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Insets{left=");
        sb.append(this.left);
        sb.append(", top=");
        sb.append(this.top);
        sb.append(", right=");
        sb.append(this.right);
        sb.append(", bottom=");
        // appendClose receives bottom and the closing brace to finish the "Insets{left=...,
        // bottom=" text.
        return StringBuilderHelper.appendClose(sb, this.bottom, '}');
    }

    public static final class InsetsApi {
        public static Insets of(int i, int i2, int i3, int i4) {
            return Insets.of(i, i2, i3, i4);
        }
    }

    public static InsetsCompat fromPlatform(Insets insets) {
        // Goes through of, so an all-zero platform value maps to EMPTY.
        return of(insets.left, insets.top, insets.right, insets.bottom);
    }

    public final Insets toPlatformInsets() {
        // Builds the platform object through the InsetsApi wrapper with the same edge order.
        return InsetsApi.of(this.left, this.top, this.right, this.bottom);
    }
}
