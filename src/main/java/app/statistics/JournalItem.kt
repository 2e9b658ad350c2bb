/*
 * Read-only value for one journal row: drawable and color resource ids, a timestamp, and the
 * display value and label strings. Equality and hashing cover all five fields.
 */
package app.statistics

import androidx.compose.ui.platform.x_2
import java.io.Serializable

class JournalItem(iconRes: Int, colorRes: Int, time: Long, value: String, label: String) : Serializable {
    val iconRes: Int
    val colorRes: Int
    val time: Long
    val value: String
    val label: String
    init{
        this.iconRes = iconRes
        this.colorRes = colorRes
        this.time = time
        this.value = value
        this.label = label
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JournalItem) return false

        if (iconRes != other.iconRes) return false
        if (colorRes != other.colorRes) return false
        if (value != other.value) return false
        if (label != other.label) return false
        if (time != other.time) return false

        return true
    }

    /**
     * The hash combines the same five fields as equals with the usual 31 multiplier, so items that
     * are equal always hash alike.
     */
    override fun hashCode(): Int {
        var result = iconRes
        result = 31 * result + colorRes
        result = 31 * result + value.hashCode()
        result = 31 * result + label.hashCode()
        result = 31 * result + time.hashCode()
        return result
    }

    /**
     * The fields are appended in the order iconRes, colorRes, value, label, time, and the string
     * is closed with ')'.
     */
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append(x_2.q("", ""))
        sb.append(iconRes).append("").append("")
        sb.append(colorRes).append("").append("")
        sb.append(value).append("").append("")
        sb.append(label).append("").append("")
        sb.append(time).append(')')
        return sb.toString()
    }
}
