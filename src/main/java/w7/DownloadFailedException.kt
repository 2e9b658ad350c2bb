package w7

/** A main-server download ended with a status other than cancelled or busy. */
class DownloadFailedException : Exception()
