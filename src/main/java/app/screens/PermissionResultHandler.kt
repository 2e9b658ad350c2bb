/*
 * Serves two callbacks from one pair of constructor objects, cast per interface. c() hands the
 * second object, as an r_2, to the first object's c.e and returns the result.
 */
package app.screens

import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.x_2
import androidx.core.content.ContextCompat
import permission.PermissionRequestHelper
import r8.r_2

/**
 * 共用回调：按所实现的接口，把构造时传入的两个对象当作不同类型使用
 */
class PermissionResultHandler(val firstArg: Any?, val secondArg: Any?) :
    ActivityResultCallback<Any?>, z8.b_2.a_2<Any?> {
override fun c(): Any? {
    return (firstArg as SoundTypeAdapter).c.e(secondArg as r_2)
}

/**
 * The result value is ignored and the permission is checked afresh: granted gives (true, false),
 * denied with a rationale to show gives (false, false), otherwise (false, true).
 */
override fun onActivityResult(o: Any?) {
    val currentActivity = firstArg as AppCompatActivity
    val callbackListener = secondArg as ((Boolean, Boolean) -> Unit)?

    val permission = x_2.q("", "")

    if (ContextCompat.checkSelfPermission(currentActivity, permission) == PackageManager.PERMISSION_GRANTED) {
        callbackListener?.invoke(true, false)  // 已授予权限
    } else {
        val rationalePermission = x_2.q("", "")
        if (PermissionRequestHelper.Rationale.shouldShow(currentActivity, rationalePermission)) {
            callbackListener?.invoke(false, false)  // 用户拒绝但可再次请求
        } else {
            callbackListener?.invoke(false, true)  // 用户拒绝，且无需展示权限说明
        }
    }
}
}
