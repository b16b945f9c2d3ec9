/*
 * Holds the state for a goods-type screen: the chosen measurement unit, a searchable list of types
 * and the selected type. The list loads once with an empty search when the view model is created,
 * and each later search replaces it. The selection can be set directly or fetched by id through a
 * second use case. Both fetches pass a token read from the inherited sharedPreferences.
 */
package org.quavivik.barcontrol.viewmodels

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import org.quavivik.core.utils.PreferencesUtils
import org.quavivik.domain.model.GoodType
import org.quavivik.domain.model.MeasurementUnit
import org.quavivik.domain.model.params.GoodTypeByIdParams
import org.quavivik.domain.model.params.GoodTypesParams
import org.quavivik.domain.model.result.GoodTypesResult
import org.quavivik.domain.usecase.BaseUseCase

/**
 * VM для работы с типами товара
 * */
class GoodTypeVM(
    private val goodTypesUC: BaseUseCase<GoodTypesParams, Flow<GoodTypesResult>>,
    private val goodTypeByIdUC: BaseUseCase<GoodTypeByIdParams, GoodType>,
) : BaseVM() {
    // единица измерения
    private val _measurement = MutableStateFlow<MeasurementUnit>(MeasurementUnit.Milliliter)
    val measurement: StateFlow<MeasurementUnit> = _measurement

    // список типов
    private val _types = MutableStateFlow<GoodTypesResult?>(null)
    val types: StateFlow<GoodTypesResult?> = _types

    // выбранный тип товара
    private val _selectedGood = MutableStateFlow<GoodType?>(null)
    val selectedGood: StateFlow<GoodType?> = _selectedGood

    init {
        loadTypes("")
    }

    fun setMeasurementUnit(measurement: MeasurementUnit) {
        _measurement.value = measurement
    }

    fun selectGoodTypeById(id: Long) {
        viewModelScope.launch {
            val data = goodTypeByIdUC(
                GoodTypeByIdParams(
                    id = id,
                    PreferencesUtils.getToken(sharedPreferences),
                )
            )
            // Overwrites any selection, including one made through setSelectedGood, once the fetch
            // returns.
            _selectedGood.value = data
        }
    }

    fun loadTypes(search: String) {
        viewModelScope.launch {
            // The search is trimmed, so " beer " is sent as "beer". Each emitted result replaces
            // the whole list.
            goodTypesUC(
                GoodTypesParams(
                    search.trim(),
                    PreferencesUtils.getToken(sharedPreferences)
                )
            ).catch { handleError(it) }
                .collect {
                    _types.value = it
                }
        }
    }

    fun setSelectedGood(data: GoodType?) {
        _selectedGood.value = data
    }

    fun clearType() {
        // Returns the list to null, the same state it has before the first load completes.
        _types.value = null
    }
}
