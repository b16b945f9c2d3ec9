/*
 * Supplies Koin with the has-unseen-ads use case, which maps a String to a Flow of Boolean. It is
 * built on the IHasUnseenAdsRepository from the scope.
 */
package org.quavivik.barcontrol.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import org.quavivik.domain.repository.IHasUnseenAdsRepository
import org.quavivik.domain.usecase.BaseUseCase
import kotlinx.coroutines.flow.Flow

/**
 * Provide the has unseen ads use case Koin definition
 */
internal object HasUnseenAdsUseCaseDefinition :
    Function2<Scope, DefinitionParameters, BaseUseCase<String, Flow<Boolean>>> {

    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): BaseUseCase<String, Flow<Boolean>> {

        // Looked up anew each time Koin invokes this definition. The parameters argument is never
        // read.
        val repository = scope.get<IHasUnseenAdsRepository>()

        return provideHasUnseenAdsUseCase(repository)
    }
}
