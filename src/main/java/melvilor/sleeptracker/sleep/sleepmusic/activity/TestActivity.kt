/*
 * Builds a screen with a horizontal list of sound entries and two buttons that edit it. onCreate
 * first runs an integrity check and Verifier.check. It then inflates the layout and attaches a
 * SoundAdapter that starts from l0_2.playingSounds(), but the adapter is immediately switched to
 * the first three MixManager sounds. The add button appends MixManager's first sound to the
 * adapter's dataSet. The cancel button swaps in a new empty list. Both buttons call notifyChanged
 * so the list redraws.
 */
package melvilor.sleeptracker.sleep.sleepmusic.activity

import adapter.SoundAdapter
import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.l0_2
import androidx.compose.ui.platform.x_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import integrity.IntegrityCheck
import notification.MixManager
import app.model.Entry
import security.Verifier
import melvilor.sleeptracker.sleep.sleepmusic.R
import ui.ThemedActivity
import java.util.ArrayList
import java.util.Arrays

open class TestActivity : ThemedActivity() {

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Integrity check: compares a slice of the source string with the expected bytes,
        // either up to a random index or in full
        try {
            val fragment = IntegrityCheck.readSource(this).substring(2445, 2476)
            val bytes = fragment.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2 == 0L) {
                // Bytes 0 through limit are compared inclusively, so a limit of 3 checks four
                // bytes.
                val limit = IntegrityCheck.random.nextInt(0, bytes.size / 2)
                var i = 0
                var verdict = 0
                while (true) {
                    if (i > limit) {
                        verdict = 134217728
                        break
                    }
                    if (bytes[i] != expected[i]) {
                        verdict = 16
                        break
                    }
                    i++
                }
                // verdict ends at 134217728, which equals 0x8000000, only when the loop passes
                // limit with no mismatch; the xor is then zero and fail is skipped, while a
                // mismatch leaves 16 and calls fail.
                if ((verdict xor 0x8000000) != 0) {
                    IntegrityCheck.fail()
                }
            } else if (!Arrays.equals(expected, bytes)) {
                IntegrityCheck.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            IntegrityCheck.fail()
        }
        Verifier.check(this)
        setContentView(R.layout.activity_test)

        val rcv = findViewById<RecyclerView>(R.id.custom_sounds_rcv)!!
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = RecyclerView.HORIZONTAL
        rcv.layoutManager = layoutManager

        l0_2.getInstance()
        val items = l0_2.playingSounds()
        val adapter = SoundAdapter(this, items, object : SoundAdapter.Callback {})
        rcv.setAdapter(adapter)

        val soundEntries1 = MixManager.getInstance(this).sounds ?: run {
            x_2.q("", "")
            ArrayList<Entry>()
        }
        // Needs at least three entries, because subList(0, 3) throws otherwise, including on the
        // empty fallback list.
        var entries = soundEntries1.subList(0, 3)
        if (entries != null) {
            adapter.dataSet = entries
        }
        adapter.notifyChanged()

        findViewById<View>(R.id.add)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val sounds = MixManager.getInstance(this@TestActivity).sounds ?: run {
                    x_2.q("", "")
                    ArrayList<Entry>()
                }
                // Takes the first sound every time, so repeated taps add the same entry again.
                val entry = sounds.get(0)
                adapter.dataSet.add(entry)
                adapter.notifyChanged()
            }
        })


        findViewById<View>(R.id.cancel)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                adapter.dataSet = ArrayList<Entry>()
                adapter.notifyChanged()
            }
        })
    }

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }

}
