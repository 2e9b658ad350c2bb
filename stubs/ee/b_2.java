// Stand-in for the Flutter engine's TraceSection helper (not served here): crops a section name to Trace's limit.
package ee;

public final class b_2 {

    private b_2() {
    }

    public static String h(String sectionName) {
        return sectionName.length() < 124 ? sectionName : sectionName.substring(0, 124) + "...";
    }
}
