/*
 * A view model that loads inventory lists, branches and ads, creates and completes inventories,
 * and exports inventory files, sending the stored token with every use case call. Each public
 * action starts a coroutine in viewModelScope, collects the use case's Flow, sends any exception
 * to handleError, and publishes the result. Lasting results go into nullable StateFlows that start
 * at null. Export file paths go out as one-off events on SharedFlows.
 */
package org.quavivik.barcontrol.viewmodels

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import org.quavivik.barcontrol.features.inventory.adapter.InventoryItem
import org.quavivik.core.utils.PreferencesUtils
import org.quavivik.domain.model.AdPlacement
import org.quavivik.domain.model.params.CreateInventoryParams
import org.quavivik.domain.model.params.DetailsParams
import org.quavivik.domain.model.params.ExportParams
import org.quavivik.domain.model.params.GetAdsBody
import org.quavivik.domain.model.result.Ad
import org.quavivik.domain.model.result.BaseResult
import org.quavivik.domain.model.result.BranchesResult
import org.quavivik.domain.model.result.CreateInventoryResult
import org.quavivik.domain.model.result.ExportFileResult
import org.quavivik.domain.model.result.InventoryListResult
import org.quavivik.domain.usecase.BaseUseCase
import kotlin.time.Duration.Companion.seconds

class InventoryListVM(
    private val inventoriesUC: BaseUseCase<String, Flow<InventoryListResult>>,
    private val branchesUC: BaseUseCase<String, Flow<BranchesResult>>,
    private val createInventoryUC: BaseUseCase<CreateInventoryParams, Flow<CreateInventoryResult>>,
    private val completeInventoryBUC: BaseUseCase<DetailsParams, Flow<BaseResult>>,
    private val exportPdfBaseUseCase: BaseUseCase<ExportParams, Flow<ExportFileResult>>,
    private val exportExcelBaseUseCase: BaseUseCase<ExportParams, Flow<ExportFileResult>>,
    private val getAdsByPlacementBUC: BaseUseCase<GetAdsBody, Flow<List<Ad>>>
) : BaseVM() {

    private val _branches = MutableStateFlow<BranchesResult?>(null)
    val branches: StateFlow<BranchesResult?> = _branches

    private val _createInventory = MutableStateFlow<CreateInventoryResult?>(null)
    val createInventory: StateFlow<CreateInventoryResult?> = _createInventory

    private val _inventories = MutableStateFlow<List<InventoryItem>?>(null)
    val inventories: StateFlow<List<InventoryItem>?> = _inventories

    private val _completeInventory = MutableStateFlow<BaseResult?>(null)
    val completeInventory: StateFlow<BaseResult?> = _completeInventory

    /**
     * With no replay or buffer, a path emitted while nothing is collecting is dropped, so the
     * screen must be collecting before it starts an export.
     */
    private val _exportPdf = MutableSharedFlow<String>()
    val exportPdf: SharedFlow<String> = _exportPdf

    private val _exportExcel = MutableSharedFlow<String>()
    val exportExcel: SharedFlow<String> = _exportExcel

    /**
     * combine publishes only after each of the three flows has emitted at least once. If any of
     * them ends without emitting, for example after its catch handles an error, the inventory list
     * is not updated.
     */
    fun loadInventories() {
        viewModelScope.launch {
            val token = PreferencesUtils.getToken(sharedPreferences)

            val flows = listOf(
                inventoriesUC(token).catch { handleError(it) },
                getAdsByPlacementBUC(
                    GetAdsBody(
                        PreferencesUtils.getToken(sharedPreferences),
                        AdPlacement.InventoryList3rd
                    )
                ).catch { handleError(it) },
                getAdsByPlacementBUC(
                    GetAdsBody(
                        PreferencesUtils.getToken(
                            sharedPreferences
                        ), AdPlacement.InventoryList5th
                    )
                ).catch { handleError(it) },
            )

            // combine over a list of flows yields an array of Any. The destructuring takes its
            // first three entries in the order of the flows list.
            combine(flows) { (inventory, ads3rd, ads5th) ->
                Triple(inventory, ads3rd, ads5th)
            }.collect { (inventoryResult, ads3rd, ads5th) ->
                val inventoryList = inventoryResult as? InventoryListResult
                // The combined values lose their types, so each is cast back. A value of another
                // class becomes null, and that section is left out of the list.
                val ads3rdList = ads3rd as? List<Ad>
                val ads5thList = ads5th as? List<Ad>
                val listOfInventories = buildList<InventoryItem> {
                    inventoryList?.data?.forEach { add(InventoryItem.InventoryType(it)) }
                    // Ads go after the 2nd and 4th inventory, or at the end when the list is shorter
                    if (!ads3rdList.isNullOrEmpty()) {
                        val inventorySize = inventoryList?.data?.size ?: 0
                        // Worked example with five inventories A to E: adding the 3rd-slot ad at
                        // index 2 gives [A,B,ad,C,D,E]. The 5th-slot ad then goes in at index 4,
                        // giving [A,B,ad,C,ad,D,E]. With one inventory, both ads are appended,
                        // giving [A,ad,ad].
                        if (inventorySize >= 2) add(
                            2,
                            InventoryItem.AdType(ads = ads3rdList)
                        )
                        else add(
                            InventoryItem.AdType(ads = ads3rdList)
                        )
                    }
                    if (!ads5thList.isNullOrEmpty()) {
                        val inventorySize = inventoryList?.data?.size ?: 0
                        // The check counts inventories only, not the ad already added. With three
                        // inventories, the 3rd-slot ad makes the list four long, but the 5th-slot
                        // ad is still appended at the end.
                        if (inventorySize >= 4) add(
                            4,
                            InventoryItem.AdType(ads = ads5thList)
                        )
                        else add(
                            InventoryItem.AdType(ads = ads5thList)
                        )
                    }
                }
                // Every combined emission rebuilds the whole list and replaces the previous one.
                _inventories.value = listOfInventories
            }
        }
    }

    /**
     * Each call starts another collection. Later results overwrite branches with whichever value
     * arrived last.
     */
    fun loadBranches() {
        viewModelScope.launch {
            branchesUC(PreferencesUtils.getToken(sharedPreferences)).catch {
                handleError(it)
            }.collect {
                _branches.value = it
            }
        }
    }

    fun createInventory(branch_id: Long) {
        viewModelScope.launch {
            createInventoryUC(
                CreateInventoryParams(
                    branch_id, PreferencesUtils.getToken(
                        sharedPreferences
                    )
                )
            ).catch {
                handleError(it)
            }.collect {
                _createInventory.value = it
            }
        }
    }

    /**
     * StateFlow skips a value equal to the current one. Clearing to null lets observers see the
     * next creation result even if it equals the previous one.
     */
    fun createInventorySetNull() {
        _createInventory.value = null
    }

    fun completeInventory(id: Long) {
        viewModelScope.launch {
            // DetailsParams carries the id as a String, so the numeric id is converted here.
            completeInventoryBUC(
                DetailsParams(
                    id.toString(),
                    PreferencesUtils.getToken(sharedPreferences)
                )
            ).catch {
                handleError(it)
            }.collect {
                _completeInventory.value = it
            }
        }
    }

    /**
     * Returns the launched Job. The file path is emitted on exportPdf; any failure goes to
     * handleError.
     */
    fun exportPdf(id: Long, extended: Boolean, sort: Int) = viewModelScope.launch {
        val token = PreferencesUtils.getToken(sharedPreferences)
        // Gives up after 10 seconds and yields null. firstOrNull takes only the first result, and
        // it also yields null when the flow ends without emitting.
        val result = withTimeoutOrNull(10.seconds) {
            exportPdfBaseUseCase(
                ExportParams(
                    token,
                    id,
                    extended,
                    sort
                )
            ).catch {
                handleError(it)
            }.firstOrNull()
        }
        // A null result, whether from a timeout or an empty or failed flow, is reported as a bare
        // RuntimeException. A use case error therefore reaches handleError both in catch and here.
        result?.let {
            _exportPdf.emit(it.path)
        } ?: handleError(RuntimeException())
    }

    /**
     * Follows the same steps as exportPdf, but uses the Excel use case and emits on exportExcel.
     */
    fun exportExcel(id: Long, extended: Boolean, sort: Int) = viewModelScope.launch {
        val token = PreferencesUtils.getToken(sharedPreferences)
        val result = withTimeoutOrNull(10.seconds) {
            exportExcelBaseUseCase(
                ExportParams(
                    token,
                    id,
                    extended,
                    sort
                )
            ).catch {
                handleError(it)
            }.firstOrNull()
        }
        result?.let {
            _exportExcel.emit(it.path)
        } ?: handleError(RuntimeException())
    }
}
