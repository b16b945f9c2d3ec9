/*
 * Declares a suspending reset call that takes ForgotPassParams and returns a Flow of BaseResult.
 */
package org.quavivik.domain.repository

import kotlinx.coroutines.flow.Flow
import org.quavivik.domain.model.params.ForgotPassParams
import org.quavivik.domain.model.result.BaseResult

interface IForgotPasswordRepository {
    suspend fun reset(params: ForgotPassParams): Flow<BaseResult>
}
