/*
 * Declares a suspending edit call that takes EditParams and returns a Flow of BaseResult.
 */
package org.quavivik.domain.repository

import kotlinx.coroutines.flow.Flow
import org.quavivik.domain.model.params.EditParams
import org.quavivik.domain.model.result.BaseResult

interface IEditRepository {
    suspend fun edit(params: EditParams): Flow<BaseResult>
}
