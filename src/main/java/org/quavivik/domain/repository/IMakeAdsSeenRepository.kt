/*
 * Declares a suspending call that takes a MakeAdsSeenBody and returns a Flow of the shared
 * BaseResult type.
 */
package org.quavivik.domain.repository

import kotlinx.coroutines.flow.Flow
import org.quavivik.domain.model.params.MakeAdsSeenBody
import org.quavivik.domain.model.result.BaseResult

interface IMakeAdsSeenRepository {
    suspend fun makeAdsSeen(
        body: MakeAdsSeenBody
    ): Flow<BaseResult>
}
