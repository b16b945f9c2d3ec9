/*
 * Suspends with a token string and returns a Flow of BranchesResult.
 */
package org.quavivik.domain.repository

import kotlinx.coroutines.flow.Flow
import org.quavivik.domain.model.result.BranchesResult

interface IBranchesRepository {
    suspend fun getBranches(token: String): Flow<BranchesResult>
}
