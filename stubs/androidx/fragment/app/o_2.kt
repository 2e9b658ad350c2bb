// Stand-in for Fragment under its obfuscated name: the served Fragment, with R its root view (mView).
package androidx.fragment.app

import android.view.View

open class o_2 : Fragment() {
    val R: View?
        get() = view
}
