/*
 * Exposes good creation as a cold flow that emits one API result per collection.
 */
package org.quavivik.remote.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.quavivik.domain.model.params.GoodParams
import org.quavivik.domain.model.result.CreateGoodResult
import org.quavivik.domain.repository.ICreateGoodRepository
import org.quavivik.remote.api.ApiService

class CreateGoodRepository(private val apiService: ApiService) : ICreateGoodRepository {
    override suspend fun createGood(params: GoodParams): Flow<CreateGoodResult> = flow {
        // The token is read from params and also passed separately alongside them.
        emit(apiService.createGood(params, params.token))
    }
}
