/*
 * Declares a suspending Excel export that uses the same ExportParams and ExportFileResult types as
 * the PDF export contract.
 */
package org.quavivik.domain.repository

import kotlinx.coroutines.flow.Flow
import org.quavivik.domain.model.params.ExportParams
import org.quavivik.domain.model.result.ExportFileResult

interface IExportExcelRepository {
    suspend fun exportExcel(exportParams: ExportParams): Flow<ExportFileResult>
}
