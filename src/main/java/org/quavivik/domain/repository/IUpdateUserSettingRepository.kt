/*
 * Declares a suspending user-setting update; the token is passed apart from the settings params,
 * and a BaseResult flow is returned.
 */
package org.quavivik.domain.repository

import kotlinx.coroutines.flow.Flow
import org.quavivik.domain.model.params.UpdateUserSettingParams
import org.quavivik.domain.model.result.BaseResult

interface IUpdateUserSettingRepository {
    suspend fun updateUserSetting(token: String, userSettingParams: UpdateUserSettingParams): Flow<BaseResult>
}
