/*
 * Small parsing helpers for timestamps and decimal text.
 */
package org.quavivik.core.utils

import java.text.SimpleDateFormat

fun getDayAndMonth(date: String): String {
    val parser = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
    val formatter = SimpleDateFormat("dd MMM")
    return formatter.format(parser.parse(date))
}

fun String.toDoubleOrZero(): Double {
    // Retries with commas turned into dots, so "3,5" gives 3.5, and text that still fails to parse
    // yields 0.0.
    return this.toDoubleOrNull() ?: this.replace(",", ".").toDoubleOrNull() ?: 0.0
}
