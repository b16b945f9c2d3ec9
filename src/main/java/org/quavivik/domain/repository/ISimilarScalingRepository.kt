/*
 * Declares a non-suspending check, returned as a Boolean flow, for an existing similar scaling.
 */
package org.quavivik.domain.repository

import kotlinx.coroutines.flow.Flow
import org.quavivik.domain.model.params.CheckSimilarScalingParams

interface ISimilarScalingRepository {
    fun isSimilarScalingAdded(params: CheckSimilarScalingParams): Flow<Boolean>
}
