/*
 * Holds whether unseen ads exist in a StateFlow for the UI to observe. requestHasUnseenAds passes
 * the stored token to the use case, copies each emitted value into that state, and hands any error
 * to handleError.
 */
package org.quavivik.barcontrol.viewmodels

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import org.quavivik.core.utils.PreferencesUtils
import org.quavivik.domain.usecase.BaseUseCase

class HomeVM(
    private val hasUnseenAdsBUC: BaseUseCase<String, Flow<Boolean>>
) : BaseVM() {

    /**
     * Starts false, so observers see no unseen ads until the first value arrives.
     */
    private val _hasUnseenAds = MutableStateFlow(false)
    val hasUnseenAds: StateFlow<Boolean> = _hasUnseenAds

    fun requestHasUnseenAds() {
        viewModelScope.launch {
            hasUnseenAdsBUC(
                PreferencesUtils.getToken(sharedPreferences)
            )
                .catch { handleError(it) }
                .collect { _hasUnseenAds.value = it }
        }
    }
}
