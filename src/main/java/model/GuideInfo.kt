package model

import android.content.Intent
import java.io.Serializable

/**
 * One permission guide: the settings intent to open, or a web guide url. type 1 is the main
 * (protect/battery) guide; data is the guide's text, null when the device has no such guide.
 */
class GuideInfo : Serializable {
    @JvmField
    var type = 0

    @JvmField
    var data: String? = null

    @JvmField
    var url: String? = null

    @Transient
    @JvmField
    var intent: Intent? = null

    @JvmField
    var permissionType = 0

    @JvmField
    var intentType = 0

    /** Id of the settings screen the guide opens; -1 when there is none. */
    @JvmField
    var permissionSettingId = -1
}
