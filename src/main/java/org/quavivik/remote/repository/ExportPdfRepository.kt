/*
 * Exposes the PDF export endpoint as a domain repository, emitting the single ExportFileResult
 * that apiService.exportPdf returns for the given export parameters.
 */
package org.quavivik.remote.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import org.quavivik.domain.model.params.ExportParams
import org.quavivik.domain.model.result.ExportFileResult
import org.quavivik.domain.repository.IExportPdfRepository
import org.quavivik.remote.api.ApiService

internal class ExportPdfRepository(
    private val apiService: ApiService
) : IExportPdfRepository {


    override suspend fun exportPdf(exportParams: ExportParams): Flow<ExportFileResult> {
        // flowOn(Dispatchers.IO) moves this block, including the network call, onto the IO
        // dispatcher, while the collector still receives the result in its own context; nothing
        // starts until collection.
        return  flow {
                emit(apiService.exportPdf(bearerToken = exportParams.token,  id = exportParams.id, extended = exportParams.extended, sort = exportParams.sort))
        }.flowOn(Dispatchers.IO)
    }
}
