// Stand-in for ExoPlayer 2.8 PlaybackInfo (not served here): timeline, period, positions and playback state.
package f9;

import y9.v_2;

public final class s_2 {

    public final a0_2 a;
    public final Object b;
    public final Object c;
    public final long d;
    public final long e;
    /** Playback state: 1 idle, 2 buffering, 3 ready, 4 ended. */
    public final int f;
    public final boolean g;
    public final v_2 h;
    public final Object i;

    public s_2(a0_2 timeline, Object manifest, Object periodId, long startPositionUs, long contentPositionUs,
               int playbackState, boolean isLoading, v_2 trackGroups, Object trackSelectorResult) {
        this.a = timeline;
        this.b = manifest;
        this.c = periodId;
        this.d = startPositionUs;
        this.e = contentPositionUs;
        this.f = playbackState;
        this.g = isLoading;
        this.h = trackGroups;
        this.i = trackSelectorResult;
    }

    /** The same info with another playback state. */
    s_2 withState(int playbackState) {
        return new s_2(a, b, c, d, e, playbackState, false, h, i);
    }
}
