package model

import android.net.Uri
import android.os.Build
import app.cytetro.support.LocaleHelper
import common.AppContextHolder

/**
 * The permission-guide request, appended to the permission host: which app, phone maker, model,
 * Android version and language the guide is wanted for.
 */
class ServerConfig {
    val packageName: String = AppContextHolder.getContext()?.packageName ?: ""
    val brand: String = Build.MANUFACTURER ?: ""
    val model: String = Build.MODEL ?: ""
    val sdk: Int = Build.VERSION.SDK_INT
    val language: String = LocaleHelper.getLocaleCode() ?: ""

    override fun toString(): String =
        Uri.Builder()
            .path("permission/config")
            .appendQueryParameter("pkg", packageName)
            .appendQueryParameter("brand", brand)
            .appendQueryParameter("model", model)
            .appendQueryParameter("sdk", sdk.toString())
            .appendQueryParameter("lang", language)
            .build()
            .toString()
}
