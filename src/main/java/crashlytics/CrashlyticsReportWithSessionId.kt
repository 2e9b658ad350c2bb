package crashlytics

import java.io.File

/** A crash report queued for sending: its session id and the file it was read from. */
class CrashlyticsReportWithSessionId(
    @JvmField val report: Any?,
    @JvmField val sessionId: String,
    @JvmField val reportFile: File
)
