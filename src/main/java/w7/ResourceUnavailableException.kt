package w7

/** The server refused the download: the resource may not exist. */
class ResourceUnavailableException(message: String) : Exception(message)
