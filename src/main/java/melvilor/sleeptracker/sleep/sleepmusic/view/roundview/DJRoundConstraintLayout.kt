/*
 * Constraint layout whose rounding is handled by a RoundDelegate built from the view and its XML
 * attributes. After every layout pass it calls updateRound, so the delegate works from the new
 * size.
 */
package melvilor.sleeptracker.sleep.sleepmusic.view.roundview

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import round.RoundDelegate
import round.RoundDelegateOwner

class DJRoundConstraintLayout
constructor(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0), RoundDelegateOwner {

  override val roundDelegate: RoundDelegate = RoundDelegate(this, attrs)

  override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
    super.onLayout(changed, l, t, r, b)
    roundDelegate.updateRound()
  }
}
