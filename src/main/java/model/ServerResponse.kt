package model

import android.content.Intent
import java.io.Serializable

/**
 * The permission-guide answer: its status code, the common web guide's url and, per vendor app, the
 * intents that open its auto-start and battery-protection settings.
 */
class ServerResponse : Serializable {
    @JvmField
    var code = 0

    @JvmField
    var url: String? = null

    /** The common web guide's url ("protect" of common_url), the same as [url]. */
    var protectUrl: String?
        get() = url
        set(value) {
            url = value
        }

    @Transient
    @JvmField
    var autoIntents: HashMap<Int, Intent>? = null

    @Transient
    @JvmField
    var protectIntents: HashMap<Int, Intent>? = null
}
