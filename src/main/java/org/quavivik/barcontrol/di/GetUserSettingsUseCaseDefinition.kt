/*
 * Gives Koin the user-settings use case, which takes a String and yields a Flow of
 * UserSettingsResult. It is built on the IGetUserSettingsRepository found in the scope.
 */
package org.quavivik.barcontrol.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import org.quavivik.domain.model.result.UserSettingsResult
import org.quavivik.domain.repository.IGetUserSettingsRepository
import org.quavivik.domain.usecase.BaseUseCase
import kotlinx.coroutines.flow.Flow

internal object GetUserSettingsUseCaseDefinition :
    Function2<
            Scope,
            DefinitionParameters,
            BaseUseCase<String, Flow<UserSettingsResult>>> {

    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ): BaseUseCase<String, Flow<UserSettingsResult>> {

        // Fetched on every invocation, and the trailing parameters argument is not read. An
        // unbound repository makes Koin's get throw instead of returning null.
        val repository = scope.get<IGetUserSettingsRepository>()

        return provideGetUserSettingsUseCase(repository)
    }
}
