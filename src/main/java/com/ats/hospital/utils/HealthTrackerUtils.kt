/*
 * Health calculators that turn weight, height, age and sex into BMI, daily calories, BMR, ideal
 * weight and water intake. A slider-style progress value (0–100) is mapped to an EnergyFactor by
 * getEnergyFactorLevel, which both getEnergyFactorLabel and the activity multiplier in
 * getCalorieIntake rely on. Each function is pure except the label lookup, which reads a string
 * array from resources.
 */
package com.ats.hospital.utils

import android.content.Context
import com.ats.hospital.R
import com.ats.hospital.presenter.models.EnergyFactor
import kotlin.math.pow
import kotlin.math.roundToInt

object HealthTrackerUtils {

    /**
     * Height is divided by 100 before squaring, so it is taken in centimetres; 70 and 175 give 70
     * / 1.75² ≈ 22.86.
     */
    fun getBMI(weight: Double, height: Double): Double {
        return weight / (height/100).pow(2.0)
    }

    /**
     * Applies the sex-specific base formula, then scales it by the activity multiplier and rounds
     * to the nearest whole number.
     */
    fun getCalorieIntake(
        isMale: Boolean, weight: Double, height: Double, age: Double,
        energyFactor: EnergyFactor): Int{
        var gender = 0.0
        var targetWeight = 0.0
        var targetHeight = 0.0
        var targetAge = 0.0
        if(isMale){
            gender=66.5
            targetWeight = (13.8*weight)
            targetHeight = (5.0*height)
            targetAge = (6.8*age)
        }else{
            gender=655.1
            targetWeight = (9.6*weight)
            targetHeight = (1.9*height)
            targetAge = (4.7*age)
        }

        // Male, 70, 175, age 30: 66.5 + 966 + 875 − 204 = 1703.5, which becomes 2044 after the
        // sedentary ×1.2 step.
        var calorie = ((gender+targetWeight)+targetHeight)-targetAge

        when(energyFactor){
            EnergyFactor.ENERGY_FACTOR_SEDENTARY -> {
                calorie *= 1.2
            }
            EnergyFactor.ENERGY_FACTOR_LIGHTLY_ACTIVE -> {
                calorie *= 1.375
            }
            EnergyFactor.ENERGY_FACTOR_MODERATELY_ACTIVE -> {
                calorie *= 1.55
            }
            EnergyFactor.ENERGY_FACTOR_VERY_ACTIVE -> {
                calorie *= 1.725
            }
            EnergyFactor.ENERGY_FACTOR_EXTRA_ACTIVE -> {
                calorie *= 1.9
            }
        }

        return calorie.roundToInt()
    }

    /**
     * Progress is truncated by toInt, so 20.9 becomes 20 and stays sedentary; the resource array
     * needs at least five entries in this level order.
     */
    fun getEnergyFactorLabel(context: Context, progress: Double): String{
        val energyFactorsArray = context.resources.getStringArray(R.array.calculator_energy_factors)
        return when(getEnergyFactorLevel(progress.toInt())){
            EnergyFactor.ENERGY_FACTOR_SEDENTARY -> energyFactorsArray[0]
            EnergyFactor.ENERGY_FACTOR_LIGHTLY_ACTIVE -> energyFactorsArray[1]
            EnergyFactor.ENERGY_FACTOR_MODERATELY_ACTIVE -> energyFactorsArray[2]
            EnergyFactor.ENERGY_FACTOR_VERY_ACTIVE -> energyFactorsArray[3]
            EnergyFactor.ENERGY_FACTOR_EXTRA_ACTIVE -> energyFactorsArray[4]
        }
    }

    /**
     * Each band is 20 wide; anything above 80, and also any negative value, falls to extra active.
     */
    fun getEnergyFactorLevel(progress: Int): EnergyFactor{
        return when{
            progress in 0..20 -> EnergyFactor.ENERGY_FACTOR_SEDENTARY
            progress in 21..40 -> EnergyFactor.ENERGY_FACTOR_LIGHTLY_ACTIVE
            progress in 41..60 -> EnergyFactor.ENERGY_FACTOR_MODERATELY_ACTIVE
            progress in 61..80 -> EnergyFactor.ENERGY_FACTOR_VERY_ACTIVE
            else -> EnergyFactor.ENERGY_FACTOR_EXTRA_ACTIVE
        }
    }

    /**
     * Male 70, 175, age 30 gives 700 + 1093.75 − 150 + 5 = 1648.75; the female branch ends with
     * −161 instead of +5.
     */
    fun getBMR(isMale: Boolean, weight: Double, height: Double, age: Double):Double{
        return if (isMale){
            return 10 *  weight +
                    6.25 * height  -
                    5.0 *age + 5
        }else{
            return 10 *  weight +
                    6.25 * height  -
                    5 *age + (-161)
        }
    }

    /**
     * Heights below 152.4 shrink the result under the 50.0 or 45.5 base; 170 for a male gives
     * about 66.0.
     */
    fun getIdealBodyWeight(isMale: Boolean, height: Double): Double{
        return if (isMale)
            ((height - 152.4)*0.91) + 50.0
        else
            ((height - 152.4)*0.91) + 45.5
    }

    /**
     * 30 per unit of weight divided by 1000, so 70 gives 2.1.
     */
    fun getWaterIntake(weight: Double): Float{
        return (weight * 30 / 1000).toFloat()
    }

}
