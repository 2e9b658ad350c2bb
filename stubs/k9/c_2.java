// Stand-in for ExoPlayer 2.8 DefaultExtractorsFactory (not served here): nothing is decoded.
package k9;

public final class c_2 {
}
