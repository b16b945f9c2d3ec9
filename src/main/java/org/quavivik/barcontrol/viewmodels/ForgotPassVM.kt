/*
 * Runs a password-reset use case and exposes each result it emits through a read-only state flow.
 * Errors raised by that flow go to handleError and are not stored in that state.
 */
package org.quavivik.barcontrol.viewmodels

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import org.quavivik.domain.model.params.ForgotPassParams
import org.quavivik.domain.model.result.BaseResult
import org.quavivik.domain.usecase.BaseUseCase

class ForgotPassVM(
    private val useCase: BaseUseCase<ForgotPassParams, Flow<BaseResult>>,
) : BaseVM() {
    /**
     * Starts as null, so observers can tell that no reset result has arrived yet.
     */
    private val _reset = MutableStateFlow<BaseResult?>(null)
    val reset: StateFlow<BaseResult?> = _reset

    fun resetPassword(params: ForgotPassParams) {
        viewModelScope.launch {
            useCase.invoke(params)
                .catch { handleError(it) }
                .collect {
                    _reset.value = it
                }
        }
    }
}
