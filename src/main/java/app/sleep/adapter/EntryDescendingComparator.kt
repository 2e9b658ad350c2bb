/*
 * Orders chart points by value, largest first, by comparing the second value against the first.
 */
package app.sleep.adapter

import app.draw.AppUtils2
import app.statistics.ChartPoint

class EntryDescendingComparator<T> : Comparator<ChartPoint> {
override fun compare(o1: ChartPoint, o2: ChartPoint): Int {
return AppUtils2.compareValues(o2.value, o1.value)
}
}
