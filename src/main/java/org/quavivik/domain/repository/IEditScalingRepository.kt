/*
 * Declares a suspending call that takes EditScalingParams and returns a Flow of BaseResult, like
 * the other edit contracts.
 */
package org.quavivik.domain.repository

import kotlinx.coroutines.flow.Flow
import org.quavivik.domain.model.params.EditScalingParams
import org.quavivik.domain.model.result.BaseResult

interface IEditScalingRepository {

    suspend fun editScaling(params: EditScalingParams): Flow<BaseResult>

}
