// Stand-in for ExoPlayer 2.8 TrackGroupArray (not served here): only the empty array is used.
package y9;

public final class v_2 {

    /** TrackGroupArray.EMPTY. */
    public static final v_2 q = new v_2();

    private v_2() {
    }
}
