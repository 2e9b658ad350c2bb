/*
 * A compound view that shows one icon for an item's download status: a download arrow, a check
 * mark or a spinning loading icon. The constructor inflates view_download_state into this layout
 * and shows the download icon, and callers then drive it with updateState or startDownload.
 * startDownload shows the spinner, calls NotificationUtils.updateFilter with the key and 2, and
 * hands the transfer to DownloadUtils with a DownloadStateCallback built from this view, the key
 * and the caller's callback. The rotation repeats forever, and clearIconAnimation is what stops
 * it.
 */
package melvilor.sleeptracker.sleep.sleepmusic.tracker.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.ui.platform.x_2

import app.alarm.dialog.DownloadResultCallback
import app.ui.base.FilterKey
import app.util2.DownloadUtils

import download.DownloadStateCallback

import notification.NotificationUtils

import java.io.File

import melvilor.sleeptracker.sleep.sleepmusic.R

class DownLoadState(context: Context, attributeSet: AttributeSet) : RelativeLayout(context, attributeSet) {
    // Lazy 加载的 ImageView
    private val currentStateIcon by lazy { this.findViewById<AppCompatImageView>(R.id.id_current_state) }

    // 懒加载的旋转动画
    private val rotateAnimationLazy by lazy {
        // Pivots on the icon's center (0.5 of its own size on each axis) and turns once every 800
        // ms at constant speed, repeating until it is cleared.
        RotateAnimation(0f, 360f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f).apply {
            duration = 800
            fillAfter = true
            repeatMode = Animation.RESTART
            interpolator = LinearInterpolator()
            repeatCount = Animation.INFINITE
        }
    }

    // 获取 ImageView 的访问器
    private val stateIcon: AppCompatImageView
        get() = currentStateIcon

    // 获取旋转动画的访问器
    private val rotateAnimation: RotateAnimation
        get() = rotateAnimationLazy

    init {
        // Inflation has to come before showDownloadIcon, because the lazy icon lookup searches
        // this view's children.
        LayoutInflater.from(context)
            .inflate(R.layout.view_download_state, this)

        showDownloadIcon()
    }

    // 显示下载图标
    fun showDownloadIcon() {
        stateIcon.setImageResource(R.drawable.ic_icon_general_download_a)
        stateIcon.visibility = VISIBLE
    }

    // 清除动画
    fun clearIconAnimation() {
        stateIcon.clearAnimation()
    }

    // 更新状态：0 未下载，1 已下载，2 下载中
    fun updateState(status: Int, isSelected: Boolean) {
        // A status outside 0–2 leaves the icon as it was. States 0 and 1 do not stop a rotation
        // already running; only clearIconAnimation does.
        when (status) {
            0 -> {
                stateIcon.setImageResource(R.drawable.ic_icon_general_download_a)
                stateIcon.visibility = VISIBLE
            }
            1 -> {
                // A downloaded item shows the check mark only while selected; otherwise the icon
                // is GONE and frees its space.
                if (isSelected) {
                    stateIcon.setImageResource(R.drawable.vector_ic_setting_choose)
                    stateIcon.visibility = VISIBLE
                } else {
                    stateIcon.visibility = GONE
                }
            }
            2 -> {
                stateIcon.setImageResource(R.drawable.ic_icon_general_loding)
                stateIcon.visibility = VISIBLE
                stateIcon.startAnimation(rotateAnimation)
            }
        }
    }

    // 开始下载
    fun startDownload(url: String, file: File, filterKey: FilterKey, resultCallback: DownloadResultCallback) {
        x_2.q("", "")

        stateIcon.setImageResource(R.drawable.ic_icon_general_loding)
        stateIcon.startAnimation(rotateAnimation)

        x_2.q("", "")
        x_2.q("", "")
        x_2.q("", "")
        x_2.q("", "")

        NotificationUtils.updateFilter(filterKey, 2)

        // The file's own name is passed as the download name, and progress and results reach the
        // caller through the DownloadStateCallback wrapper.
        DownloadUtils.downloadFile(
            url,
            file,
            file.name,
            DownloadStateCallback(this, filterKey, resultCallback)
        )
    }

}
