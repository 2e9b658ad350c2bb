package text

/** toString() helper: appends an int value, then the separator and the next field's label. */
object TextUtil {
    @JvmStatic
    fun appendIntWithLabel(sb: StringBuilder, value: Int, separator: String, nextLabel: String) {
        sb.append(value)
        sb.append(separator)
        sb.append(nextLabel)
    }
}
