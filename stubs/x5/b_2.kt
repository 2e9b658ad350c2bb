// Stand-in for vlayout's GridLayoutHelper under its obfuscated name: the served helper (one span), c/d/e/f its paddings.
package x5

import com.alibaba.android.vlayout.layout.GridLayoutHelper

open class b_2 : GridLayoutHelper(1) {
    var c: Int
        get() = mPaddingLeft
        set(value) {
            mPaddingLeft = value
        }
    var d: Int
        get() = mPaddingRight
        set(value) {
            mPaddingRight = value
        }
    var e: Int
        get() = mPaddingTop
        set(value) {
            mPaddingTop = value
        }
    var f: Int
        get() = mPaddingBottom
        set(value) {
            mPaddingBottom = value
        }
}
