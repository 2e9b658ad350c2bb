package wallpaper

import android.graphics.drawable.Drawable

/** Receives the wake-up background once it is loaded. */
interface WallpaperListener {
    fun loadWallpaper(drawable: Drawable)
}
