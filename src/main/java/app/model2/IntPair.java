package app.model2;

/** The code-and-value event the screens post; MainActivity receives it as an IntHolderEvent. */
public final class IntPair extends events.IntHolderEvent {
    public final int first;
    public final int second;

    public IntPair(int i, int i2) {
        super(i, i2);
        this.first = i;
        this.second = i2;
    }
}
