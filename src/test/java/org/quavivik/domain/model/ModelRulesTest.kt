/*
 * Pins down small model rules without Android: lookups of unit and language codes, the unit signs
 * chosen from the Settings factors, how a Good's tag is derived, and how a User's name is
 * formatted.
 */
package org.quavivik.domain.model

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.quavivik.domain.util.toAlphabeticString

class ModelRulesTest {

    /**
     * Only barcode, unit and English name vary between goods built here, because those are the
     * inputs the tag test changes.
     */
    private fun good(barcode: String?, unit: MeasurementUnit, nameEn: String = "Gin") = Good(
        7, 3, nameEn, "Джин", "Ջին", null, null, null, null, 12, barcode, 2.0, null, null, null, null, 0, unit, null
    )

    @Test
    fun unitAndLanguageCodesMapBackAndUnknownOnesFallBack() {
        assertEquals(listOf(MeasurementUnit.Milliliter, MeasurementUnit.Piece, MeasurementUnit.Gram), listOf(1, 3, 4).map { MeasurementUnit.from(it) })
        // Codes 1, 3 and 4 map to Milliliter, Piece and Gram, and code 2 is expected to fall back
        // to Gram; among language codes, uppercase RU does not match and falls back to ENGLISH.
        assertEquals(MeasurementUnit.Gram, MeasurementUnit.from(2))
        assertEquals(LanguageTypeEnum.ARMENIAN, LanguageTypeEnum.getTypeBy("hy"))
        assertEquals(LanguageTypeEnum.RUSSIAN, LanguageTypeEnum.getTypeBy("ru"))
        assertEquals(LanguageTypeEnum.ENGLISH, LanguageTypeEnum.getTypeBy("RU"))
    }

    @Test
    fun unitSignsFollowTheSettingFactors() {
        // For weight and volume, a factor of 1000 selects the first sign passed and 1 selects the
        // second: weight 1000 gives kg, weight 1 gives g, volume 1 gives ml and volume 1000 gives
        // l. Density 1 gives the first sign.
        val settings = Settings(weight = 1_000, volume = 1, density = 1)
        assertEquals("kg", settings.getWeightSign("kg", "g"))
        assertEquals("ml", settings.getVolumeSign("l", "ml"))
        assertEquals("g/ml", settings.getDensitySign("g/ml", "kg/l"))
        assertEquals("g", settings.copy(weight = 1).getWeightSign("kg", "g"))
        assertEquals("l", settings.copy(volume = 1_000).getVolumeSign("l", "ml"))
    }

    @Test
    fun goodTagComesFromTheBarcodeOrElseTheEnglishNameAndUnit() {
        // With a barcode, the tag is the alphabetic form of the barcode's hash code. Without one,
        // it hashes the English name followed by the unit in brackets, where Milliliter shows as
        // ML and Gram as KG. Changing only the name therefore changes the tag.
        assertEquals("4601".hashCode().toAlphabeticString(), good("4601", MeasurementUnit.Gram).tag)
        assertEquals("Gin (ML)".hashCode().toAlphabeticString(), good(null, MeasurementUnit.Milliliter).tag)
        assertEquals("Gin (KG)".hashCode().toAlphabeticString(), good(null, MeasurementUnit.Gram).tag)
        assertNotEquals(good(null, MeasurementUnit.Piece).tag, good(null, MeasurementUnit.Piece, nameEn = "Rum").tag)
    }

    @Test
    fun userInitialsAndFullNameSkipMissingParts() {
        val user = User(5, null, null, null, null, "Anna", "Lee")
        assertEquals("Anna Lee", user.fullName())
        // Initials take the first letter of the name and of the surname, each followed by a dot; a
        // null surname is left out, as is its dot.
        assertEquals("A.L.", user.getFirstLettersOfName())
        assertEquals("A.", user.copy(surname = null).getFirstLettersOfName())
    }
}
