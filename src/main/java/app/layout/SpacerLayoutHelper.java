package app.layout;

public final class SpacerLayoutHelper extends BaseLayoutHelper {
    @Override
    public final boolean isOutOfRange(int itemPosition) {
        return false;
    }
}
