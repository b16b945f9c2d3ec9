/*
 * Closed set of four export choices: Excel or PDF, each plain or extended.
 */
package org.quavivik.barcontrol.features.inventory.model

sealed class ExportType {
    object Excel: ExportType()
    object PDF: ExportType()
    object ExtendedPDF: ExportType()
    object ExtendedExcel: ExportType()
}
