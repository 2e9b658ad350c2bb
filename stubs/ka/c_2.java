// Stand-in for ExoPlayer 2.8 AssetDataSource.AssetDataSourceException (not served here).
package ka;

import java.io.IOException;

public final class c_2 extends IOException {
    public c_2(IOException cause) {
        super(cause);
    }
}
