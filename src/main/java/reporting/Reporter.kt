package reporting

/** What SuppressedExceptionReporter hands out as its reporter (DefaultReporter by default). */
interface Reporter
