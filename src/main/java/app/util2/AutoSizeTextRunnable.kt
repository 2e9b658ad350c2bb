/*
 * Applies uniform auto-sizing between minSize and maxSize when run: on API 27 and above the
 * platform TextView method is used, on older versions only views implementing AutoSizeableTextView
 * are configured and others are left unchanged.
 */
package app.util2

import android.os.Build
import android.widget.TextView
import androidx.core.widget.AutoSizeableTextView

internal class AutoSizeTextRunnable(private val textView: TextView,
                                    private val minSize: Int,
                                    private val maxSize: Int) : Runnable {


    override fun run() {
        try {

            if (Build.VERSION.SDK_INT >= 27) {

                // Step granularity 1 and unit 0 (TypedValue.COMPLEX_UNIT_PX) mean the sizes are
                // pixels; an invalid range throws, and the catch below swallows it.
                textView.setAutoSizeTextTypeUniformWithConfiguration(minSize, maxSize, 1 , 0)

            } else {

                if (textView is AutoSizeableTextView) {

                    textView.setAutoSizeTextTypeUniformWithConfiguration(minSize, maxSize, 1 , 0)

                }
            }

        } catch (e: Exception) {
            // 处理异常
            e.printStackTrace()
        }
    }
}
