// Stand-in for the Flutter engine's DartExecutor (not served here): only its DartEntrypoint is used.
package hj;

public final class a_2 {

    private a_2() {
    }

    /** DartEntrypoint: the bundle path and the "main" function. */
    public static final class b_2 {
        public final String a;
        public final String b;

        public b_2(String pathToBundle) {
            this.a = pathToBundle;
            this.b = "main";
        }

        @Override
        public String toString() {
            return "DartEntrypoint( bundle path: " + a + ", function: " + b + " )";
        }
    }
}
