/*
 * Supplies Koin with a remote CreateGoodRepository wired to the scope's ApiService.
 */
package org.quavivik.barcontrol.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import org.quavivik.domain.repository.ICreateGoodRepository
import org.quavivik.remote.api.ApiService
import org.quavivik.remote.repository.CreateGoodRepository

/**
 * Any definition parameters are ignored, and only ApiService is pulled from the scope.
 */
val CreateGoodRepositoryDefinition: Scope.(DefinitionParameters) -> ICreateGoodRepository =
    {
        CreateGoodRepository(get<ApiService>())
    }
