package app.common

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/** Whether every one of [permissions] is granted to the app. */
fun hasAllPermissions(context: Context, permissions: Array<String>): Boolean =
    permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
