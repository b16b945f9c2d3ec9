/*
 * Exposes the Excel export endpoint as a domain repository: each collection of the returned flow
 * makes one apiService.exportExcel call and emits its ExportFileResult.
 */
package org.quavivik.remote.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.quavivik.domain.model.params.ExportParams
import org.quavivik.domain.model.result.ExportFileResult
import org.quavivik.domain.repository.IExportExcelRepository
import org.quavivik.remote.api.ApiService

internal class ExportExcelRepository(
     private val apiService: ApiService
) : IExportExcelRepository {

    override suspend fun exportExcel(exportParams: ExportParams): Flow<ExportFileResult> {
        return  flow {
            // Token, id, extended and sort are copied straight from ExportParams without checks;
            // unlike the PDF export, no flowOn is applied, so the call runs in the collector's
            // context.
            emit(apiService.exportExcel(bearerToken = exportParams.token,  id = exportParams.id, extended = exportParams.extended, sort = exportParams.sort))
        }

    }


}
