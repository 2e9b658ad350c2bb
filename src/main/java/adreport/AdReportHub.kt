package adreport

/** Where app-open ad results are reported (to analytics); none is set. */
object AdReportHub {
    interface Reporter {
        fun report(tag: String, success: Boolean, done: () -> Unit)
    }

    @JvmField
    var reporter: Reporter? = null
}
