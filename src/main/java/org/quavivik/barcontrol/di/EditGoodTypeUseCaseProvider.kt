/*
 * Definition function for the good-type edit use case. Like the creation provider, it returns a
 * Unit flow and ignores injection parameters.
 */
package org.quavivik.barcontrol.di

import kotlinx.coroutines.flow.Flow
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import org.quavivik.domain.model.params.goodTypeParams.EditGoodTypeParams
import org.quavivik.domain.usecase.BaseUseCase

/**
 * Resolution fails inside Koin if the scope lacks a binding for the provider's argument type.
 */
internal object EditGoodTypeUseCaseProvider : (Scope, DefinitionParameters) -> BaseUseCase<EditGoodTypeParams, Flow<Unit>>  {
    override fun invoke(scope: Scope, params: DefinitionParameters): BaseUseCase<EditGoodTypeParams, Flow<Unit>>
    = provideEditGoodTypeUseCase(
        scope.get()
    )
}
