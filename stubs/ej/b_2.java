// Stand-in for the Flutter engine's FlutterInjector (not served here): its loader knows the default bundle path.
package ej;

public final class b_2 {

    private static b_2 instance;

    /** The FlutterLoader. */
    public final Loader a = new Loader();

    /** FlutterInjector.instance(). */
    public static synchronized b_2 a() {
        if (instance == null) {
            instance = new b_2();
        }
        return instance;
    }

    /** FlutterLoader. */
    public static final class Loader {
        /** The FlutterApplicationInfo. */
        public final AppInfo d = new AppInfo();
    }

    /** FlutterApplicationInfo. */
    public static final class AppInfo {
        /** flutterAssetsDir. */
        public final String b = "flutter_assets";
    }
}
