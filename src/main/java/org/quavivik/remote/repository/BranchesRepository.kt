/*
 * Fetches branches for a token and emits the API response unchanged as the flow's single value.
 */
package org.quavivik.remote.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import org.quavivik.domain.model.result.BranchesResult
import org.quavivik.domain.repository.IBranchesRepository
import org.quavivik.remote.api.ApiService

class BranchesRepository(private val apiService: ApiService) : IBranchesRepository {

    override suspend fun getBranches(token: String): Flow<BranchesResult> = flow {
        // The request runs again on each collection because flow builders are cold.
        emit(apiService.getBranches(token))
    }
}
