package app.mix.ui

/** The list item the banner binder shows: the [MixesBanner] slot. */
typealias BannerItem = MixesBanner
