// Stand-in for ExoPlayer 2.8 DefaultLoadControl (not served here): holds no buffers.
package f9;

public final class c_2 {
}
