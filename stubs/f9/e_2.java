// Stand-in for ExoPlayer 2.8 DefaultRenderersFactory (not served here): there is no audio device, so no renderers.
package f9;

import android.content.Context;

public final class e_2 {

    public final Context context;

    public e_2(Context context) {
        this.context = context;
    }
}
