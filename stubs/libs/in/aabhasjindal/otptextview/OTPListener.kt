// Stand-in for the OTP input library `in.aabhasjindal.otptextview` (JitPack only, not served
// here): the listener OtpTextView calls. Written from this app's callers.
package `in`.aabhasjindal.otptextview

interface OTPListener {
    /** The code was edited. */
    fun onInteractionListener()

    /** All digits are entered; [otp] is the whole code. */
    fun onOTPComplete(otp: String)
}
