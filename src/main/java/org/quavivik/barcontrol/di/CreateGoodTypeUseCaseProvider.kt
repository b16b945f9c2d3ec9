/*
 * Definition function for the good-type creation use case. Its flow emits Unit, so callers learn
 * only that the operation produced an emission, not any data.
 */
package org.quavivik.barcontrol.di

import kotlinx.coroutines.flow.Flow
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import org.quavivik.domain.model.params.goodTypeParams.CreateGoodTypeParams
import org.quavivik.domain.usecase.BaseUseCase

internal object CreateGoodTypeUseCaseProvider : (Scope, DefinitionParameters) -> BaseUseCase<CreateGoodTypeParams, Flow<Unit>>{
    /**
     * The parameters are ignored, and the dependency type is inferred from
     * provideCreateGoodTypeUseCase.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): BaseUseCase<CreateGoodTypeParams, Flow<Unit>>
    = provideCreateGoodTypeUseCase(
        scope.get()
    )
}
