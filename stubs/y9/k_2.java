// Stand-in for ExoPlayer 2.8 LoopingMediaSource (not served here): plays its child over and over, so never ends.
package y9;

import java.io.IOException;

public final class k_2 extends b_2 {

    public final m_2 child;

    public k_2(m_2 childSource) {
        this.child = childSource;
    }

    @Override
    public void load() throws IOException {
        child.load();
    }

    @Override
    public boolean isLooping() {
        return true;
    }
}
