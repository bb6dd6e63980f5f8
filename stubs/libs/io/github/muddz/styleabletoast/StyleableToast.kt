// Stand-in for the styled-toast library `io.github.muddz.styleabletoast.StyleableToast` (not
// served here). Written from this app's callers: the Builder collects the message and its look,
// and show() shows the message as a plain system toast (Toast.makeText) for the given length.
// The colours, corner radius and font are accepted but not drawn: Android shows custom toast
// views only while the app is in the foreground, so the plain text toast is used.
package io.github.muddz.styleabletoast

import android.content.Context
import android.widget.Toast
import androidx.annotation.ColorInt
import androidx.annotation.FontRes

class StyleableToast {

    class Builder(private val context: Context) {
        private var text: String = ""
        private var length: Int = Toast.LENGTH_SHORT

        fun text(text: String): Builder {
            this.text = text
            return this
        }

        fun textColor(@ColorInt textColor: Int): Builder = this

        fun solidBackground(): Builder = this

        fun backgroundColor(@ColorInt backgroundColor: Int): Builder = this

        /** [Toast.LENGTH_SHORT] or [Toast.LENGTH_LONG]. */
        fun length(length: Int): Builder {
            this.length = length
            return this
        }

        fun cornerRadius(cornerRadius: Int): Builder = this

        fun font(@FontRes font: Int): Builder = this

        fun show() {
            Toast.makeText(context, text, length).show()
        }
    }
}
