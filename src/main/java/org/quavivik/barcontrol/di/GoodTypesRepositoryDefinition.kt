/*
 * Koin definition lambda producing the remote good-types repository backed by ApiService.
 */
package org.quavivik.barcontrol.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import org.quavivik.domain.repository.IGoodTypesRepository
import org.quavivik.remote.api.ApiService
import org.quavivik.remote.repository.GoodTypesRepository

/**
 * Returning the domain interface keeps the remote implementation type out of the lambda's
 * signature.
 */
val GoodTypesRepositoryDefinition: Scope.(DefinitionParameters) -> IGoodTypesRepository =
    {
        GoodTypesRepository(get<ApiService>())
    }
