/*
 * Checks that a Good survives a Parcel round trip, once with every field set and once with the
 * nullable fields null, comparing the whole object and the tag derived from it.
 */
package org.quavivik.domain.model

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GoodParcelTest {

    private fun roundTrip(good: Good): Good {
        val parcel = Parcel.obtain()
        try {
            good.writeToParcel(parcel, 0)
            // Rewinds to the start so createFromParcel reads what writeToParcel just wrote;
            // without it, the read would start at the end of the written data.
            parcel.setDataPosition(0)
            return Good.CREATOR.createFromParcel(parcel)
        } finally {
            // Runs in finally so the pooled parcel is released even when writing or reading
            // throws.
            parcel.recycle()
        }
    }

    @Test
    fun aGoodReadBackFromAParcelEqualsTheOneWritten() {
        val full = Good(
            7, 3, "Gin", "Джин", "Ջին", "/g.png", 0.95, 1200.5, 450.0, 12, "4601", 2.0, 0.7, 3.5,
            "2024-03-05T10:00:00", "Spirits", 1, MeasurementUnit.Milliliter, "Edited"
        )
        val sparse = Good(8, 3, "Salt", "Соль", "Աղ", null, null, null, null, null, null, 5.0, null, null, null, null, 0, MeasurementUnit.Piece, null)

        assertEquals(full, roundTrip(full))
        assertEquals(sparse, roundTrip(sparse))
        // The unit read back still selects its branch in the tag.
        assertEquals(sparse.tag, roundTrip(sparse).tag)
    }
}
