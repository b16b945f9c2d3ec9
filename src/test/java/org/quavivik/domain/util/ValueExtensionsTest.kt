/*
 * Checks extensions used for display and input: capitalising words, validating what is typed as a
 * scale amount, and turning an integer into letters.
 */
package org.quavivik.domain.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ValueExtensionsTest {

    @Test
    fun toCapitalLowercasesAndCapitalizesTheFirstLetter() {
        assertEquals("January", "JANUARY".toCapital())
        assertEquals("January", "january".toCapital())
        assertEquals("", "".toCapital())
    }

    @Test
    fun scaleInputAcceptsOnlyPlainNonNegativeDecimals() {
        listOf("0", "12", "3.50", "0.5").forEach { assertTrue(it, it.isScaleInputValid()) }
        // Leading zeros, a point with no digit on one side, a sign, a comma, an exponent, an empty
        // string and a leading space are each refused.
        listOf("012", ".5", "5.", "-1", "1,5", "", "1e3", " 1").forEach { assertFalse(it, it.isScaleInputValid()) }
    }

    @Test
    fun toAlphabeticStringMapsDigitsToLettersInOrder() {
        // Each digit d becomes the letter d places after a, so 205 gives c, a, f; for -12 the
        // digits give b and c, followed by z.
        assertEquals("caf", 205.toAlphabeticString())
        assertEquals("bcz", (-12).toAlphabeticString())
    }
}
