// Stand-in for AppCompatActivity under its obfuscated name: the served class itself.
package androidx.appcompat.app

typealias e_2 = AppCompatActivity
