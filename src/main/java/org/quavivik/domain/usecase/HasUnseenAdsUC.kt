/*
 * Asks the repository whether there are unseen ads for the given string and returns its Flow of
 * Boolean unchanged.
 */
package org.quavivik.domain.usecase

import kotlinx.coroutines.flow.Flow
import org.quavivik.domain.repository.IHasUnseenAdsRepository

class HasUnseenAdsUC(
    private val repository: IHasUnseenAdsRepository
) : BaseUseCase<String, Flow<Boolean>> {
    override suspend fun invoke(params: String): Flow<Boolean> {
        return repository.hasUnseenAds(params)
    }
}
