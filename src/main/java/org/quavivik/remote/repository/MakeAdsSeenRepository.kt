/*
 * Marks ads as seen through the remote API and emits the returned BaseResult once in a cold Flow.
 */
package org.quavivik.remote.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.quavivik.domain.model.params.MakeAdsSeenBody
import org.quavivik.domain.model.result.BaseResult
import org.quavivik.domain.repository.IMakeAdsSeenRepository
import org.quavivik.remote.api.ApiService
import org.quavivik.remote.util.Mapper

class MakeAdsSeenRepository(
    private val apiService: ApiService,
) : IMakeAdsSeenRepository {

    override suspend fun makeAdsSeen(body: MakeAdsSeenBody): Flow<BaseResult> {
        return flow {
            // The token is passed separately as the bearer argument, and the body is converted
            // with Mapper's toData before it is sent.
            emit(
                apiService.makeAdsSeen(
                    bearerToken = body.token,
                    body = with(Mapper) { body.toData() }
                )
            )
        }
    }
}
