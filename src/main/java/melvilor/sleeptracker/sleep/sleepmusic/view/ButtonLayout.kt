/*
 * A checkable card button. It inflates layout_checkable_button_view into itself and reads the
 * button_view attributes into fields. applyStyle then pushes those fields into the icon (ivIcon),
 * text (tvText) and row (llBtn) child views. The checked state lives only in the checked field,
 * and setChecked and toggle repaint the card background, text color and icon tint from the
 * matching checked or unchecked field. The inflate must run before any lookup by id, since every
 * child view is found with findViewById on this card.
 */
package melvilor.sleeptracker.sleep.sleepmusic.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Checkable
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat

import melvilor.sleeptracker.sleep.sleepmusic.R

import app.support.MixPagerAdapter as AppUtils

class ButtonLayout(context: Context, attrs: AttributeSet?) : CardView(context, attrs, 0),
    Checkable {
    /**
     * The only source of truth for isChecked. The views are repainted from it in setChecked.
     */
    private var checked = false
    /**
     * Read as an int from the fontWeight attribute. The starting -1 falls through to the regular
     * face in applyStyle.
     */
    private var fontWeight = -1
    /**
     * The four color fields keep -1 unless their attribute is set, and setChecked passes them to
     * the views as they are.
     */
    private var checkedTextColor = -1
    private var uncheckedTextColor = -1
    private var checkedBackgroundColor = -1
    private var uncheckedBackgroundColor = -1
    private var allCaps = true
    private var gravity = Gravity.CENTER
    private var clickable = false
    /**
     * In pixels. 0 means unset, and applyStyle then uses AppUtils.densityToPx(context, 6f) as the
     * icon's end margin.
     */
    private var textToIconSpace = 0
    /**
     * In pixels. 0 leaves the text size from the inflated layout.
     */
    private var textSize = 0
    private var text: String? = null
    private var startPadding = 0
    private var endPadding = 0
    private var uncheckedIconTint: ColorStateList? = null
    private var icon: Drawable? = null
    /**
     * In pixels, used for both the width and height of ivIcon. 0 keeps the layout's size.
     */
    private var iconSize = 0
    private var checkedIconTint: ColorStateList? = null
    /**
     * Autosizing is turned on only when both bounds are above 0. They are read as plain ints and
     * applied as sp.
     */
    private var autoSizeMinTextSize = 0
    private var autoSizeMaxTextSize = 0

    /**
     * Copies the attribute fields into the child views after inflation. Fields left at 0 skip
     * their step, so the layout's values stay.
     */
    private fun applyStyle() {
        cardElevation = 0f
        // A listener is wired only when the attribute asks for it. Otherwise the state changes
        // only through setChecked or toggle.
        if (clickable) {
            setOnClickListener { toggle() }
        }
        if (icon != null) {
            val params =
                findViewById<ImageView>(R.id.ivIcon).layoutParams as LinearLayout.LayoutParams
            if (iconSize > 0) {
                params.width = iconSize
                params.height = iconSize
            }
            if (textToIconSpace > 0) {
                params.marginEnd = textToIconSpace
            } else {
                params.marginEnd = AppUtils.densityToPx(context, 6f)
            }
            // The edited params are set back so the image view takes the new size and margin.
            findViewById<ImageView>(R.id.ivIcon).layoutParams = params
            findViewById<ImageView>(R.id.ivIcon).visibility = VISIBLE
        } else {
            findViewById<ImageView>(R.id.ivIcon).visibility = GONE
        }
        findViewById<AppCompatTextView>(R.id.tvText).text = text
        findViewById<AppCompatTextView>(R.id.tvText).isAllCaps = allCaps
        if (textSize > 0) {
            findViewById<AppCompatTextView>(R.id.tvText).setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                textSize.toFloat()
            )
        }

        // Uniform autosize with a step of 1. For example, min 12 and max 20 lets the text take any
        // whole sp size from 12 to 20.
        if (autoSizeMaxTextSize > 0 && autoSizeMinTextSize > 0) {
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                findViewById<AppCompatTextView>(R.id.tvText),
                autoSizeMinTextSize,
                autoSizeMaxTextSize,
                1,
                TypedValue.COMPLEX_UNIT_SP
            )
        }

        // The typeface is set only at runtime, not in the layout editor preview.
        if (!isInEditMode) {
            // 0 = bold, 1 = medium, anything else = regular
            when (fontWeight) {
                0 -> {
                    findViewById<AppCompatTextView>(R.id.tvText).setTypeface(
                        ResourcesCompat.getFont(
                            context,
                            R.font.poppins_bold
                        )
                    )
                }
                1 -> {
                    findViewById<AppCompatTextView>(R.id.tvText).setTypeface(
                        ResourcesCompat.getFont(
                            context,
                            R.font.poppins_medium
                        )
                    )
                }
                else -> {
                    findViewById<AppCompatTextView>(R.id.tvText).setTypeface(
                        ResourcesCompat.getFont(
                            context,
                            R.font.poppins_regular
                        )
                    )
                }
            }
        }
        // This call zeroes top, bottom and end padding.
        if (startPadding > 0) {
            findViewById<LinearLayout>(R.id.llBtn).setPaddingRelative(startPadding, 0, 0, 0)
        }
        // Reuses the current start padding so a start value set just above survives. For example,
        // startPadding 16 and endPadding 8 end as (16, 0, 8, 0). With only endPadding set, the
        // start comes from the inflated layout.
        if (endPadding > 0) {
            findViewById<LinearLayout>(R.id.llBtn).setPaddingRelative(
                findViewById<LinearLayout>(
                    R.id.llBtn
                ).paddingStart, 0, endPadding, 0
            )
        }
        findViewById<LinearLayout>(R.id.llBtn).gravity = gravity
        // Carries the card's own minimum width down to the inner row.
        findViewById<LinearLayout>(R.id.llBtn).minimumWidth = minimumWidth
        // Goes through setChecked rather than the field, so the first paint already uses the
        // state's colors and tint.
        isChecked = checked
    }

    override fun isChecked(): Boolean {
        return checked
    }

    /**
     * Applies the state's background, text color and icon tint. The drawable is then set again on
     * ivIcon so the new tint shows.
     */
    override fun setChecked(checked: Boolean) {
        this.checked = checked
        if (checked) {
            setCardBackgroundColor(checkedBackgroundColor)
            findViewById<AppCompatTextView>(R.id.tvText).setTextColor(
                checkedTextColor
            )
            icon?.setTintList(checkedIconTint)
        } else {
            setCardBackgroundColor(uncheckedBackgroundColor)
            findViewById<AppCompatTextView>(R.id.tvText).setTextColor(
                uncheckedTextColor
            )
            icon?.setTintList(uncheckedIconTint)
        }
        icon?.let { findViewById<ImageView>(R.id.ivIcon).setImageDrawable(it) }
    }

    /**
     * Tints the loaded drawable with uncheckedIconTint whatever the current state. The checked
     * tint appears only at the next setChecked or toggle.
     */
    fun setIcon(drawableRes: Int) {
        icon = ContextCompat.getDrawable(context, drawableRes)
        icon?.setTintList(uncheckedIconTint)
        findViewById<ImageView>(R.id.ivIcon).setImageDrawable(icon)
        // A drawableRes equal to R.color.transparent hides the icon. Any other id shows it.
        findViewById<ImageView>(R.id.ivIcon).visibility = if (drawableRes == R.color.transparent) GONE else VISIBLE
    }

    /**
     * Both setText overloads change only the view, not the text field read by applyStyle.
     */
    fun setText(res: Int) {
        findViewById<AppCompatTextView>(R.id.tvText).setText(res)
    }

    fun setText(text: String) {
        findViewById<AppCompatTextView>(R.id.tvText).text = text
    }

    /**
     * Unlike applyStyle, this sets the end margin even when the value is 0, so 0 removes the space
     * instead of falling back to 6.
     */
    fun setTextToIconSpace(textToIconSpace: Int) {
        this.textToIconSpace = textToIconSpace
        val params =
            findViewById<ImageView>(R.id.ivIcon).layoutParams as LinearLayout.LayoutParams
        params.marginEnd = this.textToIconSpace
        findViewById<ImageView>(R.id.ivIcon).layoutParams = params
    }

    /**
     * Flips the field, then assigns isChecked so setChecked repaints.
     */
    override fun toggle() {
        checked = !checked
        isChecked = checked
    }

    companion object {
        /**
         * Default for the dimension and int attribute reads. 0 is the unset value that applyStyle
         * tests for.
         */
        const val NONE: Int = 0
    }

    init {
        // Attached to this card (third argument true), so the ids found later are children of this
        // view.
        LayoutInflater.from(context).inflate(R.layout.layout_checkable_button_view, this, true)

        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.button_view)
            // Iterates only the indexes the typed array reports, that is, the attributes present
            // on this view. Fields for absent attributes keep their initial values.
            val iter = 0 until typedArray.indexCount
            for (i in iter) {
                when (val attr = typedArray.getIndex(i)) {
                    R.styleable.button_view_iconSize -> iconSize =
                        typedArray.getDimensionPixelSize(attr, NONE)
                    R.styleable.button_view_icon -> icon = typedArray.getDrawable(attr)
                    R.styleable.button_view_iconTint -> uncheckedIconTint =
                        typedArray.getColorStateList(attr)
                    R.styleable.button_view_checkedIconTint -> checkedIconTint =
                        typedArray.getColorStateList(attr)
                    R.styleable.button_view_text -> text = typedArray.getString(attr)
                    R.styleable.button_view_allCaps -> allCaps = typedArray.getBoolean(attr, true)
                    R.styleable.button_view_uncheckedTextColor -> uncheckedTextColor =
                        typedArray.getColor(attr, -0x1)
                    R.styleable.button_view_checkedTextColor -> checkedTextColor =
                        typedArray.getColor(attr, -0x1)
                    R.styleable.button_view_fontWeight -> fontWeight =
                        typedArray.getInt(attr, 0)
                    R.styleable.button_view_textSize -> textSize =
                        typedArray.getDimensionPixelSize(attr, NONE)
                    R.styleable.button_view_textToIconSpace -> textToIconSpace =
                        typedArray.getDimensionPixelSize(attr, NONE)
                    R.styleable.button_view_uncheckedBackgroundColor -> uncheckedBackgroundColor =
                        typedArray.getColor(attr, -0x1)
                    R.styleable.button_view_checkedBackgroundColor -> checkedBackgroundColor =
                        typedArray.getColor(attr, -0x1)
                    R.styleable.button_view_startPadding -> startPadding =
                        typedArray.getDimensionPixelSize(attr, NONE)
                    R.styleable.button_view_endPadding -> endPadding =
                        typedArray.getDimensionPixelSize(attr, NONE)
                    R.styleable.button_view_gravity -> gravity = typedArray.getInt(
                        attr,
                        Gravity.CENTER
                    )
                    R.styleable.button_view_clickable -> clickable =
                        typedArray.getBoolean(attr, false)
                    R.styleable.button_view_autoSizeMinTextSize -> autoSizeMinTextSize =
                        typedArray.getInt(
                            attr, NONE
                        )
                    R.styleable.button_view_autoSizeMaxTextSize -> autoSizeMaxTextSize =
                        typedArray.getInt(
                            attr, NONE
                        )
                }
            }
            // Recycled only after every read, since the values now live in the fields.
            typedArray.recycle()
            applyStyle()

        }
        // Also runs for views created without attributes, so the field defaults reach the inflated
        // children.
        applyStyle()
    }
}
