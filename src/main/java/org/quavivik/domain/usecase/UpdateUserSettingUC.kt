/*
 * Updates a user setting from a Pair whose first element is a string and whose second is the
 * UpdateUserSettingParams; the use case passes them to the repository as two separate arguments
 * and returns its Flow of BaseResult unchanged.
 */
package org.quavivik.domain.usecase

import kotlinx.coroutines.flow.Flow
import org.quavivik.domain.model.params.UpdateUserSettingParams
import org.quavivik.domain.model.result.BaseResult
import org.quavivik.domain.repository.IUpdateUserSettingRepository

class UpdateUserSettingUC(private val updateUserSettingRepository: IUpdateUserSettingRepository) :
    BaseUseCase<Pair<String, UpdateUserSettingParams>, Flow<BaseResult>> {

    override suspend operator fun invoke(params: Pair<String, UpdateUserSettingParams>): Flow<BaseResult> {
        return updateUserSettingRepository.updateUserSetting(params.first, params.second)
    }

}
