// Stands in for the kotlinx.android.synthetic property of fragment_settings.xml used by SettingFragment: a plain view lookup.
package kotlinx.android.synthetic.main.fragment_settings

import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import melvilor.sleeptracker.sleep.sleepmusic.R

val Fragment.ll_rate_us_container: LinearLayout get() = requireView().findViewById<LinearLayout>(R.id.ll_rate_us_container)!!
