package com.cytevex.widget.calendarview

import java.util.Calendar

/** A calendar day of the calendar widget: n year, o month (1-12), p day of month. */
class e_2 : java.io.Serializable {
    @JvmField
    var n: Int = 0

    @JvmField
    var o: Int = 0

    @JvmField
    var p: Int = 0

    /** The day's start in milliseconds. */
    fun a(): Long {
        val calendar = Calendar.getInstance()
        calendar.clear()
        calendar.set(n, o - 1, p)
        return calendar.timeInMillis
    }

    override fun equals(other: Any?): Boolean =
        other is e_2 && other.n == n && other.o == o && other.p == p

    override fun hashCode(): Int = (n * 31 + o) * 31 + p

    /** yyyyMMdd, so that days compare as strings. */
    override fun toString(): String =
        n.toString() + (if (o < 10) "0$o" else o.toString()) + (if (p < 10) "0$p" else p.toString())
}
