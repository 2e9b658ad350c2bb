// Stand-in for ExoPlayer 2.8 HttpDataSource.HttpDataSourceException (not served here); a ParserException here so that
// the open call of the interface may throw it.
package ka;

import f9.r_2;

public class q_2 extends r_2 {
    public q_2(String message) {
        super(message);
    }
}
