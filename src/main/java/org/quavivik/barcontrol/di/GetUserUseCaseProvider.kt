/*
 * Supplies a use case that takes a plain String input and returns a Flow of User. Its one
 * dependency is resolved from the Koin scope.
 */
package org.quavivik.barcontrol.di

import kotlinx.coroutines.flow.Flow
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import org.quavivik.domain.model.User
import org.quavivik.domain.usecase.BaseUseCase

internal object GetUserUseCaseProvider : (Scope, DefinitionParameters) -> BaseUseCase<String, Flow<User>> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): BaseUseCase<String, Flow<User>> =
        provideGetUser(scope.get())
}
