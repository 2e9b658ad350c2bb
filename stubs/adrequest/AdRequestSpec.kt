// Stand-in for the Mobile Ads native ad request builder (not served here): holds what callers set, loads nothing.
package adrequest

import android.content.Context

class AdRequestSpec private constructor(val builder: Builder) {

    class Builder(val context: Context, val adUnitId: String) {
        var listener: Any? = null
            private set

        fun setListener(listener: Any?): Builder {
            this.listener = listener
            return this
        }

        fun build(): AdRequestSpec = AdRequestSpec(this)
    }
}
