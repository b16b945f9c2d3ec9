/*
 * Loads scaling data, deletes items and fetches change logs through injected use cases, publishing
 * each outcome to observers as a StateFlow. Each state starts as null, meaning nothing has arrived
 * yet. loadData first requests page 0 to learn the total, then fetches the remaining pages in
 * parallel and publishes one merged ScalingResult. Every request uses the token read from
 * sharedPreferences, and any flow error goes to handleError.
 */
package org.quavivik.barcontrol.viewmodels

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull

import org.quavivik.core.utils.PreferencesUtils
import org.quavivik.domain.model.ScalingResult
import org.quavivik.domain.model.params.ChangeLogParams
import org.quavivik.domain.model.params.DetailsParams
import org.quavivik.domain.model.params.ScalingParams
import org.quavivik.domain.model.result.BaseResult
import org.quavivik.domain.model.result.changelog.ChangelogResultItem
import org.quavivik.domain.usecase.BaseUseCase

class ScalingsVM(
    private val useCase: BaseUseCase<ScalingParams, Flow<ScalingResult>>,
    private val delete: BaseUseCase<DetailsParams, Flow<BaseResult>>,
    private val changeLogBaseUseCase: BaseUseCase<ChangeLogParams, Flow<List<ChangelogResultItem>>>
) :
    BaseVM() {
    /**
     * Stays null until all pages are merged; total comes from page 0, while leftover, liters and
     * scalings add up every page.
     */
    private val _result = MutableStateFlow<ScalingResult?>(null)
    val result: StateFlow<ScalingResult?>
        get() = _result

    private val _DeleteItem = MutableStateFlow<BaseResult?>(null)
    val deleteResult: StateFlow<BaseResult?>
        get() = _DeleteItem

    private val _changeLog = MutableStateFlow<List<ChangelogResultItem>?>(null)
    val changeLog: StateFlow<List<ChangelogResultItem>?>
        get() = _changeLog

    /**
     * A StateFlow does not re-emit a value equal to its current one, so clearing to null lets a
     * later identical list reach observers again.
     */
    fun changeChangeLogData() {
        _changeLog.value = null
    }

    fun loadData(
        id: String,
        clientGoodId: String
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            useCase(ScalingParams(id, clientGoodId, PreferencesUtils.getToken(sharedPreferences), 0)).catch {
                handleError(
                    it
                )
            }.collect {
                // Pages hold 10 items; the remaining pages are fetched in parallel and merged with the first one
                val count = (it.total + 10 - 1) / 10

                // Example: total 25 gives count (25+9)/10 = 3, so pages 1 and 2 are fetched here.
                // A total up to 10 leaves the range empty. A page whose flow fails yields null
                // from firstOrNull and is dropped, so the merge leaves out its items.
                val results = (1 until count).map { page ->
                    async {
                        useCase(
                            ScalingParams(
                                id,
                                clientGoodId,
                                PreferencesUtils.getToken(sharedPreferences),
                                page
                            )
                        ).catch { handleError(it) }.firstOrNull()
                    }
                }.awaitAll().filterNotNull()

                // awaitAll keeps request order, so scalings run page 0 first, then pages in
                // ascending order.
                _result.value =
                    ScalingResult(it.total,  it.leftover + results.sumOf { it.leftover },
                        it.totalLiters + results.sumOf { it.totalLiters },
                        it.scalings + results.map { it.scalings }.flatten()
                    )
            }
        }
    }

    /**
     * Runs on viewModelScope's default dispatcher rather than Dispatchers.IO, and publishes every
     * emitted result.
     */
    fun delete(id: String) = viewModelScope.launch {
        delete.invoke(DetailsParams(id, PreferencesUtils.getToken(sharedPreferences))).catch { handleError(it) }.collect {
            _DeleteItem.value = it
        }
    }

    /**
     * Each emitted list replaces the previous one.
     */
    fun changeLog(changeLogParams: ChangeLogParams) = viewModelScope.launch {
        changeLogBaseUseCase.invoke(changeLogParams).catch { handleError(it) }.collect {
            _changeLog.value = it
        }
    }
}
