/*
 * Serves Koin as the definition for the create-good use case, which takes GoodParams and yields a
 * Flow of CreateGoodResult. It needs an ICreateGoodRepository already registered in the resolving
 * scope.
 */
package org.quavivik.barcontrol.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import org.quavivik.domain.model.params.GoodParams
import org.quavivik.domain.model.result.CreateGoodResult
import org.quavivik.domain.repository.ICreateGoodRepository
import org.quavivik.domain.usecase.BaseUseCase
import kotlinx.coroutines.flow.Flow

/**
 * Provide the create good use case Koin definition
 */
internal object CreateGoodUseCaseDefinition :
    Function2<Scope, DefinitionParameters, BaseUseCase<GoodParams, Flow<CreateGoodResult>>> {

    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): BaseUseCase<GoodParams, Flow<CreateGoodResult>> {

        // Looked up on each call rather than held in the object, so this object keeps no fields. A
        // missing binding makes get throw before provideCreateGood runs.
        val repository = scope.get<ICreateGoodRepository>()

        return provideCreateGood(repository)
    }

}
