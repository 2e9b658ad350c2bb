// Stand-in for ExoPlayer 2.8 AdaptiveTrackSelection (not served here): only its Factory is made.
package ja;

import ka.l_2;

public final class a_2 {

    private a_2() {
    }

    /** AdaptiveTrackSelection.Factory. */
    public static final class a_3 {
        public final l_2 bandwidthMeter;

        public a_3(l_2 bandwidthMeter) {
            this.bandwidthMeter = bandwidthMeter;
        }
    }
}
