/*
 * Declares a suspending call that takes a token string and returns a Flow of UserSettingsResult.
 */
package org.quavivik.domain.repository

import kotlinx.coroutines.flow.Flow
import org.quavivik.domain.model.result.UserSettingsResult

interface IGetUserSettingsRepository {
    suspend fun getUserSettings(token: String): Flow<UserSettingsResult>
}
