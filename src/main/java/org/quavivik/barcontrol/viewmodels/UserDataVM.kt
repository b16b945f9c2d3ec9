/*
 * Broadcasts User updates through a SharedFlow with no replay, so only collectors that are already
 * active receive them. updateUser returns without waiting for the emit.
 */
package org.quavivik.barcontrol.viewmodels

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import org.quavivik.domain.model.User

class UserDataVM: BaseVM() {
    private val _user = MutableSharedFlow<User>()
    val user: SharedFlow<User> = _user

    fun updateUser(user: User){
        viewModelScope.launch {
            _user.emit(user)
        }
    }
}
