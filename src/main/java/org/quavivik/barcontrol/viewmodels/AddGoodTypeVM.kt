/*
 * Runs the create and edit use cases for a good type in viewModelScope and turns their results
 * into two boolean StateFlows for the UI. Each value a use case emits sets its flag to true, while
 * an error goes to the inherited handleError and leaves the flag as it was.
 */
package org.quavivik.barcontrol.viewmodels

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import org.quavivik.domain.model.params.goodTypeParams.CreateGoodTypeParams
import org.quavivik.domain.model.params.goodTypeParams.EditGoodTypeParams
import org.quavivik.domain.usecase.BaseUseCase

class AddGoodTypeVM(
    private val createGoodTypeBaseUseCase: BaseUseCase<CreateGoodTypeParams, Flow<Unit>>,
    private val goodTypeEditBaseUseCase: BaseUseCase<EditGoodTypeParams, Flow<Unit>>) : BaseVM() {

    private val _success = MutableStateFlow(false)
    val success: StateFlow<Boolean> = _success

    private val _edit = MutableStateFlow(false)
    val edit: StateFlow<Boolean> = _edit

    fun changeSuccess(isSuccess:Boolean){
        _success.value = isSuccess
    }
    /**
     * Callers reset a flag to false after reacting to it, because a StateFlow skips a value equal
     * to its current one, so a second true would not reach collectors again.
     */
    fun changeEdit(isSuccess:Boolean){
        _edit.value = isSuccess
    }

    fun createGoodType(params: CreateGoodTypeParams): Job = viewModelScope.launch {
        createGoodTypeBaseUseCase.invoke(params)
            .catch { handleError(it) }
            .collect {
            _success.value = true
            }
    }

    fun editGoodType(params: EditGoodTypeParams): Job = viewModelScope.launch {
        goodTypeEditBaseUseCase.invoke(params)
            .catch { handleError(it) }
            .collect {
            _edit.value = true
            }
    }
}
