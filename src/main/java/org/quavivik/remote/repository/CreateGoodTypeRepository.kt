/*
 * Creates a good type through the API and signals success with a single Unit emission.
 */
package org.quavivik.remote.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import org.quavivik.domain.model.params.goodTypeParams.CreateGoodTypeParams
import org.quavivik.domain.repository.ICreateGoodTypeRepository
import org.quavivik.remote.api.ApiService

class CreateGoodTypeRepository(private val apiService: ApiService) : ICreateGoodTypeRepository {
    override suspend fun createGoodType(params: CreateGoodTypeParams): Flow<Unit> = flow {
        // The API's return value is discarded, and Unit is emitted only if this call returns
        // without throwing.
        apiService.createGoodType(params.token, params.goodTypeParams)
        emit(Unit)
    }.flowOn(Dispatchers.IO)
}
