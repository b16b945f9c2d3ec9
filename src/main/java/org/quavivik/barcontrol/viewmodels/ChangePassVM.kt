/*
 * Submits a password change with the stored token attached and exposes each emitted result as a
 * state flow that stays null until the first result arrives.
 */
package org.quavivik.barcontrol.viewmodels

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import org.quavivik.core.utils.PreferencesUtils
import org.quavivik.domain.model.params.ChangePassParams
import org.quavivik.domain.model.result.BaseResult
import org.quavivik.domain.usecase.BaseUseCase

class ChangePassVM(
    private var changePassUC: BaseUseCase<ChangePassParams, Flow<BaseResult>>
) : BaseVM() {
    private val _response = MutableStateFlow<BaseResult?>(null)
    val response: StateFlow<BaseResult?>
        get() = _response

    fun changePassword(params: ChangePassParams) {
        // Mutates the caller's params object, overwriting any token it already carried.
        params.token = PreferencesUtils.getToken(sharedPreferences)
        viewModelScope.launch {
            // Upstream errors go to handleError and never reach response.
            changePassUC(params)
                .catch({ handleError(it) })
                .collect { _response.value = it }
        }
    }
}
