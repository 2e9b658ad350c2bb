// Stand-in for ExoPlayer 2.8 DefaultTrackSelector (not served here): there are no tracks to select.
package ja;

public final class c_2 {

    public final a_2.a_3 trackSelectionFactory;

    public c_2(a_2.a_3 trackSelectionFactory) {
        this.trackSelectionFactory = trackSelectionFactory;
    }
}
