package app.sync

/** Told the error message when zipping the data backup failed. */
typealias PushBackupZipErrorHandler = (String?) -> Unit
