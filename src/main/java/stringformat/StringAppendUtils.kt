package stringformat

/** toString() helper: appends a string value, then the separator and the next field's label. */
object StringAppendUtils {
    @JvmStatic
    fun appendString(sb: StringBuilder, value: String?, separator: String, nextLabel: String) {
        sb.append(value)
        sb.append(separator)
        sb.append(nextLabel)
    }
}
