/*
 * Holds the ads for the advertisement-list placement and a loading flag as state flows for the UI
 * to observe. requestAds fetches the list with the stored token read through PreferencesUtils and
 * publishes each emitted list. It then reports those ads as seen through a second use case.
 * Failures from either use case go to handleError.
 */
package org.quavivik.barcontrol.viewmodels

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull

import org.quavivik.core.utils.PreferencesUtils
import org.quavivik.domain.model.AdPlacement
import org.quavivik.domain.model.params.GetAdsBody
import org.quavivik.domain.model.params.MakeAdsSeenBody
import org.quavivik.domain.model.result.Ad
import org.quavivik.domain.model.result.BaseResult
import org.quavivik.domain.usecase.BaseUseCase

class AdListVM(
    private val getAdsByPlacementBUC: BaseUseCase<GetAdsBody, Flow<List<Ad>>>,
    private val makeAdsSeenBUC: BaseUseCase<MakeAdsSeenBody, Flow<BaseResult>>
) : BaseVM() {

    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading

    /**
     * Starts empty, so observers see an empty list before any fetch delivers.
     */
    private val _ads = MutableStateFlow<List<Ad>>(listOf())
    val ads: StateFlow<List<Ad>> = _ads

    /**
     * Loading clears on the first emitted list or on a failure; every emitted list also reports its
     * ads as seen.
     */
    fun requestAds() {
        _loading.value = true
        // Each call launches a new collector and cancels none of the earlier ones, so repeated
        // calls can each write to ads.
        viewModelScope.launch {
            getAdsByPlacementBUC.invoke(
                GetAdsBody(
                    PreferencesUtils.getToken(sharedPreferences),
                    AdPlacement.AdvertisementList
                )
            ).catch { handleError(it); _loading.value = false }
                .collect {
                    _ads.value = it
                    _loading.value = false
                    // The seen report runs in its own coroutine, so collecting later lists does
                    // not wait for it; an empty list still invokes the use case with no ids.
                    makeAdsSeen(it.map { it.id })
                }
        }
    }

    private fun makeAdsSeen(adsIds: List<Long>) {
        viewModelScope.launch {
            // Only the first result is awaited, and it is discarded; after an error, handleError
            // runs and firstOrNull gets null.
            makeAdsSeenBUC.invoke(
                MakeAdsSeenBody(
                    PreferencesUtils.getToken(sharedPreferences),
                    adsIds
                )
            ).catch { handleError(it) }
                .firstOrNull()
        }
    }
}
