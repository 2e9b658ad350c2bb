// Stand-in for a Compose holder (MutableVector-like) under an obfuscated name: made with its initial capacity.
package app.draw

class u(capacity: Int) {
    @JvmField
    val items = ArrayList<Any?>(capacity)
}
