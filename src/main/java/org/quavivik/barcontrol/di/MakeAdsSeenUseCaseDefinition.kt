/*
 * Koin definition for the make-ads-seen use case, which takes a MakeAdsSeenBody and reports a Flow
 * of BaseResult. It is built on the IMakeAdsSeenRepository registered in the resolving scope.
 */
package org.quavivik.barcontrol.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import org.quavivik.domain.model.params.MakeAdsSeenBody
import org.quavivik.domain.model.result.BaseResult
import org.quavivik.domain.repository.IMakeAdsSeenRepository
import org.quavivik.domain.usecase.BaseUseCase
import kotlinx.coroutines.flow.Flow

/**
 * Provide the make ads seen use case Koin definition
 */
internal object MakeAdsSeenUseCaseDefinition :
    Function2<Scope, DefinitionParameters, BaseUseCase<MakeAdsSeenBody, Flow<BaseResult>>> {

    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): BaseUseCase<MakeAdsSeenBody, Flow<BaseResult>> {

        // Fetched inside invoke, so this object holds no repository of its own. Koin's get throws
        // if the binding is absent.
        val repository = scope.get<IMakeAdsSeenRepository>()

        return provideMakeAdsSeenUseCase(repository)
    }
}
