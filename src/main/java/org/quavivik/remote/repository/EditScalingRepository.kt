/*
 * Bridges the scaling-edit domain contract to the remote API, giving one cold flow per request
 * that emits the server's BaseResult.
 */
package org.quavivik.remote.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.quavivik.domain.model.params.EditScalingParams
import org.quavivik.domain.model.result.BaseResult
import org.quavivik.domain.repository.IEditScalingRepository
import org.quavivik.remote.api.ApiService

internal class EditScalingRepository(
    private val apiService: ApiService
): IEditScalingRepository {

    override suspend fun editScaling(params: EditScalingParams): Flow<BaseResult> = flow {
        // clientGoodId from the params is passed as the id, the same params object is sent as the
        // request data, and its token is used as the bearer token.
        emit(apiService.editScaling(id = params.clientGoodId, params = params , bearerToken = params.token))
    }
}
