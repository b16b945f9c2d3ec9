/*
 * Searches goods by name. It builds SearchGoodsParams from the name and the stored token, then
 * runs the use case on the IO dispatcher. Each returned Good is wrapped in GoodsItem.GoodType, in
 * the same order, and the list is emitted. Failures go to handleError.
 */
package org.quavivik.barcontrol.viewmodels

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.catch
import org.quavivik.barcontrol.features.goods.adapter.GoodsItem
import org.quavivik.core.utils.PreferencesUtils
import org.quavivik.domain.model.Good
import org.quavivik.domain.model.params.SearchGoodsParams
import org.quavivik.domain.usecase.BaseUseCase

class SearchGoodsVM(
    private val searchGoodsBUC: BaseUseCase<SearchGoodsParams, Flow<List<Good>>>
): BaseVM() {

    /**
     * With no replay, a list emitted while nothing collects is dropped.
     */
    private val _searchResult = MutableSharedFlow<List<GoodsItem.GoodType>>()
    val searchResult: SharedFlow<List<GoodsItem.GoodType>> = _searchResult

    fun search(name: String){
        // Each call starts its own coroutine, and earlier searches keep running.
        viewModelScope.launch(Dispatchers.IO) {
            val token = PreferencesUtils.getToken(sharedPreferences)
            val searchParams = SearchGoodsParams(name = name, token = token)

            searchGoodsBUC(searchParams)
                .catch { handleError(it) }
                .collect { list ->
                    _searchResult.emit(
                        list.map { good -> GoodsItem.GoodType(good) }
                    )
                }
        }
    }
}
