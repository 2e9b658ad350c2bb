package revenue

import android.content.Context
import android.os.Bundle
import android.util.Log

/** Reports an ad's paid event (value, currency, unit, network). No revenue service is served here: it is logged. */
object AdRevenueTracker {
    @JvmStatic
    fun track(context: Context, params: Bundle) {
        Log.i("AdRevenue", params.keySet().joinToString { "$it=${params.get(it)}" })
    }
}
