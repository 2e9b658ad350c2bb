// Stand-in for FragmentActivity under its obfuscated name: the served class itself.
package androidx.fragment.app

typealias r_2 = FragmentActivity
