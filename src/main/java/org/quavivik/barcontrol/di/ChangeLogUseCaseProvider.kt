/*
 * Hands Koin the change-log use case. The object is itself the definition function, so each call
 * resolves one dependency from the scope and passes it to provideChangeLogUseCase.
 */
package org.quavivik.barcontrol.di

import kotlinx.coroutines.flow.Flow
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import org.quavivik.domain.model.params.ChangeLogParams
import org.quavivik.domain.model.result.changelog.ChangelogResultItem
import org.quavivik.domain.usecase.BaseUseCase

internal object ChangeLogUseCaseProvider
    : (Scope, DefinitionParameters) -> BaseUseCase<ChangeLogParams, Flow<List<ChangelogResultItem>>> {
    // The DefinitionParameters are ignored, so values passed at injection time have no effect
    // here.
    override fun invoke(scope: Scope, params: DefinitionParameters)
            : BaseUseCase<ChangeLogParams, Flow<List<ChangelogResultItem>>> = provideChangeLogUseCase(
        scope.get()
    )
}
