package tabs

/** A tab page of the main screen (Mixes, Custom, Tracker, Me): one of its tab fragments. */
typealias MainTab = androidx.fragment.app.Fragment
