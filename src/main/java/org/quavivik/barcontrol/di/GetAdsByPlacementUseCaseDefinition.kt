/*
 * Supplies Koin with the use case that gets ads by placement. That use case maps a GetAdsBody to a
 * Flow of Ad lists through the repository resolved here.
 */
package org.quavivik.barcontrol.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import org.quavivik.domain.model.params.GetAdsBody
import org.quavivik.domain.model.result.Ad
import org.quavivik.domain.repository.IGetAdsForPlacementRepository
import org.quavivik.domain.usecase.BaseUseCase
import kotlinx.coroutines.flow.Flow

/**
 * Provide the get ads by placement use case Koin definition
 */
internal object GetAdsByPlacementUseCaseDefinition :
    Function2<Scope, DefinitionParameters, BaseUseCase<GetAdsBody, Flow<List<Ad>>>> {

    /**
     * Koin calls this with the scope that is resolving the use case. Because parameters is
     * ignored, values passed at injection time have no effect on the result.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): BaseUseCase<GetAdsBody, Flow<List<Ad>>> {

        val repository = scope.get<IGetAdsForPlacementRepository>()

        return provideGetAdsByPlacementUseCase(repository)
    }
}
