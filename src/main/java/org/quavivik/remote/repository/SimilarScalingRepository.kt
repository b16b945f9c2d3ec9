/*
 * Asks the remote API whether a similar scaling exists, and emits only the response's existence
 * flag.
 */
package org.quavivik.remote.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.quavivik.domain.model.params.CheckSimilarScalingParams
import org.quavivik.domain.repository.ISimilarScalingRepository
import org.quavivik.remote.api.ApiService
import org.quavivik.remote.util.Mapper.toData

class SimilarScalingRepository(
    private val apiService: ApiService,
) : ISimilarScalingRepository {

    override fun isSimilarScalingAdded(params: CheckSimilarScalingParams): Flow<Boolean> {
        // The body is built at call time, not on collection, so repeated collections resend the
        // same body.
        val requestBody = params.toData()
        return flow {
            emit(apiService.checkExistence(params.token, requestBody).exists)
        }
    }
}
