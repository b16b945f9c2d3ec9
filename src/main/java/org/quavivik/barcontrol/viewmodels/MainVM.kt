/*
 * Keeps a progress flag that callers toggle by hand, sends single setting updates, and fetches
 * user settings into a replaying shared flow. Both use cases take a token and run on the view
 * model's scope, and flow errors go to handleError instead of reaching collect.
 */
package org.quavivik.barcontrol.viewmodels

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import org.quavivik.domain.model.params.UpdateUserSettingParams
import org.quavivik.domain.model.result.BaseResult
import org.quavivik.domain.model.result.UserSettingsResult
import org.quavivik.domain.usecase.BaseUseCase

class MainVM(
    private val updateUserSettingUC: BaseUseCase<Pair<String, UpdateUserSettingParams>, Flow<BaseResult>>,
    private val getUserSettingsUC: BaseUseCase<String, Flow<UserSettingsResult>>
) : BaseVM() {

    /**
     * Starts false, and only showProgress and hideProgress change it; the requests here never
     * touch it.
     */
    private val _showProgress = MutableStateFlow(false)
    val progress: StateFlow<Boolean> = _showProgress

    /**
     * The latest settings are replayed, so a collector that starts after the response still gets
     * them.
     */
    private val _userSettings = MutableSharedFlow<UserSettingsResult>(replay = 1)
    val userSettings: SharedFlow<UserSettingsResult> = _userSettings

    fun showProgress(){
        _showProgress.value = true
    }

    fun hideProgress(){
        _showProgress.value = false
    }

    fun updateUserSetting(token: String, key: String, value: Any) {
        viewModelScope.launch {
            // The value is sent as its toString form, so 5 becomes "5" and true becomes "true";
            // results are collected and dropped.
            updateUserSettingUC.invoke(token to UpdateUserSettingParams(key = key, value = value.toString()))
                .catch { handleError(it) }
                .collect { result ->
                }
        }
    }

    fun requestUserSettings(token: String) {
        // A reader that starts now waits for this request's answer, not an earlier one.
        _userSettings.resetReplayCache()
        viewModelScope.launch {
            getUserSettingsUC.invoke(token)
                .catch { handleError(it) }
                .collect { userSettings ->
                    _userSettings.emit(userSettings)
                }
        }
    }
}
