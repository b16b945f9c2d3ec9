/*
 * Starts a password reset: ForgotPassParams go unchanged to the repository's reset call, whose
 * BaseResult flow is returned to the caller.
 */
package org.quavivik.domain.usecase

import kotlinx.coroutines.flow.Flow
import org.quavivik.domain.model.params.ForgotPassParams
import org.quavivik.domain.model.result.BaseResult
import org.quavivik.domain.repository.IForgotPasswordRepository

class ForgotPasswordUseCase(
    private val repository: IForgotPasswordRepository
) : BaseUseCase<ForgotPassParams, Flow<BaseResult>> {

    override suspend operator fun invoke(params: ForgotPassParams): Flow<BaseResult> = repository.reset(params)
}
