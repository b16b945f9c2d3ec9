/*
 * Supplies Koin with the scalings use case, which turns ScalingParams into a Flow of ScalingResult
 * via the IScalingRepository taken from the scope.
 */
package org.quavivik.barcontrol.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import org.quavivik.domain.model.ScalingResult
import org.quavivik.domain.model.params.ScalingParams
import org.quavivik.domain.repository.IScalingRepository
import org.quavivik.domain.usecase.BaseUseCase
import kotlinx.coroutines.flow.Flow

/**
 * Provide the scalings use case Koin definition
 */
internal object ScalingsUseCaseDefinition :
    Function2<Scope, DefinitionParameters, BaseUseCase<ScalingParams, Flow<ScalingResult>>> {

    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): BaseUseCase<ScalingParams, Flow<ScalingResult>> {

        // This is a different type from the ISimilarScalingRepository used by the similar-scaling
        // definition. A missing IScalingRepository binding makes get throw before provideScalings
        // is called.
        val repository = scope.get<IScalingRepository>()

        return provideScalings(repository)
    }

}
