/*
 * Fetches ads for one placement from the remote API and maps the raw response into domain Ad
 * objects, emitting them as a single list.
 */
package org.quavivik.remote.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.quavivik.domain.model.params.GetAdsBody
import org.quavivik.domain.model.result.Ad
import org.quavivik.domain.repository.IGetAdsForPlacementRepository
import org.quavivik.remote.api.ApiService
import org.quavivik.remote.util.Mapper

internal class GetAdsForPlacementRepository(
    private val apiService: ApiService
): IGetAdsForPlacementRepository {

    override suspend fun getAdsForPlacement(body: GetAdsBody):
            Flow<List<Ad>> =
        flow {
            val response = with(Mapper) {
                apiService.getAds(
                    bearerToken = body.token,
                    type = body.adPlacement.getKey()
                ).toDomain()
            }
            // A single emission; if the call or the mapping throws, the error reaches the
            // collector and nothing is emitted.
            emit(response)
        }
}
