/*
 * Requests a PDF export by passing ExportParams to the PDF repository and returning its
 * ExportFileResult flow.
 */
package org.quavivik.domain.usecase

import kotlinx.coroutines.flow.Flow
import org.quavivik.domain.model.params.ExportParams
import org.quavivik.domain.model.result.ExportFileResult
import org.quavivik.domain.repository.IExportPdfRepository

class ExportPdfUseCase(
    private val iExportPdfRepository: IExportPdfRepository
): BaseUseCase<ExportParams, Flow<ExportFileResult>> {
    /**
     * Mirrors ExportExcelUseCase, and the injected repository alone decides the format.
     */
    override suspend fun invoke(params: ExportParams): Flow<ExportFileResult> {
        return iExportPdfRepository.exportPdf(params)
    }
}
