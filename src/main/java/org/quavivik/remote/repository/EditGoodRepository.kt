/*
 * Exposes good editing as a cold flow that emits the API's result for the given params.
 */
package org.quavivik.remote.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import org.quavivik.domain.model.params.GoodParams
import org.quavivik.domain.model.result.EditGoodResult
import org.quavivik.domain.repository.IEditGoodRepository
import org.quavivik.remote.api.ApiService

class EditGoodRepository(private val apiService: ApiService) : IEditGoodRepository {
    /**
     * flowOn runs the API call on Dispatchers.IO, and the collector receives the result in its own
     * context.
     */
    override suspend fun editGood(params: GoodParams): Flow<EditGoodResult> = flow {
        emit(apiService.editGood(params, params.token))
    }.flowOn(Dispatchers.IO)
}
