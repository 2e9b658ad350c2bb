/*
 * Holds one chart point, a float value with its axis category and label, with equality and hashing
 * over all three fields so that points can be compared and kept in lists or sets.
 */
package app.statistics

import androidx.compose.ui.platform.x_2
import chart.axis.AxisCategory
import java.io.Serializable

class ChartPoint(value: Float, val category: AxisCategory, var label: String) : Serializable {
    /**
     * value and label are var, so changing either after a point is put in a hash-based set or map
     * changes its hashCode, and the point may no longer be found there.
     */
    var value: Float = value

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChartPoint) return false

        if (value.compareTo(other.value) != 0) return false
        if (category != other.category) return false
        if (label != other.label) return false

        return true
    }

    override fun hashCode(): Int {
        var result = value.hashCode()
        result = 31 * result + category.hashCode()
        result = 31 * result + label.hashCode()
        return result
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append(x_2.q("", ""))
        sb.append(value)
        sb.append(x_2.q("", ""))
        sb.append(category)
        sb.append(x_2.q("", ""))
        sb.append(label)
        sb.append(")")
        return sb.toString()
    }
}
