/*
 * Formats numbers and goods for display, with a unit label picked from the item's MeasurementUnit
 * and the volume and weight settings in UserManager.settings. Numbers are rounded to three
 * decimals and always printed with a dot as the decimal separator. Gram and milliliter values are
 * divided by the matching settings divider before printing, while piece counts print as whole
 * numbers. When a value is missing, "-" is shown instead.
 */
package org.quavivik.barcontrol.util

import android.content.Context
import java.text.DecimalFormat
import org.quavivik.barcontrol.R
import org.quavivik.domain.model.Good
import org.quavivik.domain.model.MeasurementUnit

/**
 * Rounds to three decimals, so 1.23456 becomes "1.235", and any comma from the locale is turned
 * into a dot.
 */
fun Double.toStringValue() = round(3)
    .toString()
    .replace(",", ".")

fun Double.round(decimalPlaces: Int): Double = DecimalFormat("#." + "#".repeat(decimalPlaces)).format(this).replace(",", ".").toDouble()

/**
 * Appends the unit label in parentheses after the name that getName returns for the current
 * settings. Units other than the three handled here give empty parentheses.
 */
fun Good.formattedName(context: Context): String {
    val settings = UserManager.settings
    val unit =
        when (measurementUnit) {
            MeasurementUnit.Piece -> {
                context.getString(R.string.label_pc)
            }

            MeasurementUnit.Milliliter -> {
                UserManager.settings.getVolumeSign(
                    context.getString(R.string.label_liter),
                    context.getString(R.string.label_ml)
                )
            }

            MeasurementUnit.Gram -> {
                UserManager.settings.getWeightSign(
                    context.getString(R.string.label_kg),
                    context.getString(R.string.label_g)
                )
            }

            else -> {
                ""
            }
        }
    return "${getName(settings)} ($unit)"
}

/**
 * A null value gives "-" without formatting; otherwise the unit label comes from the same
 * settings-based choice as formattedName.
 */
fun formatCapacity(context: Context, measurementUnit: MeasurementUnit, value: Number?): String {
    val unit =
        when (measurementUnit) {
            MeasurementUnit.Gram -> {
                UserManager.settings.getWeightSign(
                    context.getString(R.string.label_kg),
                    context.getString(R.string.label_g)
                )
            }
            MeasurementUnit.Milliliter -> {
                UserManager.settings.getVolumeSign(
                    context.getString(R.string.label_liter),
                    context.getString(R.string.label_ml)
                )
            }
            MeasurementUnit.Piece -> context.getString(R.string.label_pc)
            else -> ""
        }
    return value?.formatValueWithUnit(unit, measurementUnit)
        ?: "-"
}

/**
 * Prints a bottle count followed by the piece label, with no conversion.
 */
fun formatCapacity(context: Context, bottleCount: Int): String {
    return "$bottleCount ${context.getString(R.string.label_pc)}"
}

/**
 * Divides by settings.weight for grams or settings.volume for milliliters, and uses 1 for any
 * other unit.
 */
private fun Number.formatValueWithUnit(unit: String, measurementUnit: MeasurementUnit): String {
    val divider =
        when (measurementUnit) {
            MeasurementUnit.Gram -> UserManager.settings.weight
            MeasurementUnit.Milliliter -> UserManager.settings.volume
            else -> 1
        }
    // Divides only for non-piece units whose divider isn't 1 and whose value isn't 0.0, so 1500
    // with a divider of 1000 gives "1.5". In every other case the value is cut to an Int, which
    // drops any fraction.
    val value = when {
        measurementUnit != MeasurementUnit.Piece && divider != 1 && this != 0.0 ->
        {
            (this.toDouble() / divider).toStringValue()
        }
        else ->  this.toInt().toString()
    }
    return "$value $unit"
}
