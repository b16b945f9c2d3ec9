/*
 * Builds the remote branches repository for Koin from the scope's ApiService.
 */
package org.quavivik.barcontrol.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import org.quavivik.domain.repository.IBranchesRepository
import org.quavivik.remote.api.ApiService
import org.quavivik.remote.repository.BranchesRepository

/**
 * Parameters are ignored, and resolution fails when the scope holds no ApiService.
 */
val BranchesRepositoryDefinition: Scope.(DefinitionParameters) -> IBranchesRepository =
    {
        BranchesRepository(get<ApiService>())
    }
