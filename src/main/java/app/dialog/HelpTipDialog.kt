/*
 * Shows a bottom sheet with a title, an HTML body and a close icon. The init block inflates the
 * layout, and the overridden setContentView sets the title, replaces the newlines in the body,
 * renders the body as HTML and attaches the close listener.
 */
package app.dialog

import android.content.Context
import android.os.Build
import android.text.Html
import android.view.View
import android.widget.TextView
import androidx.compose.ui.platform.x_2
import app.bedtime.MultiActionClickListener
import app.text.HtmlSpans
import app.ui.base.PickerBottomSheetDialog
import app.util.StringUtils
import melvilor.sleeptracker.sleep.sleepmusic.R

class HelpTipDialog(context: Context, val title: String, var content: String) : PickerBottomSheetDialog(context) {

    object Factory {
        /**
         * Only builds the dialog; the caller must still call show.
         */
        fun create(context: Context, title: String, content: String) = HelpTipDialog(context, title, content)
    }

    init   {
        val view = layoutInflater.inflate(R.layout.dialog_bottom_help_tip, null)
        setContentView(view)
    }


    override fun setContentView(view: View) {
        super.setContentView(view)
        view.findViewById<TextView>(R.id.tv_title).text = title

        // content is reassigned, so after the view is built the field holds the replaced text, not
        // the text that was passed in.
        content = StringUtils.replaceText(content, "\n", x_2.q("", ""))

        // On API 24 and above it goes through HtmlSpans.fromHtml with flags 0, and older versions
        // use the one-argument Html.fromHtml.
        view.findViewById<TextView>(R.id.tv_content).text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) HtmlSpans.fromHtml(content, 0) else Html.fromHtml(content)
        view.findViewById<View>(R.id.iv_close).setOnClickListener(MultiActionClickListener(this,9))
    }
}
