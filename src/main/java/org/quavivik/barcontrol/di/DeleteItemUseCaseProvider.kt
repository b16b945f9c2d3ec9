package org.quavivik.barcontrol.di

import kotlinx.coroutines.flow.Flow
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import org.quavivik.domain.model.params.DetailsParams
import org.quavivik.domain.model.result.BaseResult
import org.quavivik.domain.usecase.BaseUseCase

internal object DeleteItemUseCaseProvider : (Scope, DefinitionParameters) -> BaseUseCase<DetailsParams, Flow<BaseResult>>{
    /**
     * The dependency type is inferred from provideDeleteItem's parameter. Koin fails here if the
     * scope has no definition for it.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): BaseUseCase<DetailsParams, Flow<BaseResult>>
    = provideDeleteItem(
        scope.get()
    )
}
