// Stand-in for OkDownload's BreakpointInfo under its obfuscated name: what the response said about the file.
package mg;

public final class b_2 {
    /** Total length, or -1 when unknown. */
    public final long totalLength;
    /** Whether the server accepts ranges. */
    public final boolean acceptRange;

    public b_2(long totalLength, boolean acceptRange) {
        this.totalLength = totalLength;
        this.acceptRange = acceptRange;
    }
}
