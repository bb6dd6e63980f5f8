// Stand-in for the biometric-prompt wrapper library `me.li2.android.biometric` (JitPack only, not
// served here): the four outcomes BiometricAuth.authenticate reports. Written from this app's
// callers, whose `when` blocks cover exactly these four.
package me.li2.android.biometric

import androidx.biometric.BiometricPrompt

sealed class BiometricAuthResult

/** The user was recognised. */
data class BiometricAuthSucceeded(val data: BiometricPrompt.AuthenticationResult?) : BiometricAuthResult()

/** The prompt ended with an error (cancelled, locked out, no enrolment...). */
data class BiometricAuthError(val errorCode: Int, val errString: String) : BiometricAuthResult()

/** A biometric was read but not recognised; the prompt stays open. */
object BiometricAuthFailed : BiometricAuthResult()

/** The device has no usable biometric hardware. */
object BiometricNotSupported : BiometricAuthResult()
