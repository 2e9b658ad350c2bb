package app.mix.ui

/** The banner ad's place in a Mixes list. */
class MixesBanner
