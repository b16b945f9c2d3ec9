/*
 * Fetches changelog entries for ChangeLogParams by delegating to the changelog repository and
 * returning its list flow as is.
 */
package org.quavivik.domain.usecase

import kotlinx.coroutines.flow.Flow
import org.quavivik.domain.model.params.ChangeLogParams
import org.quavivik.domain.model.result.changelog.ChangelogResultItem
import org.quavivik.domain.repository.IChangeLogRepository

class ChangeLogUseCase(
    private val iChangeLogRepository: IChangeLogRepository
): BaseUseCase<ChangeLogParams,Flow<List<ChangelogResultItem>>> {
    /**
     * Each emission is a whole list of entries, not one item per emission.
     */
    override suspend operator fun invoke(params: ChangeLogParams): Flow<List<ChangelogResultItem>> {
        return iChangeLogRepository.changeLog(params)
    }
}
