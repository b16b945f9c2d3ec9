/*
 * Declares a suspending call that takes a token string and returns a Flow of Boolean.
 */
package org.quavivik.domain.repository

import kotlinx.coroutines.flow.Flow

interface IHasUnseenAdsRepository {
    suspend fun hasUnseenAds(
        token: String
    ): Flow<Boolean>
}
