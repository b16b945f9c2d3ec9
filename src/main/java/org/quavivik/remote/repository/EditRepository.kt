/*
 * Adapts the domain edit contract to the remote API: edit wraps one apiService.edit call in a cold
 * flow, sending the params' token as the bearer token together with the full params.
 */
package org.quavivik.remote.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.quavivik.domain.model.params.EditParams
import org.quavivik.domain.model.result.BaseResult
import org.quavivik.domain.repository.IEditRepository
import org.quavivik.remote.api.ApiService

internal class EditRepository(
    private val apiService: ApiService

): IEditRepository {

    override suspend fun edit(params: EditParams): Flow<BaseResult> {
        // The call runs only when the flow is collected, once per collection; an exception from
        // apiService reaches the collector and nothing is emitted.
        return flow {
            emit(apiService.edit(bearerToken = params.token, params = params))
        }
    }

}
