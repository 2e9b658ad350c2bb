package app.ui

import android.content.Context
import android.telephony.TelephonyManager
import java.util.Locale

object LocaleUtils {
    /** Upper-case country of the SIM, else of the network, else of the system locale. */
    @JvmStatic
    fun getCountryCode(context: Context): String {
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        val code = tm?.simCountryIso?.takeIf { it.isNotEmpty() }
            ?: tm?.networkCountryIso?.takeIf { it.isNotEmpty() }
            ?: Locale.getDefault().country
        return code.uppercase(Locale.ROOT)
    }
}
