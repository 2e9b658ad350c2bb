// Stand-in for FirebaseApp.getInstance() under an obfuscated name (Firebase, not served here): there is one default app.
package r7;

public final class a_2 {

    private static final a_2 DEFAULT = new a_2();

    private a_2() {
    }

    public static a_2 a() {
        return DEFAULT;
    }
}
