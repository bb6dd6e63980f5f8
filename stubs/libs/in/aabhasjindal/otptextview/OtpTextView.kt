// Stand-in for the OTP input library `in.aabhasjindal.otptextview` (JitPack only, not served
// here). Written from this app's callers: a FrameLayout holding one numeric EditText for a
// 4-digit code (the app accepts codes of at least 4 digits), with `otp` to read it, setOTP() to
// fill it and `otpListener`, told of every edit and, once 4 digits are in, of the complete code.
// It declares no XML attributes of its own.
package `in`.aabhasjindal.otptextview

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.widget.EditText
import android.widget.FrameLayout

class OtpTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val input = EditText(context)

    var otpListener: OTPListener? = null

    /** The digits entered so far. */
    val otp: String?
        get() = input.text?.toString()

    init {
        input.inputType = InputType.TYPE_CLASS_NUMBER
        input.filters = arrayOf(InputFilter.LengthFilter(OTP_LENGTH))
        input.gravity = Gravity.CENTER
        input.letterSpacing = 0.5f
        input.isSingleLine = true
        addView(input, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val listener = otpListener ?: return
                listener.onInteractionListener()
                val code = s?.toString().orEmpty()
                if (code.length == OTP_LENGTH) listener.onOTPComplete(code)
            }
        })
    }

    /** Replaces the code with the digits of [otp] (at most 4). */
    fun setOTP(otp: String) {
        input.setText(otp.filter { it.isDigit() }.take(OTP_LENGTH))
        input.setSelection(input.length())
    }

    private companion object {
        const val OTP_LENGTH = 4
    }
}
