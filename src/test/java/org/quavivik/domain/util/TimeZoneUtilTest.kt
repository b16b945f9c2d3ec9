/*
 * Checks that server date strings are read as UTC and shown in the device's zone, and that the
 * Inventory fields derived from them follow. setUp fixes the default zone to UTC+4 and the locale
 * to US so results don't depend on the machine. tearDown restores the defaults captured when the
 * test instance was built, so tests that run later see the originals.
 */
package org.quavivik.domain.util

import java.text.ParseException
import java.util.Locale
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.quavivik.domain.model.Branch
import org.quavivik.domain.model.Inventory
import org.quavivik.domain.model.User
import org.quavivik.domain.util.TimeZoneUtil.TimeFormat.TIME_FORMAT_DAYS_MONTHS
import org.quavivik.domain.util.TimeZoneUtil.TimeFormat.TIME_FORMAT_HOURS_MINUTES
import org.quavivik.domain.util.TimeZoneUtil.TimeFormat.TIME_FORMAT_MAIN

class TimeZoneUtilTest {

    /**
     * Captured when the test instance is built, before setUp changes the defaults, so tearDown has
     * the original values to restore.
     */
    private val zone = TimeZone.getDefault()
    private val locale = Locale.getDefault()

    @Before
    fun setUp() {
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+04:00"))
        Locale.setDefault(Locale.US)
    }

    @After
    fun tearDown() {
        TimeZone.setDefault(zone)
        Locale.setDefault(locale)
    }

    /**
     * Every input here is read with the main server format; only the output format varies between
     * calls.
     */
    private fun format(date: String, to: TimeZoneUtil.TimeFormat) =
        TimeZoneUtil.formatStringDateTimeZone(date, TIME_FORMAT_MAIN, to)

    @Test
    fun serverTimesAreReadAsUtcAndShownInTheDeviceZone() {
        // 22:30 UTC is 02:30 on the next day at UTC+4.
        assertEquals("02:30", format("2024-03-05T22:30:00", TIME_FORMAT_HOURS_MINUTES))
        // The date rolls over too: 22:30 UTC on 5 March is 02:30 on 6 March at UTC+4, shown day
        // first as 06.03.
        assertEquals("06.03", format("2024-03-05T22:30:00", TIME_FORMAT_DAYS_MONTHS))
        // Fractions and a zone suffix after the seconds are ignored.
        assertEquals("02:30", format("2024-03-05T22:30:00.000000Z", TIME_FORMAT_HOURS_MINUTES))
    }

    @Test(expected = ParseException::class)
    fun unparseableDatesThrow() {
        // A day-first string with a space does not match the main format, and the ParseException
        // is expected to reach the caller rather than being swallowed.
        format("05.03.2024 22:30", TIME_FORMAT_HOURS_MINUTES)
    }

    @Test
    fun inventoryDatesAndStatusFollowTheServerFields() {
        val branch = Branch(1, 5, "Main", "", "", "", "", "", 1)
        val user = User(5, "demo@bar.example", null, null, null, "Anna", "Lee")
        // Only the status and the closing time vary; both other timestamps are the same 22:30 UTC
        // instant, which shows as 06.03.
        fun inventory(status: String, closedAt: String?) =
            Inventory(1, 2, 5, 3, 1, status, "2024-03-05T22:30:00", "2024-03-05T22:30:00", closedAt, user, branch)

        val open = inventory("Open", null)
        assertEquals("06.03", open.createdDate)
        // An open inventory has no closing time, so closedDate is null.
        assertNull(open.closedDate)
        assertEquals(true, open.isOngoing)
        assertEquals("Ongoing", open.statusDisp)

        // 10:00 UTC on 7 March is 14:00 at UTC+4, still the same day, so closedDate is 07.03.
        val closed = inventory("closed", "2024-03-07T10:00:00")
        assertEquals("07.03", closed.closedDate)
        assertEquals(false, closed.isOngoing)
        assertEquals("Complete", closed.statusDisp)
    }
}
