/*
 * Asks the remote API, with the given token, whether there are unseen ads, and emits only the
 * response's unseen flag once in a cold Flow.
 */
package org.quavivik.remote.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.quavivik.domain.repository.IHasUnseenAdsRepository
import org.quavivik.remote.api.ApiService

class HasUnseenAdsRepository(
    private val apiService: ApiService,
) : IHasUnseenAdsRepository {

    override suspend fun hasUnseenAds(token: String): Flow<Boolean> {
        return flow {
            emit(
                apiService.hasUnseenAds(token).unseen
            )
        }
    }
}
