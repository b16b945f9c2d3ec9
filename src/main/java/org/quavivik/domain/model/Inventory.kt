/*
 * Holds an inventory's ids, status string, raw timestamp strings, and its User and Branch. Display
 * values are derived on each read. Timestamps stay private and are exposed only after TimeZoneUtil
 * reformats them, while status feeds both the label and the ongoing flag.
 */
package org.quavivik.domain.model

import java.io.Serializable

import org.quavivik.domain.util.TimeZoneUtil

class Inventory(
    var row_number: Long,
    var id: Long,
    var user_id: Long,
    var client_id: Long,
    var restaurant_branch_id: Long,
    var status: String,
    private val created_at: String,
    private val updated_at: String,
    private val closed_at: String?,
    var user: User,
    var branch: Branch
) : Serializable {

    val createdDate: String
        get() = TimeZoneUtil.formatStringDateTimeZone(
            created_at,
            TimeZoneUtil.TimeFormat.TIME_FORMAT_MAIN,
            TimeZoneUtil.TimeFormat.TIME_FORMAT_DAYS_MONTHS
        )


    val closedDate: String?
        get() {
            // Yields null when closed_at is null instead of formatting a missing timestamp.
            return closed_at?.let {
                TimeZoneUtil.formatStringDateTimeZone(
                    closed_at,
                    TimeZoneUtil.TimeFormat.TIME_FORMAT_MAIN,
                    TimeZoneUtil.TimeFormat.TIME_FORMAT_DAYS_MONTHS
                )
            }
        }

    /**
     * The match ignores case, so any status other than open, including empty or unknown text,
     * reads as Complete.
     */
    val statusDisp: String
        get() = when (status.lowercase()) {
            "open" -> "Ongoing"
            else -> "Complete"
        }

    val isOngoing: Boolean
        get() = "open" == status.lowercase()
}
