/*
 * Builds the password-change use case for Koin by implementing the definition function type
 * directly. The type that scope.get() resolves comes from the parameter type of
 * provideChangePassword.
 */
package org.quavivik.barcontrol.di

import kotlinx.coroutines.flow.Flow
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import org.quavivik.domain.model.params.ChangePassParams
import org.quavivik.domain.model.result.BaseResult
import org.quavivik.domain.usecase.BaseUseCase

internal object ChangePasswordUseCaseProvider :
    (Scope, DefinitionParameters) -> BaseUseCase<ChangePassParams, Flow<BaseResult>> {
    /**
     * Injection-time parameters are not used, and a fresh resolution happens on every call.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): BaseUseCase<ChangePassParams, Flow<BaseResult>> =
        provideChangePassword(scope.get())
}
