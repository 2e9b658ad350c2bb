package messaging

import app.support.MixPagerAdapter

/** The [type, text, detail] error reply a Flutter message handler sends back for [error]. */
fun describeError(error: Throwable): List<Any?> = MixPagerAdapter.describeError(error)
