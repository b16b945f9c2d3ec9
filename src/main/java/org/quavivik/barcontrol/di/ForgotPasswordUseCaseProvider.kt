/*
 * Koin definition for the forgot-password use case, which maps ForgotPassParams to a BaseResult
 * flow.
 */
package org.quavivik.barcontrol.di

import kotlinx.coroutines.flow.Flow
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import org.quavivik.domain.model.params.ForgotPassParams
import org.quavivik.domain.model.result.BaseResult
import org.quavivik.domain.usecase.BaseUseCase

internal object ForgotPasswordUseCaseProvider : (Scope, DefinitionParameters) -> BaseUseCase<ForgotPassParams, Flow<BaseResult>> {
    /**
     * Each call resolves a fresh lookup from the scope, and the passed DefinitionParameters are
     * ignored.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): BaseUseCase<ForgotPassParams, Flow<BaseResult>>
    = provideForgotPassword(
        scope.get()
    )
}
