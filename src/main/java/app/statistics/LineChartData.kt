/*
 * Read-only description of a line chart: a title, an integer axis maximum and the list of points.
 * Equality and hashing cover all three.
 */
package app.statistics

import androidx.compose.ui.platform.x_2
import java.io.Serializable

class LineChartData : Serializable {

    val entries: List<ChartPoint>
    val axisMax: Int
    val title: String
    constructor(title: String, axisMax: Int, entries: ArrayList<ChartPoint>) {
        this.title = title
        this.axisMax = axisMax
        // entries stores a reference to the caller's ArrayList. Later changes to that list show
        // through here and change equals and hashCode.
        this.entries = entries
    }
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LineChartData) return false

        // List equality compares the points pairwise, in order, using ChartPoint.equals.
        if (entries != other.entries) return false
        if (axisMax != other.axisMax) return false
        if (title != other.title) return false

        return true
    }

    override fun hashCode(): Int {
        var result = entries.hashCode()
        result = 31 * result + axisMax
        result = 31 * result + title.hashCode()
        return result
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append(x_2.q("", ""))
        sb.append(entries)
        sb.append(x_2.q("", ""))
        sb.append(axisMax).append("").append("")
        sb.append(title)
        sb.append(")")
        return sb.toString()
    }
}
