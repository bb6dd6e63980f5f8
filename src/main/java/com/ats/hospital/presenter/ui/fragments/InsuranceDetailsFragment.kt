/*
 * Shows one insurance record passed in through the fragment arguments, copying its company,
 * policy, membership, class and expiry fields into data-bound text views, and sets the host
 * activity's title each time the screen resumes.
 */
package com.ats.hospital.presenter.ui.fragments

import androidx.fragment.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.ats.hospital.R
import com.ats.hospital.databinding.FragmentInsuranceDetailsBinding
import com.ats.hospital.domain.model.insurance.InsuranceResponse.InsuranceInfoItem
import com.ats.hospital.presenter.ui.activities.SharedActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class InsuranceDetailsFragment : Hilt_InsuranceDetailsFragment() {
    lateinit var binding: FragmentInsuranceDetailsBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is created here and must exist before initUI runs from onViewCreated,
        // because it is lateinit.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_insurance_details, container, false
        )
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
    }

    /**
     * The title is set on every resume so it is restored after returning from another screen; the
     * host must be a SharedActivity or the cast throws.
     */
    override fun onResume() {
        super.onResume()
        (activity as SharedActivity).setTitle(getString(R.string.service_cate_insurance_details))
    }

    private fun initUI() {
        // Requires an arguments bundle holding an InsuranceInfoItem under this key; a missing
        // bundle or entry throws instead of showing an empty screen.
        val item = requireArguments().getSerializable("KEY_INSURANCE_INFO_ITEM") as InsuranceInfoItem
        binding.tvCompany.text = item.insuranceCompanyName
        binding.tvPolicy.text = item.policyNo
        binding.tvMembership.text = item.membershipNo
        binding.tvClass.text = item.className
        binding.tvExpiry.text = item.expiryDate
    }

}
