package dialog

/** Told when a dialog has been dismissed. */
interface DialogCallback {
    fun onDismiss()
}
