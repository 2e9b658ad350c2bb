// Stand-in for androidx TextViewCompat's API 27 helper under its obfuscated name.
package n3

import android.widget.TextView

class l_2 {
    object e_2 {
        // setAutoSizeTextTypeUniformWithConfiguration
        @JvmStatic
        fun f(textView: TextView, minSize: Int, maxSize: Int, step: Int, unit: Int) {
            textView.setAutoSizeTextTypeUniformWithConfiguration(minSize, maxSize, step, unit)
        }
    }
}
