// Stand-in for SimpleItemAnimator under its obfuscated name: the served class, with g its supportsChangeAnimations.
package androidx.recyclerview.widget

abstract class d_2 : SimpleItemAnimator() {
    var g: Boolean
        get() = supportsChangeAnimations
        set(value) {
            supportsChangeAnimations = value
        }
}
