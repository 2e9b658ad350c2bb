package app.mix.ui

import app.model.Resource

/**
 * One tab of the Mixes screen: its type (100 recent, 0 all, 1 custom, or a mix category), title,
 * tab icon and mixes.
 */
class MixGroup(val id: Int, val title: String, val iconRes: Int, val resources: List<Resource>?) {
    val type: Int
        get() = id

    val name: String
        get() = title

    val sounds: List<Resource>?
        get() = resources
}
