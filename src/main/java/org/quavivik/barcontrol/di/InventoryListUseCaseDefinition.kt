/*
 * Gives Koin the inventory list use case, which maps a String input to a Flow of
 * InventoryListResult through the IInventoryListRepository found in the scope.
 */
package org.quavivik.barcontrol.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import org.quavivik.domain.model.result.InventoryListResult
import org.quavivik.domain.repository.IInventoryListRepository
import org.quavivik.domain.usecase.BaseUseCase
import kotlinx.coroutines.flow.Flow

/**
 * Provide the inventory list use case Koin definition
 */
internal object InventoryListUseCaseDefinition :
    Function2<Scope, DefinitionParameters, BaseUseCase<String, Flow<InventoryListResult>>> {

    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): BaseUseCase<String, Flow<InventoryListResult>> {

        // Resolved anew whenever Koin invokes this definition, and the definition parameters are
        // ignored. An unbound repository makes get throw.
        val repository = scope.get<IInventoryListRepository>()

        return provideInventoryList(repository)
    }

}
