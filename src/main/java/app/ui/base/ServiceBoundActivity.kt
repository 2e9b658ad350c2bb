/*
 * Base activity that binds to SoundService when created and unbinds when destroyed, keeping the
 * connected SoundBinder in soundService and handing it to onServiceBound on connection.
 */
package app.ui.base

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import melvilor.sleeptracker.sleep.sleepmusic.service.SoundService
import melvilor.sleeptracker.sleep.sleepmusic.service.SoundService.SoundBinder
import logging.Logger
import ui.base.BaseFragmentWrapper

abstract class ServiceBoundActivity : BaseFragmentWrapper() {
var soundService: SoundBinder? = null
val serviceConnection: ServiceConnection = object : ServiceConnection {
override fun onServiceConnected(className: ComponentName, binder: IBinder) {
// Binders of any other type are ignored, leaving soundService null and onServiceBound uncalled.
if (binder is SoundBinder) {
soundService = binder
onServiceBound(binder)
}
}

override fun onServiceDisconnected(name: ComponentName) {
soundService = null
}
}
override fun onCreate(savedInstanceState: Bundle?) {
super.onCreate(savedInstanceState)
// Bind failures are logged instead of thrown, so the activity still starts without the service.
try {
bindService(
Intent(this, SoundService::class.java),
serviceConnection,
BIND_AUTO_CREATE
)
} catch (e: Throwable) {
Logger.error(e)
}
}
override fun onDestroy() {
super.onDestroy()
// Cleared here because onServiceDisconnected is not called for an explicit unbind.
soundService = null
try {
unbindService(serviceConnection)
} catch (e: Exception) {
e.printStackTrace()
}
}
abstract fun onServiceBound(soundBinder: SoundBinder)
fun isServiceBound(): Boolean {
return soundService != null
}
}
