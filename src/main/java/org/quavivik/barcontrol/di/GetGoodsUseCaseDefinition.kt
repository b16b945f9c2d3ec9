/*
 * Koin definition for the get-goods use case, which turns GetGoodsParams into a Flow of Good lists
 * using an IGetGoodsRepository from the scope.
 */
package org.quavivik.barcontrol.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import org.quavivik.domain.model.Good
import org.quavivik.domain.model.params.GetGoodsParams
import org.quavivik.domain.repository.IGetGoodsRepository
import org.quavivik.domain.usecase.BaseUseCase
import kotlinx.coroutines.flow.Flow

/**
 * Provide the get goods use case Koin definition
 */
internal object GetGoodsUseCaseDefinition :
    Function2<Scope, DefinitionParameters, BaseUseCase<GetGoodsParams, Flow<List<Good>>>> {

    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): BaseUseCase<GetGoodsParams, Flow<List<Good>>> {

        // Resolution happens inside invoke, so the repository comes from whichever scope asks for
        // the use case. Koin's get throws when no IGetGoodsRepository is bound there.
        val repository = scope.get<IGetGoodsRepository>()

        return provideGetGoods(repository)
    }

}
