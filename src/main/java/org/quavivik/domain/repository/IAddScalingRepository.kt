/*
 * Declares one suspending operation that takes AddScalingParams and delivers its AddScalingResult
 * through a Flow.
 */
package org.quavivik.domain.repository

import kotlinx.coroutines.flow.Flow
import org.quavivik.domain.model.params.AddScalingParams
import org.quavivik.domain.model.result.AddScalingResult

interface IAddScalingRepository {
    suspend fun addScaling(params: AddScalingParams): Flow<AddScalingResult>
}
