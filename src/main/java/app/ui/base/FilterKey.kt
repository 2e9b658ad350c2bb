/*
 * Holds a label, group and visibility flag with a mutable position; since position takes part in
 * equals and hashCode, changing it changes equality.
 */
package app.ui.base

data class FilterKey(
val label: String,
val group: Int,
val visible: Boolean,
var position: Int
)
