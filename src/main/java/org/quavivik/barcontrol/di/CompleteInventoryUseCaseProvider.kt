/*
 * Koin definition for the complete-inventory use case, which takes DetailsParams and returns a
 * BaseResult flow.
 */
package org.quavivik.barcontrol.di

import kotlinx.coroutines.flow.Flow
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import org.quavivik.domain.model.params.DetailsParams
import org.quavivik.domain.model.result.BaseResult
import org.quavivik.domain.usecase.BaseUseCase

internal object CompleteInventoryUseCaseProvider : (Scope, DefinitionParameters) -> BaseUseCase<DetailsParams, Flow<BaseResult>> {
    /**
     * The single dependency is looked up in the scope on each call, and Koin throws during
     * injection if nothing is bound for it.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters)
            : BaseUseCase<DetailsParams, Flow<BaseResult>> = provideCompleteInventory(
        scope.get()
    )
}
