package app.tester

import android.os.IBinder
import android.os.IInterface

/** Proxy of the out-of-context tester binder interface. */
class OutOfContextTester(private val remote: IBinder) : IInterface {
    override fun asBinder(): IBinder = remote
}
