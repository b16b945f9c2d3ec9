/*
 * Declares a suspending changelog call that takes ChangeLogParams and returns a Flow emitting
 * whole lists of ChangelogResultItem.
 */
package org.quavivik.domain.repository

import kotlinx.coroutines.flow.Flow
import org.quavivik.domain.model.params.ChangeLogParams
import org.quavivik.domain.model.result.changelog.ChangelogResultItem

interface IChangeLogRepository {
    suspend fun changeLog(params: ChangeLogParams): Flow<List<ChangelogResultItem>>
}
