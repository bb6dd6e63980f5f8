/*
 * Shows a settings screen where the user turns biometric login on or off, and each change must
 * pass a biometric prompt first. onCreateView inflates the view and records whether the current
 * user is a doctor. That flag chooses which stored fingerprint setting every later read and write
 * uses. Tapping the row, not the switch, starts authentication. On success the stored flag is
 * flipped if validate passes, or forced off if it fails, and the switch is then redrawn from
 * storage.
 */
package com.ats.hospital.presenter.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.ats.hospital.R
import com.ats.hospital.databinding.FragmentSettingsBinding
import com.ats.hospital.presenter.models.UserTypes
import com.ats.hospital.presenter.ui.activities.SharedActivity
import com.ats.hospital.utils.BiometricUtils
import com.ats.hospital.utils.DataHelper
import kotlinx.coroutines.launch
import me.li2.android.biometric.BiometricAuth
import me.li2.android.biometric.BiometricAuthError
import me.li2.android.biometric.BiometricAuthFailed
import me.li2.android.biometric.BiometricAuthSucceeded
import me.li2.android.biometric.BiometricNotSupported

class SettingsFragment : BaseFragment() {

    lateinit var binding: FragmentSettingsBinding
    /**
     * Set in onCreateView before initUI runs, so every DataHelper call below reads and writes the
     * same doctor or non-doctor setting.
     */
    var isDoc = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_settings,
            container,
            false
        )

        binding.lifecycleOwner = viewLifecycleOwner
        isDoc = DataHelper.getCurrentUserType() == UserTypes.DOCTOR
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
    }

    private fun initUI() {
        (activity as SharedActivity).setTitle(getString(R.string.setting))
        (activity as SharedActivity).showBackButton(true)
        binding.swBiometric.isChecked = DataHelper.isFingerprintEnabled(isDoc)
        // The switch only mirrors the stored state, so taps go through the row's listener and any
        // change needs authentication first.
        binding.swBiometric.isClickable = false
        binding.lytFingerprint.setOnClickListener {
                BiometricAuth.authenticate(
                    requireActivity(),
                    title = getString(R.string.verify_identity),
                    subtitle = "",
                    description = getString(R.string.biometric_description),
                    negativeButtonText = getString(R.string.biometric_negative_button_text)) { result ->
                when (result) {
                    is BiometricAuthSucceeded -> {
                        lifecycleScope.launch{
                            // Toggle the fingerprint setting only when the device can use biometrics
                            if(validate()){
                                // Flips the stored value, not the switch's state; for example, a
                                // stored false becomes true.
                                val isEnabled = !DataHelper.isFingerprintEnabled(isDoc)
                                DataHelper.setFingerprintEnabled(isEnabled, isDoc)
                                // Links the enabled setting to the current patient's id, using 0
                                // when that id is null.
                                if(isEnabled) DataHelper.setFingerEnabledFor(DataHelper.getCurrentPatientInfo().pPatientId ?: 0)
                            }else{
                                DataHelper.setFingerprintEnabled(false, isDoc)
                            }
                            // Re-reads storage so the switch shows the saved value after either
                            // branch.
                            binding.swBiometric.isChecked = DataHelper.isFingerprintEnabled(isDoc)
                        }
                    }
                    is BiometricAuthError -> {}
                    is BiometricAuthFailed -> {}
                    is BiometricNotSupported -> {
                        DataHelper.setFingerprintEnabled(false,isDoc)
                        binding.swBiometric.isChecked = DataHelper.isFingerprintEnabled(isDoc)
                    }
                }
            }
        }
    }

    /**
     * Checks SDK version, then permission, then hardware, and stops at the first failure, showing
     * that failure's message with a leading asterisk. Returns true only when all three checks
     * pass. The error text is never hidden again here.
     */
    fun validate(): Boolean {
        return if (!BiometricUtils.isSdkVersionSupported()) {
            binding.tvBioMetricError.text = "*" + getString(R.string.biometric_error_sdk_not_supported)
            binding.tvBioMetricError.visibility = View.VISIBLE
            false
        } else if (!BiometricUtils.isPermissionGranted(requireContext())) {
            binding.tvBioMetricError.text = "*" + getString(R.string.biometric_error_permission_not_granted)
            binding.tvBioMetricError.visibility = View.VISIBLE
            false
        } else if (!BiometricUtils.isHardwareSupported(requireContext())) {
            binding.tvBioMetricError.text = "*" + getString(R.string.biometric_error_hardware_not_supported)
            binding.tvBioMetricError.visibility = View.VISIBLE
            false
        } else {
            true
        }
    }

}
