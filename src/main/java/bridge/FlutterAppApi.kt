package bridge

/** The Dart side's FlutterAppApi (pigeon channels dev.flutter.pigeon.FlutterAppApi.*): the app's [app.ads.AdLoadApi]. */
typealias FlutterAppApi = app.ads.AdLoadApi
