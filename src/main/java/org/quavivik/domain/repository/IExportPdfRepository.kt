/*
 * Declares a suspending PDF export that uses the same ExportParams and ExportFileResult types as
 * the Excel export contract.
 */
package org.quavivik.domain.repository

import kotlinx.coroutines.flow.Flow
import org.quavivik.domain.model.params.ExportParams
import org.quavivik.domain.model.result.ExportFileResult

interface IExportPdfRepository {
    suspend fun exportPdf(exportParams: ExportParams): Flow<ExportFileResult>
}
