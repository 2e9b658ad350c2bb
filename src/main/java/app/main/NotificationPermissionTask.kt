package app.main

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.compose.ui.platform.x_2
import app.compat.ColorCompat
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.UtilsTransActivity
import com.google.android.gms.ads.AdActivity
import kotlinx.coroutines.delay
import melvilor.sleeptracker.sleep.sleepmusic.MainActivity

class NotificationPermissionTask(private val activity: MainActivity) {
    suspend fun run() {
        delay(1000)
        if (n.a_2.b(AdActivity::class.java)) return
        if (Build.VERSION.SDK_INT >= 33) {
            val list = PermissionUtils.a(x_2.q("", ""))
            if (!(list.second.isEmpty() && list.first.all {
                    ColorCompat.checkSelfPermission(
                        g6.g_2.a(),
                        it
                    ) == PackageManager.PERMISSION_GRANTED
                })
            ) {
                val permArray = arrayOf(x_2.q("", ""))
                val topacity = PermissionUtils(*permArray)
                topacity.a = LinkedHashSet()
                topacity.b = ArrayList<String>()
                topacity.c = ArrayList<String>()
                topacity.d = ArrayList<String>()
                topacity.e = ArrayList()
                val splitted = PermissionUtils.a(*permArray)
                topacity.a.addAll(splitted.first)
                topacity.d.addAll(splitted.second)
                for (s in topacity.a) {
                    if (ColorCompat.checkSelfPermission(
                            g6.g_2.a(),
                            s
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        topacity.c.add(s)

                    } else {
                        topacity.b.add(s)
                    }
                }
                if (topacity.b.isNotEmpty()) {
                    val requestCode: Int = PermissionUtils.a_3.n
                    val map = UtilsTransActivity.n
                    // the request itself runs in UtilsTransActivity
                    PermissionUtils.a_3.o?.let {
                        g6.g_2.a().startActivity(
                            Intent(g6.g_2.a(), UtilsTransActivity::class.java)
                                .putExtra("extra_delegate", it)
                                .putExtra("TYPE", 1)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        )
                    }
                }
            }
        }
        activity.initialized = true
    }
}
