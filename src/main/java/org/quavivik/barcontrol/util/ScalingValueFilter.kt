package org.quavivik.barcontrol.util

import android.text.InputFilter
import android.text.Spanned
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Input filter for scaling value EditText fields to control decimal input
 * Restricts input to a specific number of integer and decimal digits
 * Multi-character input is reformatted using US number symbols
 */
class ScalingValueFilter(
    private val maxIntegerDigits: Int,
    private val maxDecimalDigits: Int,
) : InputFilter {

    /**
     * Filters input based on format and digit limits
     * 
     * @param source The new character sequence being entered
     * @param start Start position of the new input
     * @param end End position of the new input
     * @param dest The existing destination String
     * @param dstart Start position in the destination String
     * @param dend End position in the destination String
     * @return Filtered character sequence or empty string if input is invalid
     */
    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // Returning "" rejects the input and null keeps it unchanged. A lone "." is rejected when
        // no decimals are allowed.
        if (source == "." && maxDecimalDigits < 1) return ""
        // Pasted text and deletions go here. A deletion's empty source fails parsing, and
        // returning "" still lets it through.
        if (source != null && source.length != 1) {
            val valueOfSource = source.toString().toDoubleOrNull() ?: return ""
            return filterInput(valueOfSource)
        }
        return filterSingleCharInput(source, dest, dstart)
    }

    /**
     * Formats the input number according to the digit limits
     * Uses US decimal separators and rounds down extra decimals
     * 
     * @param source The numeric value to format
     * @return Formatted string representation of the number
     */
    private fun filterInput(source: Double): String {
        val decimalFormatSymbols = DecimalFormatSymbols(Locale.US)
        // Two decimals give "#.##", so "12.345" with three integer digits formats to "12.34" after
        // FLOOR.
        val decimalFormat = DecimalFormat("#.${"#".repeat(maxDecimalDigits)}", decimalFormatSymbols)
        // Extra high-order digits are dropped, so 12345 with three integer digits becomes "345".
        decimalFormat.maximumIntegerDigits = maxIntegerDigits
        decimalFormat.isDecimalSeparatorAlwaysShown = false
        decimalFormat.roundingMode = RoundingMode.FLOOR
        return decimalFormat.format(source)
    }

    /**
     * Handles filtering for single character input
     * Rejects the input if it would exceed the digit limits
     * 
     * @param source The character being inserted
     * @param dest The current text
     * @param dstart The position of insertion
     * @return Null if input is allowed, empty string if not allowed
     */
    private fun filterSingleCharInput(source: CharSequence?, dest: Spanned?, dstart: Int): String? {
        // Builds the text the field would hold after inserting the single character at dstart.
        val filteredValue = StringBuilder(dest.toString()).apply {
            insert(dstart, source)
        }.toString()
        return when {
            // Typing "." into an empty field inserts "0." instead.
            filteredValue == "." -> {
                "0."
            }

            filteredValue.indexOf(".") == -1 -> {
                // With three integer digits, "123" plus "4" gives length 4 and is rejected.
                if (filteredValue.length > maxIntegerDigits) return ""
                null
            }

            else -> {
                val decimalPart = filteredValue.substring(filteredValue.indexOf(".") + 1)
                if (decimalPart.length > maxDecimalDigits) return ""
                null
            }
        }
    }
}
