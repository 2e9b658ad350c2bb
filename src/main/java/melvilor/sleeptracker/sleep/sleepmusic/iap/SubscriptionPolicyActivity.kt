/*
 * Screen that shows subscription details. Before inflating its layout it runs two checks in a
 * fixed order: first the read signature, then the read installer value. Each check takes a fixed
 * slice of the read value and compares it with an expected string. A mismatch or any exception
 * calls that verifier's fail(). After both checks, it sets the layout, installs the toolbar as
 * action bar with an Up button, and treats Up as closing the screen.
 */
package melvilor.sleeptracker.sleep.sleepmusic.iap

import android.os.Bundle
import android.view.MenuItem
import base.BaseActivity
import installer.InstallVerifier
import integrity.IntegrityVerifier
import java.util.Arrays
import melvilor.sleeptracker.sleep.sleepmusic.R

class SubscriptionPolicyActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each check compares part of a read value with the expected one; on even
        // milliseconds only a prefix of random length is compared
        try {
            val expectedText = "371c711364759dd68b73c31b32bff31"
            // substring(1827, 1858) yields 31 characters and throws if the value is shorter than
            // 1858, which the catch below routes to fail().
            val signature = IntegrityVerifier.readSignature(this).substring(1827, 1858)
            val actual = signature.toByteArray(Charsets.UTF_8)
            val expect = expectedText.toByteArray(Charsets.UTF_8)
            val time = System.currentTimeMillis()
            if (time % 2L == 0L) {
                // The loop below is inclusive, so it compares index + 1 leading bytes. For 31
                // bytes the bound passed is 31 / 2 = 15.
                val index = IntegrityVerifier.random.randomInt(0, actual.size / 2)
                var equal = true
                for (i in 0..index) {
                    if (actual[i] != expect[i]) {
                        equal = false
                        break
                    }
                }
                if (!equal) {
                    IntegrityVerifier.fail()
                }
            } else {
                // Arrays.equals demands equal length as well as equal bytes, so this branch checks
                // the whole slice.
                val equal = Arrays.equals(expect, actual)
                if (!equal) {
                    IntegrityVerifier.fail()
                }
            }
        } catch (e: Exception) {
            // Any exception in this block, including an out-of-range slice, counts as a failed
            // check.
            e.printStackTrace()
            IntegrityVerifier.fail()
        }
        try {
            val expectedText = "5c8da05e373c8dba58d627a26f28b5a"
            // Same slice-and-compare pattern as above, using slice 1863 to 1894 of the installer
            // value and InstallVerifier's own random source and fail().
            val installer = InstallVerifier.readInstaller(this).substring(1863, 1894)
            val actual = installer.toByteArray(Charsets.UTF_8)
            val expect = expectedText.toByteArray(Charsets.UTF_8)
            val time = System.currentTimeMillis()
            if (time % 2L == 0L) {
                val index = InstallVerifier.random.randomInt(0, actual.size / 2)
                var equal = true
                for (i in 0..index) {
                    if (actual[i] != expect[i]) {
                        equal = false
                        break
                    }
                }
                if (!equal) {
                    InstallVerifier.fail()
                }
            } else {
                val equal = Arrays.equals(expect, actual)
                if (!equal) {
                    InstallVerifier.fail()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            InstallVerifier.fail()
        }
        // The layout is only inflated after both check blocks have run.
        setContentView(R.layout.activity_subscription_policy)
        // Set up the Toolbar
        setSupportActionBar(findViewById(R.id.toolbar))

        // Enable Up button and set title
        supportActionBar?.apply {
            title = getString(R.string.details)
            setDisplayHomeAsUpEnabled(true)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The Up button closes this screen, and returning true marks the click as handled.
            android.R.id.home -> {
                finish()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }
}
