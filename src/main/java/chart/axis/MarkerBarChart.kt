/*
 * A bar chart whose f pass draws a marker for each highlight in L. The pass returns early unless O
 * is set, N is true and m() returns true. Each highlight is resolved through o to its data set and
 * entry, and is skipped when that fails or the position falls outside bounds. getLineData casts o
 * to d8.k_2, and detaching from the window calls r() on a ChartLineRenderer renderer.
 */
package chart.axis

import android.graphics.Canvas

class MarkerBarChart : b8.d_2<d8.k_2> {
    private fun getHandlerRunnable(): Runnable {
        // there is no runnable to hand out, so every call fails
        throw NullPointerException()
    }
    var minValue = 0
    var maxValue = 0
    protected constructor() : super(null, null)

    var currminPosition = 0

    fun setShowMarkview(showMarkview: Boolean) {}

    override fun f(canvas: Canvas) {
        handler.removeCallbacks(getHandlerRunnable())
        // if there is no marker view or drawing marker is disabled
        if (O == null || !N || !m()) return

        for (i in L.indices) {
            val highlight = L[i]
            val set: h8.d_2<*> =
                o.b(highlight.f)

            val e = o.e(L[i])
            val entryIndex = set.k0(e)
            // Skips a highlight with no entry, or one whose index in its set is greater than
            // set.d0().
            if (e == null || entryIndex > set.d0() * 1.0f
            ) continue
            val pos = h(highlight)
            // Only positions accepted by both E.h and E.i are drawn.
            if (!E.h(pos[0]) || !E.i(pos[1])) continue
            O.b(e, highlight)
            // O.b has already run at this point, so an entry whose c() is exactly 0 still updates
            // the marker but is not drawn.
            if (e.c() !=0F){
                O.a(canvas, pos[0], pos[1])
                handler.postDelayed(getHandlerRunnable(), 3000)
            }
        }
    }

    override fun getLineData(): d8.k_2 {
        return this.o as d8.k_2
    }

    override fun onDetachedFromWindow() {
        if (C != null && C is ChartLineRenderer) {
            (C as ChartLineRenderer).r()
        }
        super.onDetachedFromWindow()
    }

}
