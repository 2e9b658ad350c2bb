package com.google.pguide.utils

import android.content.res.AssetManager

/**
 * Reads the permission guide data, bundled in assets or fetched from the guide host.
 */
object DataUtils {
    /** The asset [name] as text, decoded with [getString]; throws when the asset is missing. */
    @JvmStatic
    fun getData(assets: AssetManager, name: String): String {
        val text = assets.open(name).use { it.readBytes().toString(Charsets.UTF_8) }
        return getString(text)
    }

    /**
     * The guide data as the app reads it. The original decoding is not in the source; the data is
     * taken as plain text.
     */
    @JvmStatic
    fun getString(data: String): String = data.trim()
}
