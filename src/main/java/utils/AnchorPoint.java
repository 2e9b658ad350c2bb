package utils;

/** Where a text is anchored on its position: x and y from 0 (left/top) to 1 (right/bottom). */
public final class AnchorPoint {
    public float x;
    public float y;

    public AnchorPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
