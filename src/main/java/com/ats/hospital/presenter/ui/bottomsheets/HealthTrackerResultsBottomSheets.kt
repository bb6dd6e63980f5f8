/*
 * Displays health tracker results handed in through the arguments bundle. Four integers and one
 * float are read by fixed keys and written as text into the inflated layout's views.
 */
package com.ats.hospital.presenter.ui.bottomsheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.ats.hospital.R
import com.ats.hospital.databinding.BottomSheetHealthTrackerResultBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlin.jvm.JvmStatic

class HealthTrackerResultsBottomSheets : BottomSheetDialogFragment() {

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle) = HealthTrackerResultsBottomSheets().apply {
            arguments = bundle
        }
    }

    lateinit var binding: BottomSheetHealthTrackerResultBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.bottom_sheet_health_tracker_result, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.tvBmr.text = requireArguments().getInt("KEY_HEALTH_BMR").toString()
        // A percent sign is appended here, so 23 displays as "23%".
        binding.tvBodyFatIndex.text = requireArguments().getInt("KEY_HEALTH_BODY_FAT_INDEX").toString() + "%"
        binding.tvCaloryIntake.text = requireArguments().getInt("KEY_HEALTH_CALORIE_INTAKE").toString()
        binding.tvBodyWeight.text = requireArguments().getInt("KEY_HEALTH_IDEAL_BODY_WEIGHT").toString()
        // Only this value is read as a float, so 2.5 displays as "2.5" and a whole value such as 3
        // displays as "3.0".
        binding.tvWaterIntake.text = requireArguments().getFloat("KEY_HEALTH_WATER_INTAKE").toString()
    }
}
