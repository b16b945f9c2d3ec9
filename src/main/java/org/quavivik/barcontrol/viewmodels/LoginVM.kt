/*
 * Runs the login use case on the view model's scope and exposes its latest result as a state flow,
 * which stays null until a first result arrives.
 */
package org.quavivik.barcontrol.viewmodels

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import org.quavivik.domain.model.params.LoginParams
import org.quavivik.domain.model.result.LoginResult
import org.quavivik.domain.usecase.BaseUseCase

class LoginVM(
    private var loginBaseUseCase: BaseUseCase<LoginParams, Flow<LoginResult>>,
) : BaseVM() {

    private val _login = MutableStateFlow<LoginResult?>(null)
    val login: StateFlow<LoginResult?> = _login

    fun login(params: LoginParams) {
        viewModelScope.launch {
            // Each call starts its own collection, so results from overlapping calls all write the
            // same state and the last one wins; a failure goes to handleError and leaves the state
            // unchanged.
            loginBaseUseCase.invoke(params)
                .catch { handleError(it) }
                .collect { result ->
                    _login.value = result
                }
        }
    }
}
