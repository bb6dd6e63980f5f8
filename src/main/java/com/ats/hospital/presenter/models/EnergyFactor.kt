package com.ats.hospital.presenter.models

/**
 * Activity levels of the calorie calculator, from least to most active; HealthTrackerUtils maps
 * each to its factor.
 */
enum class EnergyFactor {
    ENERGY_FACTOR_SEDENTARY,
    ENERGY_FACTOR_LIGHTLY_ACTIVE,
    ENERGY_FACTOR_MODERATELY_ACTIVE,
    ENERGY_FACTOR_VERY_ACTIVE,
    ENERGY_FACTOR_EXTRA_ACTIVE
}
