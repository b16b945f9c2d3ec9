/*
 * Koin definition that maps GoodTypeByIdParams straight to a GoodType, built on an
 * IGoodTypeByIdRepository from the scope. Every other definition in this package returns a Flow
 * instead.
 */
package org.quavivik.barcontrol.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import org.quavivik.domain.model.GoodType
import org.quavivik.domain.model.params.GoodTypeByIdParams
import org.quavivik.domain.repository.IGoodTypeByIdRepository
import org.quavivik.domain.usecase.BaseUseCase

internal object GoodByIdUseCaseDefinition :
    Function2<
            Scope,
            DefinitionParameters,
            BaseUseCase<GoodTypeByIdParams, GoodType>> {

    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ): BaseUseCase<GoodTypeByIdParams, GoodType> {

        // Koin's get throws rather than returning null when the repository is unbound. In that
        // case this definition fails at injection time.
        val repository = scope.get<IGoodTypeByIdRepository>()

        return provideGoodByIdUseCase(repository)
    }
}
