/*
 * Fetches branches for a session token by delegating to the branches repository.
 */
package org.quavivik.domain.usecase

import kotlinx.coroutines.flow.Flow
import org.quavivik.domain.model.result.BranchesResult
import org.quavivik.domain.repository.IBranchesRepository

class BranchesUC(
    private val repository: IBranchesRepository
) : BaseUseCase<String, Flow<BranchesResult>> {

    /**
     * Parameter is a bare String, so callers pass the token itself rather than a params object.
     */
    override suspend operator fun invoke(token: String): Flow<BranchesResult> = repository.getBranches(token)
}
