/*
 * Calls the API to add a scaling and wraps the outcome in a flow that emits one result.
 */
package org.quavivik.remote.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import org.quavivik.domain.model.params.AddScalingParams
import org.quavivik.domain.model.result.AddScalingResult
import org.quavivik.domain.repository.IAddScalingRepository
import org.quavivik.remote.api.ApiService

class AddScalingRepository(private val apiService: ApiService) : IAddScalingRepository {

    override suspend fun addScaling(params: AddScalingParams): Flow<AddScalingResult> = flow {
        val res = apiService.addScaling(params, params.token)
        // Only success comes from the response; weight, count and value are echoed back from the
        // request params.
        emit(
            AddScalingResult(
                res.success,
                params.weight,
                params.count,
                params.value
            )
        )
    }
}
