package settings

/** Log helper: appends a value, then the separator and the next label. */
object TextFormat {
    @JvmStatic
    fun appendValue(sb: StringBuilder, value: Any?, separator: String, nextLabel: String) {
        sb.append(value)
        sb.append(separator)
        sb.append(nextLabel)
    }
}
