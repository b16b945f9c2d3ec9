/*
 * Koin definition for the scaling-edit use case, which maps EditScalingParams to a BaseResult
 * flow.
 */
package org.quavivik.barcontrol.di

import kotlinx.coroutines.flow.Flow
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import org.quavivik.domain.model.params.EditScalingParams
import org.quavivik.domain.model.result.BaseResult
import org.quavivik.domain.usecase.BaseUseCase

internal object EditScalingUseCaseProvider
    : (Scope, DefinitionParameters) -> BaseUseCase<EditScalingParams, Flow<BaseResult>> {
    // The argument type for scope.get() is inferred from provideEditScaling, so changing that
    // function's parameter changes what Koin must provide.
    override fun invoke(scope: Scope, params: DefinitionParameters): BaseUseCase<EditScalingParams, Flow<BaseResult>> =
        provideEditScaling(scope.get())
}
