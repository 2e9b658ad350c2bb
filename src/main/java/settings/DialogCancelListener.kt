package settings

import android.content.DialogInterface
import melvilor.sleeptracker.sleep.sleepmusic.setting.GeneralSettingActivity

/** The permission-required dialog was closed: the microphone switch shows the real state again. */
class DialogCancelListener(private val activity: GeneralSettingActivity) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        activity.refreshMicrophoneSwitch()
    }
}
