package org.quavivik.barcontrol.util

import android.util.Log
import org.quavivik.domain.model.Settings
import kotlin.math.round

/**
 * Method to get full bottle weight estimation
 *
 * @param settings - app settings
 * @param emptyBottleWeight
 * @param density - liquid density
 * @param volume - bottle volume
 * @return [Float] - full bottle weight estimation
 */
fun calculateFullBottle(
    settings: Settings,
    emptyBottleWeight: String,
    density: String,
    volume: String
): Float {
    return checkThenCalculate(emptyBottleWeight, density, volume) {
        // Example with all settings at 1: empty 400, density 0.95, volume 700 gives 400 + 0.95 ×
        // 700 = 1065.
        val result = ((emptyBottleWeight.toFloatSafe() * settings.weight) + ((density.toFloatSafe() / settings.density) * (volume.toFloatSafe() * settings.volume))) / settings.weight
        result.positiveOrZero()
    }
}

/**
 * Method to get empty bottle weight estimation
 *
 * @param settings - app settings
 * @param fullBottleWeight
 * @param density - liquid density
 * @param volume - bottle volume
 * @return [Float] - empty bottle weight estimation
 */
fun calculateEmptyBottle(
    settings: Settings,
    fullBottleWeight: String,
    density: String,
    volume: String
): Float {
    return checkThenCalculate(fullBottleWeight, density, volume) {
        // Subtracting the liquid can go negative when inputs don't fit, so the result is clamped
        // to 0.
        val result = ((fullBottleWeight.toFloatSafe() * settings.weight) - ((density.toFloatSafe() / settings.density) * (volume.toFloatSafe() * settings.volume))) / settings.weight
        result.positiveOrZero()
    }
}

/**
 * Method to get current bottle volume
 *
 * @param settings - app settings
 * @param currentBottleWeight
 * @param emptyBottleWeight
 * @param fullBottleWeight
 * @param bottleLitrage
 * @return [Double] - current bottle volume
 */
@Deprecated(message = "Retrieve from the server instead")
fun calculateBottleVolume(
    settings: Settings,
    currentBottleWeight: Double,
    emptyBottleWeight: Double,
    fullBottleWeight: Double,
    bottleLitrage: Double
): Double {
    if (currentBottleWeight < emptyBottleWeight) {
        Log.e("CalculationUtil", "Current bottle weight cannot be less than empty bottle weight.")
        return 0.0
    }

    // Also prevents a zero divisor in the ratio below.
    if (fullBottleWeight <= emptyBottleWeight) {
        Log.e("CalculationUtil", "Full bottle weight must be greater than empty bottle weight.")
        return 0.0
    }

    // Example with all settings at 1: current 700, empty 400, full 1100, litrage 700 gives 300 /
    // 700 × 700 = 300. round() sends ties to the even number.
    return round(((currentBottleWeight * settings.weight) - (emptyBottleWeight * settings.weight)) /
            ((fullBottleWeight * settings.weight) - (emptyBottleWeight * settings.weight)) *
            (bottleLitrage * settings.volume))
}

/**
 * A helper method to safely convert string to float
 *
 * @param this - string number
 * @return [Float] - if conversion failed returns 1
 */
private fun String.toFloatSafe(): Float {
    // Accepts comma decimals, e.g. "0,95". Unparseable text becomes 1.0, not 0, so bad input still
    // yields a number.
    return this.replace(",", ".").toFloatOrNull() ?: 1.0F
}

/**
 * A helper method to preventively check input data to calculations
 *
 * @param checkable1
 * @param checkable2
 * @param checkable3
 * @param calculation - lambda function that includes calculations
 * @return [Float] - value based on conditions
 */
private fun checkThenCalculate(
    checkable1: String,
    checkable2: String,
    checkable3: String,
    calculation: () -> Float
): Float {
    // Only emptiness is checked. Blank or non-numeric strings pass and are read as 1.0.
    return if (checkable1.isNotEmpty() && checkable2.isNotEmpty() && checkable3.isNotEmpty()) {
        calculation()
    } else {
        0.0F
    }
}

/**
 * A helper method to simply return non negative value
 *
 * @param this - float value
 * @return [Float] - positive if value is positive or 0
 */
private fun Float.positiveOrZero(): Float {
    return if (this > 0.0F) this else 0.0F
}
