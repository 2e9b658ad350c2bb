// Stand-in for FragmentManager under its obfuscated name: the served class itself.
package androidx.fragment.app

typealias a0_2 = FragmentManager
