/*
 * Wraps the similar-scaling check as a Koin definition. invoke pulls the similar-scaling
 * repository from the given scope and passes it to provideCheckSimilarScalingUseCase, whose result
 * is returned as is.
 */
package org.quavivik.barcontrol.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import org.quavivik.domain.model.params.CheckSimilarScalingParams
import org.quavivik.domain.repository.ISimilarScalingRepository
import org.quavivik.domain.usecase.BaseUseCase
import kotlinx.coroutines.flow.Flow

/**
 * Provide the check similar scaling use case Koin definition
 */
internal object CheckSimilarScalingUseCaseDefinition :
    Function2<Scope, DefinitionParameters, BaseUseCase<CheckSimilarScalingParams, Flow<Boolean>>> {

    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): BaseUseCase<CheckSimilarScalingParams, Flow<Boolean>> {

        // Resolved from the caller's scope on every invocation, and the definition parameters are
        // never read. Koin's get throws if nothing is bound to ISimilarScalingRepository.
        val repository = scope.get<ISimilarScalingRepository>()

        return provideCheckSimilarScalingUseCase(repository)
    }

}
