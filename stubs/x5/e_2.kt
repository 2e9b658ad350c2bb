// Stand-in for vlayout's LinearLayoutHelper under its obfuscated name: the served helper, c/d/e/f its paddings.
package x5

import com.alibaba.android.vlayout.layout.LinearLayoutHelper

open class e_2 : LinearLayoutHelper() {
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
