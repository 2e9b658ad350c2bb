package numberformat

/** toString() helper: appends a number, then the separator and the next field's label. */
object NumberAppendUtils {
    @JvmStatic
    fun appendNumber(sb: StringBuilder, value: Int, separator: String, nextLabel: String) {
        sb.append(value)
        sb.append(separator)
        sb.append(nextLabel)
    }
}
