// Stand-in for ExoPlayer 2.8 ExoPlayerLibraryInfo (not served here): the registered module names.
package f9;

public final class l_2 {

    /** Registered modules, read under the class lock. */
    public static String a = "goog.exo.core";

    private l_2() {
    }
}
