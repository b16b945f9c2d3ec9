/*
 * Declares the suspending source of scaling results for a good, fetched one page at a time.
 */
package org.quavivik.domain.repository

import kotlinx.coroutines.flow.Flow
import org.quavivik.domain.model.ScalingResult

interface IScalingRepository {
    suspend fun getScalings(
        id: String,
        clientGoodId: String,
        token: String,
        page: Int
    ): Flow<ScalingResult>
}
