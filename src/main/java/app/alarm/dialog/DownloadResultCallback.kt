package app.alarm.dialog

/** Told whether a ringtone download succeeded. */
typealias DownloadResultCallback = (Boolean) -> Unit
