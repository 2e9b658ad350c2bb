/*
 * Wraps one view and exposes it as a Java field, so it can be used wherever a ViewContainer is
 * expected.
 */
package app.view

import android.view.View

class ViewHolder(@JvmField val view: View) : ViewContainer
