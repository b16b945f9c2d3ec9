/*
 * Supplies the branches use case by fetching the branches repository from the dependency container
 * and handing it to provideBranches.
 */
package org.quavivik.barcontrol.di

import kotlinx.coroutines.flow.Flow
import org.koin.core.definition.Definition
import org.quavivik.domain.model.result.BranchesResult
import org.quavivik.domain.repository.IBranchesRepository
import org.quavivik.domain.usecase.BaseUseCase

val BranchesUseCaseDefinition: Definition<BaseUseCase<String, Flow<BranchesResult>>> = {
    provideBranches(get<IBranchesRepository>())
}
