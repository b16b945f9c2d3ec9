/*
 * Supplies the good-types use case, which takes GoodTypesParams and returns a Flow of results, by
 * resolving the good-types repository and passing it to provideGetGoodTypes.
 */
package org.quavivik.barcontrol.di

import kotlinx.coroutines.flow.Flow
import org.koin.core.definition.Definition
import org.quavivik.domain.model.params.GoodTypesParams
import org.quavivik.domain.model.result.GoodTypesResult
import org.quavivik.domain.repository.IGoodTypesRepository
import org.quavivik.domain.usecase.BaseUseCase

val GoodTypesUseCaseDefinition: Definition<BaseUseCase<GoodTypesParams, Flow<GoodTypesResult>>> = {
    provideGetGoodTypes(get<IGoodTypesRepository>())
}
