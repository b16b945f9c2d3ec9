/*
 * Declares a suspending call that takes a GetAdsBody and returns a Flow that emits whole lists of
 * Ad.
 */
package org.quavivik.domain.repository

import kotlinx.coroutines.flow.Flow
import org.quavivik.domain.model.params.GetAdsBody
import org.quavivik.domain.model.result.Ad

interface IGetAdsForPlacementRepository {
    suspend fun getAdsForPlacement(
        body: GetAdsBody
    ): Flow<List<Ad>>
}
