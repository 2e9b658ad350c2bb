package app.mix.ui

/** The Mixes tab's page adapter; MixesFragment names it MixPagerAdapter. */
typealias MixPagerAdapter = MixesPagerAdapter

/** Rebinds every page after the mix groups were reloaded in place. */
fun MixesPagerAdapter.g() = notifyDataSetChanged()
