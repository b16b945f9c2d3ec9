/*
 * Requests an Excel export by passing ExportParams to the Excel repository and returning its
 * ExportFileResult flow.
 */
package org.quavivik.domain.usecase

import kotlinx.coroutines.flow.Flow
import org.quavivik.domain.model.params.ExportParams
import org.quavivik.domain.model.result.ExportFileResult
import org.quavivik.domain.repository.IExportExcelRepository

class ExportExcelUseCase(
    private val iExportExcelRepository: IExportExcelRepository
) : BaseUseCase<ExportParams, Flow<ExportFileResult>> {
    /**
     * Shares ExportParams and ExportFileResult with ExportPdfUseCase, and only the repository
     * differs.
     */
    override suspend fun invoke(params: ExportParams): Flow<ExportFileResult> {
        return iExportExcelRepository.exportExcel(params)
    }
}
