/*
 * Koin definition for the user-setting update use case. Its input pairs a String with
 * UpdateUserSettingParams, and its output is a Flow of BaseResult.
 */
package org.quavivik.barcontrol.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import org.quavivik.domain.model.params.UpdateUserSettingParams
import org.quavivik.domain.model.result.BaseResult
import org.quavivik.domain.repository.IUpdateUserSettingRepository
import org.quavivik.domain.usecase.BaseUseCase
import kotlinx.coroutines.flow.Flow

/**
 * Provide the update user setting use case Koin definition
 */
internal object UpdateUserSettingUseCaseDefinition :
    Function2<Scope, DefinitionParameters, BaseUseCase<Pair<String, UpdateUserSettingParams>, Flow<BaseResult>>> {

    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): BaseUseCase<Pair<String, UpdateUserSettingParams>, Flow<BaseResult>> {
        // Taken from the resolving scope on each call, with parameters ignored. If
        // IUpdateUserSettingRepository has no binding, Koin's get throws and
        // provideUpdateUserSettingUseCase is never reached.
        val repository = scope.get<IUpdateUserSettingRepository>()

        return provideUpdateUserSettingUseCase(repository)
    }

}
