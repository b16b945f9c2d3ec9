/*
 * Fetches a User for the stored token and keeps the latest one in a StateFlow, which reads null
 * until the use case emits. Errors thrown by the use case flow go to handleError, and the user is
 * left unchanged.
 */
package org.quavivik.barcontrol.viewmodels

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import org.quavivik.core.utils.PreferencesUtils
import org.quavivik.domain.model.User
import org.quavivik.domain.usecase.BaseUseCase

class ProfileVM(
    private val userUC: BaseUseCase<String, Flow<User>>
) : BaseVM() {

    private val _user = MutableStateFlow<User?>(null)
    val user: StateFlow<User?> = _user

    fun getUser(){
        viewModelScope.launch {
            val token = PreferencesUtils.getToken(sharedPreferences)

            userUC(token)
                .catch {
                    handleError(it)
                }
                .collect {
                    // StateFlow skips a value equal to the current one, so an unchanged User does
                    // not notify collectors again.
                    _user.value = it
                }
        }
    }
}
