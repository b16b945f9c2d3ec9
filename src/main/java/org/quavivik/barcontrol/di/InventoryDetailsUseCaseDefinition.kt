/*
 * Koin definition for the inventory details use case. invoke resolves IInventoryDetailsRepository
 * from the requesting scope and hands it to provideInventoryDetails, whose use case turns
 * DetailsParams into a Flow of InventoryDetails lists.
 */
package org.quavivik.barcontrol.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import org.quavivik.domain.model.InventoryDetails
import org.quavivik.domain.model.params.DetailsParams
import org.quavivik.domain.repository.IInventoryDetailsRepository
import org.quavivik.domain.usecase.BaseUseCase
import kotlinx.coroutines.flow.Flow

/**
 * Provide the inventory details use case Koin definition
 */
internal object InventoryDetailsUseCaseDefinition :
    Function2<Scope, DefinitionParameters, BaseUseCase<DetailsParams, Flow<List<InventoryDetails>>>> {

    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): BaseUseCase<DetailsParams, Flow<List<InventoryDetails>>> {

        // Koin's get throws when no IInventoryDetailsRepository is registered. A missing binding
        // therefore surfaces when this use case is injected, not when it runs.
        val repository = scope.get<IInventoryDetailsRepository>()

        return provideInventoryDetails(repository)
    }

}
