/*
 * Sends a user setting update to the remote API and emits the returned base result through a cold
 * flow.
 */
package org.quavivik.remote.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import org.quavivik.domain.model.params.UpdateUserSettingParams
import org.quavivik.domain.model.result.BaseResult
import org.quavivik.domain.repository.IUpdateUserSettingRepository
import org.quavivik.remote.api.ApiService

class UpdateUserSettingRepository(
    private val apiService: ApiService,
) : IUpdateUserSettingRepository {
    override suspend fun updateUserSetting(
        token: String, userSettingParams: UpdateUserSettingParams
    ): Flow<BaseResult> {
        // flowOn runs the request on the IO dispatcher while the collector keeps its own context,
        // and each collection sends one request.
        return flow {
            emit(apiService.updateUserSettings(bearerToken = token, params = userSettingParams))
        }.flowOn(Dispatchers.IO)
    }
}
