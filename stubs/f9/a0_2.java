// Stand-in for ExoPlayer 2.8 Timeline (not served here): only the empty timeline is used.
package f9;

public class a0_2 {

    /** Timeline.EMPTY. */
    public static final a0_2 a = new a0_2();
}
