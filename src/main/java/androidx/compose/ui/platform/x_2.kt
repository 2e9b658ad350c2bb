package androidx.compose.ui.platform

import android.content.Context
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.TypedValue
import android.widget.TextView
import android.widget.Toast
import app.prefs2.SpInfo
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.ensureActive

// The app's merged static helpers: q hides the app's strings, k/m/n pick the newer of two synced
// settings, P/M fit a text size, H shows a toast, s/B are coroutine helpers.
object x_2 {

    // The string hiding call: no decoder here, the first argument comes back unchanged.
    @JvmStatic
    fun q(a: String, b: String): String = a

    // Merging a synced Boolean setting: the one updated last wins, the local one on a tie.
    @JvmStatic
    fun <T> k(local: SpInfo<T>, remote: SpInfo<T>): SpInfo<T> = newer(local, remote)

    // Same for an Int setting.
    @JvmStatic
    fun <T> m(local: SpInfo<T>, remote: SpInfo<T>): SpInfo<T> = newer(local, remote)

    // Same for a String setting.
    @JvmStatic
    fun <T> n(local: SpInfo<T>, remote: SpInfo<T>): SpInfo<T> = newer(local, remote)

    private fun <T> newer(local: SpInfo<T>, remote: SpInfo<T>): SpInfo<T> =
        if (remote.getUpdateTime() > local.getUpdateTime()) remote else local

    // Throws the CancellationException of a cancelled job in this context.
    @JvmStatic
    fun s(context: CoroutineContext) {
        context.ensureActive()
    }

    // The continuation wrapped by its dispatcher.
    @JvmStatic
    fun <T> B(continuation: Continuation<T>): Continuation<T> = continuation.intercepted()

    @JvmStatic
    fun H(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    // Fits the text on one line: from maxSize down to minSize (pixels) until it is no wider than
    // maxWidth and, when maxHeight > 0, no taller than maxHeight.
    @JvmStatic
    fun M(textView: TextView, maxSize: Float, minSize: Float, maxWidth: Int, maxHeight: Int) {
        fitText(textView, maxSize, minSize, maxWidth, maxHeight, false)
    }

    // As M, with multiLine the text may wrap within maxWidth and only its height is limited.
    // Bit 32 of mask means multiLine was left to its default, false.
    @JvmStatic
    fun P(textView: TextView, maxSize: Float, minSize: Float, maxWidth: Int, maxHeight: Int,
          multiLine: Boolean, mask: Int) {
        fitText(textView, maxSize, minSize, maxWidth, maxHeight, if (mask and 32 != 0) false else multiLine)
    }

    private fun fitText(textView: TextView, maxSize: Float, minSize: Float, maxWidth: Int, maxHeight: Int,
                        multiLine: Boolean) {
        val text = textView.text ?: ""
        val paint = TextPaint(textView.paint)
        var size = maxSize
        while (size > minSize) {
            paint.textSize = size
            val fits = if (multiLine) {
                maxHeight <= 0 || maxWidth <= 0 || StaticLayout(text, paint, maxWidth, Layout.Alignment.ALIGN_NORMAL,
                    1f, 0f, false).height <= maxHeight
            } else {
                (maxWidth <= 0 || paint.measureText(text, 0, text.length) <= maxWidth) &&
                        (maxHeight <= 0 || paint.fontMetrics.let { it.descent - it.ascent } <= maxHeight)
            }
            if (fits) break
            size -= 1f
        }
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, maxOf(size, minSize))
    }
}
