// Stand-in for the biometric-prompt wrapper library `me.li2.android.biometric` (JitPack only, not
// served here). Written from this app's callers, which name the negative button text either
// `negativeButtonText` or `negativeText` (both are accepted, the first non-empty one is used).
// Behaviour: when the device has no biometric hardware (no fingerprint, face or iris system
// feature) or cannot authenticate (androidx BiometricManager.canAuthenticate is not
// BIOMETRIC_SUCCESS) the callback gets BiometricNotSupported; otherwise the androidx
// BiometricPrompt is shown and its callbacks are passed on as BiometricAuthResult.
// Test hook: when `BiometricAuth.testResult` is set, no prompt is shown and that result is passed
// to the callback at once (whatever the device supports); set it back to null to restore the
// prompt.
package me.li2.android.biometric

import android.content.pm.PackageManager
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

object BiometricAuth {

    private val BIOMETRIC_FEATURES = listOf(
        PackageManager.FEATURE_FINGERPRINT,
        PackageManager.FEATURE_FACE,
        PackageManager.FEATURE_IRIS,
    )

    /** Set by tests to answer the next prompts without showing one. */
    @Volatile
    var testResult: BiometricAuthResult? = null

    fun authenticate(
        fragmentActivity: FragmentActivity,
        title: String,
        subtitle: String? = null,
        description: String? = null,
        negativeButtonText: String = "",
        negativeText: String = "",
        callback: (BiometricAuthResult) -> Unit,
    ) {
        testResult?.let {
            callback(it)
            return
        }
        val packageManager = fragmentActivity.packageManager
        val hasHardware = BIOMETRIC_FEATURES.any { packageManager.hasSystemFeature(it) }
        val canAuthenticate = BiometricManager.from(fragmentActivity)
            .canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK)
        if (!hasHardware || canAuthenticate != BiometricManager.BIOMETRIC_SUCCESS) {
            callback(BiometricNotSupported)
            return
        }

        val cancelText = negativeButtonText.ifEmpty { negativeText }
            .ifEmpty { fragmentActivity.getString(android.R.string.cancel) }
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(title)
            .setSubtitle(subtitle?.ifEmpty { null })
            .setDescription(description?.ifEmpty { null })
            .setNegativeButtonText(cancelText)
            .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_WEAK)
            .build()

        val prompt = BiometricPrompt(
            fragmentActivity,
            ContextCompat.getMainExecutor(fragmentActivity),
            object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    callback(BiometricAuthSucceeded(result))
                }

                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    callback(BiometricAuthError(errorCode, errString.toString()))
                }

                override fun onAuthenticationFailed() {
                    callback(BiometricAuthFailed)
                }
            },
        )
        prompt.authenticate(promptInfo)
    }
}
