/*
 * Shows user feedback in two ways: long, rounded toasts (red for errors, the app success colour
 * for success), and a bottom sheet that carries the message text, type and a cancel flag in its
 * arguments Bundle. Toast fonts follow the app language through LanguageUtils.
 */
package com.ats.hospital.utils

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import com.ats.hospital.R
import com.ats.hospital.presenter.models.MessageType
import com.ats.hospital.presenter.ui.bottomsheets.ShowMessageBottomSheet
import io.github.muddz.styleabletoast.StyleableToast

object MessageHelper {

    /**
     * Red background with white text, shown for Toast.LENGTH_LONG; the font switches to gulf when
     * the language is not English.
     */
    fun showErrorMessage(context: Context, message: String){
        StyleableToast.Builder(context)
            .text(message)
            .textColor(Color.WHITE)
            .solidBackground()
            .backgroundColor(Color.RED)
            .length(Toast.LENGTH_LONG)
            .cornerRadius(10)
            .font(if(LanguageUtils.isEng()) R.font.futura_medium else R.font.gulf_medium)
            .show()
    }

    /**
     * Same styling as the error toast, apart from the background, which comes from the
     * success_color resource.
     */
    fun showSuccessMessage(context: Context, message: String){
        StyleableToast.Builder(context)
            .text(message)
            .textColor(Color.WHITE)
            .solidBackground()
            .backgroundColor(context.resources.getColor(R.color.success_color))
            .length(Toast.LENGTH_LONG)
            .cornerRadius(10)
            .font(if(LanguageUtils.isEng()) R.font.futura_medium else R.font.gulf_medium)
            .show()
    }

    /**
     * Packs the arguments into a Bundle, builds the sheet from it, attaches the callback and shows
     * it on the given FragmentManager.
     */
    fun showMessage(fm: FragmentManager, type: MessageType,
                    textMessage: String, showCancel: Boolean,
                    action: ShowMessageBottomSheet.IDialogActions): ShowMessageBottomSheet{
        // These string keys hold the text, the MessageType, which travels as a Serializable, and
        // the cancel flag.
        val bundle = Bundle()
        bundle.putString("KEY_MESSAGE_TEXT", textMessage)
        bundle.putSerializable("KEY_MESSAGE_TYPE", type)
        bundle.putBoolean("KEY_MESSAGE_SHOW_CANCEL", showCancel)

        val messageSheet: ShowMessageBottomSheet = ShowMessageBottomSheet.newInstance(bundle)
        // The action is attached before show, so the sheet already has its callback when it
        // appears.
        messageSheet.setDialogAction(action)
        messageSheet.show(
            fm,
            messageSheet.tag
        )

        // The same sheet instance is returned so the caller keeps a reference to the dialog that
        // is showing.
        return messageSheet
    }

}
