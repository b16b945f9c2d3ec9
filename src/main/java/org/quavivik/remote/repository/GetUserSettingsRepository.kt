/*
 * Fetches the user's settings as a flow with one value.
 */
package org.quavivik.remote.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import org.quavivik.domain.model.result.UserSettingsResult
import org.quavivik.domain.repository.IGetUserSettingsRepository
import org.quavivik.remote.api.ApiService

class GetUserSettingsRepository(
    private val apiService: ApiService
) : IGetUserSettingsRepository {
    override suspend fun getUserSettings(token: String): Flow<UserSettingsResult> = flow {
        emit(apiService.getUserSettings(token))
    }.flowOn(Dispatchers.IO)
}
