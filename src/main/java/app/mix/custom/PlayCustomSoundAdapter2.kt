package app.mix.custom

import android.app.Activity
import app.custom.SoundActionListener

/** The mix editor's sound grid for one category page, with the page's selection listener. */
class PlayCustomSoundAdapter2(
    activity: Activity,
    soundListener: SoundActionListener,
    val selectionListener: SelectionListener
) : SoundGridAdapter(activity, soundListener) {

    /** Listens to the selections made on the editor's sound pages. */
    interface SelectionListener
}
