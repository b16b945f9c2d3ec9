/*
 * Builds the goods-screen list and the list of good types from use-case flows, and publishes both
 * through shared flows for the UI. On creation it runs an empty search and an empty type load. A
 * search combines the goods flow with ad flows for two fixed placements, each request carrying the
 * stored token. It places ad entries among the goods before emitting the list. Errors from every
 * flow are caught and passed to handleError from BaseVM.
 */
package org.quavivik.barcontrol.viewmodels

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import org.quavivik.barcontrol.features.goods.adapter.GoodsItem
import org.quavivik.core.utils.PreferencesUtils
import org.quavivik.domain.model.AdPlacement
import org.quavivik.domain.model.Good
import org.quavivik.domain.model.params.GetAdsBody
import org.quavivik.domain.model.params.GetGoodsParams
import org.quavivik.domain.model.params.GoodTypesParams
import org.quavivik.domain.model.result.Ad
import org.quavivik.domain.model.result.GoodTypesResult
import org.quavivik.domain.usecase.BaseUseCase

class GoodsVM(
    private val getGoods: BaseUseCase<GetGoodsParams, Flow<List<Good>>>,
    private val typeUseCase: BaseUseCase<GoodTypesParams, Flow<GoodTypesResult>>,
    private val getAdsByPlacementBUC: BaseUseCase<GetAdsBody, Flow<List<Ad>>>
) : BaseVM() {
    /**
     * Both shared flows are created with no replay, so a value reaches only the collectors
     * subscribed when it is emitted.
     */
    private val _goods = MutableSharedFlow<List<GoodsItem>>()
    val goods: SharedFlow<List<GoodsItem>> = _goods
    private val _types = MutableSharedFlow<GoodTypesResult>()
    val types: SharedFlow<GoodTypesResult> = _types

    init {
        searchGoods("")
        loadTypes("")
    }

    fun searchGoods(search: String) {
        viewModelScope.launch {
            val goodFlow =
                getGoods(GetGoodsParams(0, search.trim(), PreferencesUtils.getToken(sharedPreferences)))
                    .catch { handleError(it) }

            val ad3Flow =
                getAdsByPlacementBUC(GetAdsBody(PreferencesUtils.getToken(sharedPreferences), AdPlacement.GoodsList3rd))
                    .catch { handleError(it) }

            val ad5Flow =
                getAdsByPlacementBUC(GetAdsBody(PreferencesUtils.getToken(sharedPreferences), AdPlacement.GoodsList5th))
                    .catch { handleError(it) }

            // combine first emits once all three flows have emitted, then again on each later
            // emission, rebuilding the whole list each time. If a flow fails before emitting,
            // catch completes it empty, so nothing is emitted.
            combine(
                goodFlow,
                ad3Flow,
                ad5Flow
            ) { a, b, c -> Triple(a, b, c) }.collect { (a, b, c) ->
                val goodList = mutableListOf<GoodsItem>()
                goodList.addAll(a.map { GoodsItem.GoodType(it) })
                // Ads go after the 2nd and 4th goods, or at the end when there are too few goods
                if (b.isNotEmpty() && a.size >= 2) {
                    goodList.add(2, GoodsItem.AdType(b))
                } else if (b.isNotEmpty()) {
                    goodList.add(GoodsItem.AdType(b))
                }
                // Index 4 counts the ad already inserted at 2, so with five goods and both ads the
                // list is g0, g1, ad3, g2, ad5, g3, g4.
                if (c.isNotEmpty() && a.size >= 4) {
                    goodList.add(4, GoodsItem.AdType(c))
                } else if (c.isNotEmpty()) {
                    goodList.add(GoodsItem.AdType(c))
                }
                _goods.emit(goodList)
            }
        }
    }

    /**
     * Unlike searchGoods, the type search text is passed on without trimming.
     */
    fun loadTypes(search: String) {
        viewModelScope.launch {
            typeUseCase(GoodTypesParams(search, PreferencesUtils.getToken(sharedPreferences)))
                .catch { handleError(it) }
                .collect { _types.emit(it) }
        }
    }
}
