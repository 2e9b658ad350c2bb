/*
 * Text view using the same pattern. The RoundDelegate is created in a property initializer, which
 * runs before any onLayout, and is refreshed with updateRound after each layout.
 */
package melvilor.sleeptracker.sleep.sleepmusic.view.roundview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import round.RoundDelegate
import round.RoundDelegateOwner

class DJRoundTextView
constructor(context: Context, attrs: AttributeSet?) :
    AppCompatTextView(context, attrs, 0), RoundDelegateOwner {

  override val roundDelegate: RoundDelegate = RoundDelegate(this, attrs)

  override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
    super.onLayout(changed, left, top, right, bottom)
    roundDelegate.updateRound()
  }
}
