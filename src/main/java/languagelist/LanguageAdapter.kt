/*
 * Shows the offered languages as plain TextView rows built in code, each naming its language in
 * that language. The option list is shared through LocaleHolder.languages, so the first adapter
 * created fills it from LANGUAGE_CODES and later ones reuse the same options. The chosen code
 * starts as the saved language_local and afterwards follows taps only; each tap rebinds every row
 * and then hands the option to the listener.
 */
package languagelist

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.prefs.SleepPreferences
import language.LanguageOption
import locale.LocaleHolder

/**
 * The language list of the guide and settings screens: one row per language in its own name, the
 * chosen one in bold. A tap marks the row and tells [listener].
 */
class LanguageAdapter(
    private val context: Context,
    private val listener: OnLanguageSelected
) : RecyclerView.Adapter<LanguageAdapter.ViewHolder>() {

    interface OnLanguageSelected {
        fun onLanguageSelected(option: LanguageOption)
    }

    class ViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    private val items: List<LanguageOption>
    /**
     * Compared with each row's code ignoring case, so "PT-br" still marks "pt-BR"; a saved code
     * that matches no option leaves every row plain.
     */
    private var selectedCode: String = SleepPreferences.language_local

    init {
        if (LocaleHolder.languages.isEmpty()) {
            LocaleHolder.languages = LANGUAGE_CODES.map { LanguageOption(it) }
        }
        items = LocaleHolder.languages
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val textView = TextView(context)
        // 16 dp is scaled by the screen density and truncated to whole pixels, e.g. 42 px at
        // density 2.625.
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, context.resources.displayMetrics).toInt()
        textView.setPadding(padding, padding, padding, padding)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        textView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return ViewHolder(textView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val option = items[position]
        holder.textView.text = option.name
        val selected = option.code.equals(selectedCode, ignoreCase = true)
        holder.textView.typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        holder.textView.isSelected = selected
        holder.textView.setOnClickListener(View.OnClickListener {
            selectedCode = option.code
            // Rebinds all rows so the previously bold row turns plain; the listener runs only
            // after the new choice is shown.
            notifyDataSetChanged()
            listener.onLanguageSelected(option)
        })
    }

    companion object {
        /** The languages offered; the original list is not in the source. */
        val LANGUAGE_CODES = listOf(
            "en", "ar", "de", "es", "fa", "fr", "hi", "in", "it", "ja", "ko",
            "pt-BR", "ru", "th", "tr", "uk", "vi", "zh-CN", "zh-TW"
        )
    }
}
