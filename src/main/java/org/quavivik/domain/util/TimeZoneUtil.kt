/*
 * Reformats a date-time string from one TimeFormat pattern to another, reading the input as UTC
 * and writing it in the default zone and locale, then capitalizing the month name where it
 * appears; a null parse gives an empty string.
 */
package org.quavivik.domain.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

object TimeZoneUtil {
    fun formatStringDateTimeZone(
        date: String,
        fromFormat: TimeFormat,
        toFormat: TimeFormat
    ): String {
        val sdf = SimpleDateFormat(fromFormat.format, Locale.getDefault())
        // Only the parser is pinned to UTC and sdf2 keeps the default zone, so 12:00:00 parsed
        // here comes out as "14:00" in HH:mm on a device at UTC+2.
        sdf.timeZone = TimeZone.getTimeZone("Etc/UTC")
        val sdf2 = SimpleDateFormat(toFormat.format, Locale.getDefault())
        val dateF = sdf.parse(date)
        // A full month name in the default locale.
        val monthName = dateF?.let { sdf2.calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault()) }

        return dateF?.let { parsed ->
            monthName?.let { sdf2.format(parsed.time).replace(it, monthName.toCapital(), false) } ?: sdf2.format(parsed.time)
        } ?: ""
    }

    enum class TimeFormat(
        val format: String
    ) {
        TIME_FORMAT_MAIN("yyyy-MM-dd'T'HH:mm:ss"),
        TIME_FORMAT_HOURS_MINUTES("HH:mm"),
        TIME_FORMAT_DAYS_MONTHS("dd.MM")
    }
}
