/*
 * Shows a form of four seek bars (age, weight, height, energy level) and a sex radio button, and
 * keeps a text label beside each bar in step with its progress. On the update button it takes the
 * raw progress values and passes them to HealthTrackerUtils to get BMR, BMI, calorie intake, ideal
 * body weight and water intake. It packs those results into a Bundle and opens a results bottom
 * sheet with it. The binding must be inflated in onCreateView before initUI runs from
 * onViewCreated, since every later step reads views through it.
 */
package com.ats.hospital.presenter.ui.fragments.general

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.databinding.DataBindingUtil
import com.ats.hospital.R
import com.ats.hospital.databinding.FragmentHealthTrackerBinding
import com.ats.hospital.presenter.ui.activities.MainActivity
import com.ats.hospital.presenter.ui.activities.SharedActivity
import com.ats.hospital.presenter.ui.bottomsheets.HealthTrackerResultsBottomSheets
import com.ats.hospital.presenter.ui.fragments.BaseFragment
import com.ats.hospital.utils.HealthTrackerUtils
import kotlin.math.roundToInt

class HealthTrackerFragment : BaseFragment() {
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentHealthTrackerBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_health_tracker, container, false
        )
        // Ties bound data to the view's lifecycle rather than the fragment's, so updates stop when
        // the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
    }

    override fun onResume() {
        super.onResume()
        // Binding the activity to a local lets each branch smart-cast it; under any host other
        // than these two, neither the title nor the back button is touched.
        when (val activity = activity) {
            is SharedActivity -> {
                activity.setTitle(getString(R.string.health_tracker))
                activity.showBackButton(true)
            }
            is MainActivity -> {
                activity.setTitle(getString(R.string.health_tracker))
                activity.showBackButton(true)
            }
        }
    }

    private fun initUI() {
        // Male is preselected, so results use the male formulas unless the user switches.
        binding.rbMale.isChecked = true
        // Labels are filled from the current progress here because registering a listener below
        // does not fire onProgressChanged for the existing value.
        setAgeText(binding.seekBarAge.progress)
        setWeightText(binding.seekBarWight.progress)
        setHeightText(binding.seekBarHeight.progress)
        setEnergyText(binding.seekBarEnergy.progress)
        binding.seekBarAge.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // fromUser is ignored, so the label also follows progress set from code.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                setAgeText(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        binding.seekBarWight.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                setWeightText(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        binding.seekBarHeight.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                setHeightText(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        binding.seekBarEnergy.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                setEnergyText(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        binding.btnUpdate.setOnClickListener {
            // With no fragment manager (fragment detached) the click does nothing.
            this.fragmentManager?.let {
                val isMale = binding.rbMale.isChecked
                // Progress values are used directly as the inputs, e.g. a weight bar at 70 becomes
                // 70.0.
                val age = binding.seekBarAge.progress.toDouble()
                val weight = binding.seekBarWight.progress.toDouble()
                val height = binding.seekBarHeight.progress.toDouble()
                val energyFactor =
                    HealthTrackerUtils.getEnergyFactorLevel(binding.seekBarEnergy.progress)
                // BMR, BMI and ideal weight are rounded to the nearest Int (e.g. 1648.6 becomes
                // 1649); calorie intake is stored as the utility returns it and water intake stays
                // a Float.
                val results = Bundle().apply {
                    putInt(
                        "KEY_HEALTH_BMR",
                        HealthTrackerUtils.getBMR(isMale, weight, height, age).roundToInt()
                    )
                    putInt(
                        "KEY_HEALTH_BODY_FAT_INDEX",
                        HealthTrackerUtils.getBMI(weight, height).roundToInt()
                    )
                    putInt(
                        "KEY_HEALTH_CALORIE_INTAKE", HealthTrackerUtils.getCalorieIntake(
                            isMale, weight, height, age, energyFactor
                        )
                    )
                    putInt(
                        "KEY_HEALTH_IDEAL_BODY_WEIGHT",
                        HealthTrackerUtils.getIdealBodyWeight(isMale, height).roundToInt()
                    )
                    putFloat("KEY_HEALTH_WATER_INTAKE", HealthTrackerUtils.getWaterIntake(weight))
                }
                // The sheet gets its values only through this bundle, so the string keys are what
                // connects both sides.
                val resultsSheets = HealthTrackerResultsBottomSheets.newInstance(results)
                resultsSheets.show(it, resultsSheets.tag)
            }
        }
    }

    /**
     * Label is the resource text, a space, then the raw progress number.
     */
    fun setAgeText(progress: Int) {
        binding.tvAge.text = "${getString(R.string.health_age)} $progress"
    }

    fun setWeightText(progress: Int) {
        binding.tvWeight.text =
            getString(R.string.health_weight) + " $progress ${getString(R.string.weight_unit)}"
    }

    fun setHeightText(progress: Int) {
        binding.tvHeight.text =
            getString(R.string.health_height) + " $progress ${getString(R.string.height_unit)}"
    }

    /**
     * The label comes from the utility for the progress as a Double, while the calculation uses
     * the same progress as an Int.
     */
    fun setEnergyText(progress: Int) {
        binding.tvEnergy.text =
            HealthTrackerUtils.getEnergyFactorLabel(requireContext(), progress.toDouble())
    }
}
