/*
 * Hosts the history screen: a two-page ViewPager2 with tabs and a close button. getLayoutResource
 * runs verifySignature and applies the theme before handing back the layout, so both happen before
 * setupViews. setupViews then sets the pager adapter, reads historyId from the intent and attaches
 * the tab mediator. verifySignature throws Guard.fail() on a mismatch or on any exception, which
 * stops the screen from opening.
 */
package melvilor.sleeptracker.sleep.sleepmusic.tracker.statistcs

import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.ui.platform.x_2
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import app.history.FinishActivityAction
import app.history.WeekFragment
import app.history.WeekStatisticsFragment
import ui.base.BaseComponent
import app.ui.view.debounceClick
import app.util3.AppUtils

import text.CharsetHolder
import security.Guard
import theme.ThemeHelper

import melvilor.sleeptracker.sleep.sleepmusic.R

class HistoryActivity : BaseComponent() {
    /**
     * Stays 0 when the intent carries no such extra.
     */
    var historyId: Long = 0L


    override fun getLayoutResource(): Int {
        verifySignature()
        ThemeHelper.applyTheme(this)
        return R.layout.activity_history
    }


    override fun setupViews() {
        findViewById<ViewPager2>(R.id.viewpager).adapter = HistoryPagerAdapter()
        historyId = intent.getLongExtra(x_2.q("", ""), 0L)
        val tabLayout = findViewById<TabLayout>(R.id.tabLayout)
        val viewPager = findViewById<ViewPager2>(R.id.viewpager)
        // The empty configuration callback sets no tab text or icon.
        TabLayoutMediator(tabLayout, viewPager) { _, _ -> }.attach()
        val closeView = findViewById<AppCompatImageView>(R.id.close_view)
        closeView.debounceClick(FinishActivityAction(this))
    }


    override fun initStatusBar() {
        AppUtils.configureStatusBar(false, this)
    }

    private inner class HistoryPagerAdapter : FragmentStateAdapter(supportFragmentManager, lifecycle) {
        override fun getItemCount() = 2

        /**
         * Position 0 is WeekStatisticsFragment and every other position, which here can only be 1,
         * is WeekFragment.
         */
        override fun createFragment(position: Int) =
            if (position == 0) WeekStatisticsFragment() else WeekFragment()
    }

    /**
     * Compares bytes taken from a substring of the app's signature string with an expected byte
     * array, and picks one of two checks by the parity of the current time.
     */
    private fun verifySignature() {
        try {
            val encode = Guard.signatureOf(this).substring(0x8b7, 0x8d6).toByteArray(CharsetHolder.charset)

            val decode = "".toByteArray(CharsetHolder.charset)

            if (System.currentTimeMillis() % 2 == 0L) {
                // 偶数时间戳：只比较随机长度的前缀
                val chunkSize = encode.size / 2
                // last falls in [0, chunkSize) and the loop runs over 0..last inclusive; for
                // example, a 31-byte encode gives chunkSize 15, so between 1 and 15 bytes are
                // compared. An encode under 2 bytes makes chunkSize 0, and nextInt then throws.
                val last = Guard.random.nextInt(0, chunkSize)
                // Stays 0x8000000 only when no compared byte differs; a mismatch sets it to 16,
                // which makes the xor below nonzero and fails the check.
                var isEqual = 0x8000000
                for (index in 0..last) {
                    if (encode[index] != decode[index]) {
                        isEqual = 16
                        break
                    }
                }

                if ((isEqual xor 0x8000000) != 0) throw Guard.fail()

            } else if (!decode.contentEquals(encode)) throw Guard.fail()
        } catch (e: Exception) {
            // Any exception, including the Guard.fail() thrown inside the try, is printed and
            // rethrown as a fresh Guard.fail(), so every failure ends the same way.
            e.printStackTrace()
            throw Guard.fail()
        }
    }
}
