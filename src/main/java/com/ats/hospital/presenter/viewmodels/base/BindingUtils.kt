/*
 * Supplies data-binding adapters for showing or hiding views, for two-way binding of an
 * OtpTextView's "otp" value, and for an expand/collapse toggle on a card with scrolling text. The
 * OTP binding works as a trio: setText pushes model text into the view, setListener reports user
 * edits through "otpAttrChanged", and the InverseBindingMethod tells data binding to read the
 * value back with getOtp.
 */
package com.ats.hospital.presenter.viewmodels.base

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingListener
import androidx.databinding.InverseBindingMethod
import androidx.databinding.InverseBindingMethods
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import `in`.aabhasjindal.otptextview.OTPListener
import `in`.aabhasjindal.otptextview.OtpTextView

@InverseBindingMethods(
    InverseBindingMethod(
        type = OtpTextView::class,
        attribute = "otp",
        method = "getOtp",
    )
)
object BindingUtils {
    @JvmStatic
    @BindingAdapter("visible")
    fun setVisible(view: View, visible: Boolean) {
        // GONE rather than INVISIBLE, so a hidden view also gives up its layout space.
        if (visible) view.visibility = View.VISIBLE else view.visibility = View.GONE
    }

    @JvmStatic
    @BindingAdapter("otp")
    fun setText(otpView: OtpTextView, text: String?) {
        // A null value leaves the view's current OTP as it is.
        text?.let {
            // Writing only on a real difference stops a value that came from the view from being
            // written straight back into it.
            if (it != otpView.otp) {
                otpView.setOTP(it)
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @JvmStatic
    @BindingAdapter(
        value = ["contentTxt", "scrollBar", "mainCard", "list"],
        requireAll = true
    )
    fun expandOrCollapseContent(
        arrowBtn: AppCompatImageButton,
        contentTxt: AppCompatTextView,
        scrollBar: ScrollView,
        mainCard: MaterialCardView,
        recyclerView: RecyclerView?
    ) {

        // Touches inside the list let the scroll view intercept again; returning false leaves the
        // list to handle the event itself.
        recyclerView?.setOnTouchListener { view, _ ->
            scrollBar.parent.requestDisallowInterceptTouchEvent(false)
            view.performClick()
            false
        }

        // The text view stops its parents from intercepting and consumes the event, so dragging it
        // does not move the outer scroll view.
        contentTxt.setOnTouchListener { view, _ ->
            view.parent.requestDisallowInterceptTouchEvent(true)
            view.performClick()
            true
        }

        arrowBtn.setOnClickListener {
            val cardLayoutParam = mainCard.layoutParams
            // The arrow's rotation is the only expand state: 180 means expanded, so this branch
            // collapses.
            if (arrowBtn.rotation == 180f) {
                arrowBtn.rotation = 0f

                contentTxt.maxLines = 2
                scrollBar.isScrollbarFadingEnabled = false

                cardLayoutParam.height = ViewGroup.LayoutParams.WRAP_CONTENT

            } else {
                arrowBtn.rotation = 180f

                contentTxt.maxLines = 200
                scrollBar.isScrollbarFadingEnabled = true

                // LayoutParams heights are in pixels, so the expanded card is a fixed 1050 px
                // whatever the screen density.
                cardLayoutParam.height = 1050
            }
            // Assigning the params back is what makes the card lay out again at the new height.
            mainCard.layoutParams = cardLayoutParam
        }

    }

    @JvmStatic
    @BindingAdapter(value = ["otpAttrChanged"])
    fun setListener(otpView: OtpTextView, listener: InverseBindingListener?) {
        // A null listener installs nothing and leaves any earlier otpListener in place.
        listener?.let {
            otpView.otpListener = object : OTPListener {
                override fun onInteractionListener() {
                    it.onChange()
                }

                override fun onOTPComplete(otp: String) {
                    it.onChange()
                }
            }
        }
    }
}
