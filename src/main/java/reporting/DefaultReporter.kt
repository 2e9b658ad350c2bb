package reporting

/** The reporter SuppressedExceptionReporter uses unless a subclass gives another. */
class DefaultReporter : Reporter
