/*
 * Passes scanned codes to observers in two ways. A StateFlow holds the last code, or null, for any
 * later reader, and a replay-free SharedFlow delivers each code only to collectors active at the
 * time.
 */
package org.quavivik.barcontrol.viewmodels

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class ScannerVM: BaseVM() {

    private val _result = MutableStateFlow<String?>(null)
    val result: StateFlow<String?> = _result

    private val _resultShared = MutableSharedFlow<String>()
    val resultShared: SharedFlow<String> = _resultShared

    fun sentResult(code: String?){
        _result.value = code
    }

    fun sendSharedResult(code: String){
        viewModelScope.launch {
            // With no collectors, emit returns at once and the code is lost.
            _resultShared.emit(code)
        }
    }

}
