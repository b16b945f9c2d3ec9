/*
 * Koin definition for the goods search use case, which maps SearchGoodsParams to a Flow of Good
 * lists. The output type matches the get-goods definition, but this one is backed by
 * ISearchGoodsRepository.
 */
package org.quavivik.barcontrol.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import org.quavivik.domain.model.Good
import org.quavivik.domain.model.params.SearchGoodsParams
import org.quavivik.domain.repository.ISearchGoodsRepository
import org.quavivik.domain.usecase.BaseUseCase
import kotlinx.coroutines.flow.Flow

/**
 * Provide the search goods use case Koin definition
 */
internal object SearchGoodsUseCaseDefinition : Function2<Scope, DefinitionParameters, BaseUseCase<SearchGoodsParams, Flow<List<Good>>>> {

    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): BaseUseCase<SearchGoodsParams, Flow<List<Good>>> {

        // Resolved on each invocation from the asking scope, and parameters is not read. Koin's
        // get throws when the repository is unbound.
        val repository = scope.get<ISearchGoodsRepository>()

        return provideSearchGoodUseCase(repository)
    }

}
