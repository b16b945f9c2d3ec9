/*
 * Gives Koin the inventory search use case. invoke takes ISearchInventoryRepository from the scope
 * and passes it to provideSearchInventoryUseCase, yielding a use case from
 * SearchInventoryDetailsParams to a Flow of InventoryDetails lists.
 */
package org.quavivik.barcontrol.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import org.quavivik.domain.model.InventoryDetails
import org.quavivik.domain.model.params.SearchInventoryDetailsParams
import org.quavivik.domain.repository.ISearchInventoryRepository
import org.quavivik.domain.usecase.BaseUseCase
import kotlinx.coroutines.flow.Flow

/**
 * Provide the search inventory use case Koin definition
 */
internal object SearchInventoryUseCaseDefinition :
    Function2<Scope,
            DefinitionParameters,
            BaseUseCase<SearchInventoryDetailsParams, Flow<List<InventoryDetails>>>> {

    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): BaseUseCase<SearchInventoryDetailsParams, Flow<List<InventoryDetails>>> {
        // The output type matches the inventory details definition, but this uses a separate
        // repository. If none is bound, Koin's get throws during injection.
        val repository = scope.get<ISearchInventoryRepository>()

        return provideSearchInventoryUseCase(repository)
    }
}
