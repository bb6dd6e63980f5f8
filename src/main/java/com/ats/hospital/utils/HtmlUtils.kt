/*
 * Renders HTML into a TextView and wraps HTML fragments in a page whose font and text alignment
 * follow the current app language.
 */
package com.ats.hospital.utils

import android.text.Html
import android.widget.TextView

object HtmlUtils {

    fun showHTMLINTextView(textView: TextView, html: String){
        textView.text = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
    }

    /**
     * English uses the futura font with left alignment; any other language uses the gulf font
     * aligned right.
     */
    fun loadDataWithAlignment(htmlText: String): String {
         return "<html><head><style type=\"text/css\">@font-face {font-family: MyFont;src: url(\"file:///android_asset/fonts/" + (if (LanguageUtils.isEng()) "futura_medium.otf" else "gulf_medium.ttf") + "\")}body{font-family: MyFont; text-align:" + (if (LanguageUtils.isEng()) "left" else "right") + ";}</style></head><body>" + htmlText + "</body></html>"
    }

}
