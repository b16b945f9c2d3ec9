/*
 * Gets user settings for a string argument by forwarding it unchanged to the repository and
 * returning that Flow of UserSettingsResult without collecting or mapping it.
 */
package org.quavivik.domain.usecase

import kotlinx.coroutines.flow.Flow
import org.quavivik.domain.model.result.UserSettingsResult
import org.quavivik.domain.repository.IGetUserSettingsRepository

class GetUserSettingsUC(private val getUserSettingsRepository: IGetUserSettingsRepository) :
    BaseUseCase<String, Flow<UserSettingsResult>> {

    override suspend fun invoke(params:String): Flow<UserSettingsResult> {
        return getUserSettingsRepository.getUserSettings(params)
    }
}
