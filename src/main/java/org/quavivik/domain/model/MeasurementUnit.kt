/*
 * Sealed set of units, each carrying an integer code; from() turns a code back into its unit.
 */
package org.quavivik.domain.model

import java.io.Serializable

sealed class MeasurementUnit(val value: Int) : Serializable {

    data object Gram : MeasurementUnit(4)
    data object Piece : MeasurementUnit(3)
    data object Milliliter : MeasurementUnit(1)


    companion object {
        /**
         * Unrecognized codes such as 2 or 0 fall back to Gram rather than failing.
         */
        fun from(value: Int): MeasurementUnit = when (value) {
                4 -> Gram
                3 -> Piece
                1 -> Milliliter
                else -> Gram
            }

    }
}
