/*
 * Runs the screen that records a scaling. It looks up goods by barcode, keeps the scale and
 * Bluetooth state the screen reports, and saves a scaling either as a new record or as an edit of
 * the loaded one. getBottle drives goods, loading and scanError. For a save that is not hard,
 * addOrEdit first checks for a similar scaling, and if one exists it sends true on
 * showConfirmationDialog so the caller can repeat the save with hard = true. Save results travel
 * through buffered channels, while goods keeps its last list, which getBottle reuses as a cache.
 */
package org.quavivik.barcontrol.viewmodels

import android.bluetooth.BluetoothGatt
import androidx.lifecycle.viewModelScope
import com.clj.fastble.data.BleDevice
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import org.quavivik.barcontrol.util.UserManager
import org.quavivik.core.utils.PreferencesUtils
import org.quavivik.core.utils.toDoubleOrZero
import org.quavivik.domain.model.Good
import org.quavivik.domain.model.MeasurementUnit
import org.quavivik.domain.model.Scaling
import org.quavivik.domain.model.params.AddScalingParams
import org.quavivik.domain.model.params.CheckSimilarScalingParams
import org.quavivik.domain.model.params.EditScalingParams
import org.quavivik.domain.model.params.GetBottleParams
import org.quavivik.domain.model.result.AddScalingResult
import org.quavivik.domain.model.result.BaseResult
import org.quavivik.domain.usecase.BaseUseCase
import org.quavivik.local.models.Scale

class AddScalingVM(
    addScalingUC: BaseUseCase<AddScalingParams, Flow<AddScalingResult>>,
    bottleUC: BaseUseCase<GetBottleParams, Flow<List<Good>>>,
    editUC: BaseUseCase<EditScalingParams, Flow<BaseResult>>,
    private val checkSimilarScalingExistsUC: BaseUseCase<CheckSimilarScalingParams, Flow<Boolean>>
) : BaseVM() {

    private val addScalingUC: BaseUseCase<AddScalingParams, Flow<AddScalingResult>> = addScalingUC
    private val bottleUC: BaseUseCase<GetBottleParams, Flow<List<Good>>> = bottleUC
    private val editUC: BaseUseCase<EditScalingParams, Flow<BaseResult>> = editUC

    /**
     * A replay of one keeps the latest goods list. getBottle reads it back as a barcode cache, and
     * clearData empties it.
     */
    private val _goods = MutableSharedFlow<List<Good>>(1)
    val goods: SharedFlow<List<Good>> get() = _goods

    /**
     * The buffered channel holds results sent while nothing is collecting. Because receiveAsFlow
     * shares elements between collectors, each result reaches only one collector.
     */
    private val _addResultChannel = Channel<AddScalingResult>(Channel.BUFFERED)
    val addResult: Flow<AddScalingResult> get() = _addResultChannel.receiveAsFlow()

    private val _editResultChannel = Channel<BaseResult>(Channel.BUFFERED)
    val editResult: Flow<BaseResult> get() = _editResultChannel.receiveAsFlow()

    /**
     * With no replay and no buffer, a value emitted while nothing collects is lost. The same holds
     * for loading, haveAConnectedDevice and lastConnectedBleMacAddress.
     */
    private val _scanError = MutableSharedFlow<String>()
    val scanError: SharedFlow<String> get() = _scanError

    private val _loading = MutableSharedFlow<Boolean>()
    val loading: SharedFlow<Boolean> get() = _loading

    /**
     * Null means no scale has been chosen, and clearData sets it back to null.
     */
    private val _scale = MutableStateFlow<Scale?>(null)
    val scale: StateFlow<Scale?> get() = _scale

    private val _haveAConnectedDevice = MutableSharedFlow<Boolean>()
    val haveAConnectedDevice: SharedFlow<Boolean> get() = _haveAConnectedDevice.asSharedFlow()

    private val _lastConnectedBleMacAddress = MutableSharedFlow<String?>()
    val lastConnectedBleMacAddress: SharedFlow<String?> get() = _lastConnectedBleMacAddress

    private val _showConfirmationDialog = Channel<Boolean>(Channel.BUFFERED)
    val showConfirmationDialog: Flow<Boolean> get() = _showConfirmationDialog.receiveAsFlow()

    /**
     * When this is non-null, a hard save becomes an edit of its id, and isItemHasBeenEdited
     * compares against it.
     */
    var scaling: Scaling? = null
    var bleDevice: BleDevice? = null
    var bleGatt: BluetoothGatt? = null

    fun selectGood(good: Good) {
        viewModelScope.launch {
            _goods.emit(listOf(good))
        }
    }


    /**
     * The token is set before branching so that both the similar check and the save carry it.
     * Example: with a loaded scaling, a call with hard = false goes to addScaling for the check
     * only; if no similar scaling exists, it calls back with hard = true, and that call edits.
     */
    fun addOrEdit(params: AddScalingParams, hard: Boolean) {
        params.token = PreferencesUtils.getToken(sharedPreferences)

        if (scaling == null || !hard) addScaling(params, hard) else editScaling(params)
    }

    private fun addScaling(params: AddScalingParams, hard: Boolean) {
        viewModelScope.launch {

            if (!hard) {
                // check if similar scaling already exists
                val similarParams = CheckSimilarScalingParams(
                    token = params.token,
                    inventoryId = params.inventory_id ?: 0,
                    goodId = params.clientGoodId ?: 0,
                    bottleWeight = if (!params.is_full) params.weight else null,
                    bottleCount = if (params.is_full) params.count else null,
                    goodWeight = if (params.measurement_unit == MeasurementUnit.Gram.value) params.value else null,
                    goodCount = if (params.measurement_unit == MeasurementUnit.Piece.value) params.value?.toInt() else null
                )

                // The check runs in its own IO coroutine and the outer one returns at once;
                // calling addOrEdit again with hard = true skips the check and performs the save.
                viewModelScope.launch(Dispatchers.IO) {
                    // firstOrNull takes only the first value. A failed or empty flow gives null,
                    // which falls into the else branch, so the save goes ahead without asking.
                    val hasSimilar = checkSimilarScalingExistsUC.invoke(similarParams)
                        .catch { e ->
                            handleError(e)
                        }.firstOrNull()

                    if (hasSimilar == true) {
                        // Nothing is saved on this path; only the caller's repeat call with hard =
                        // true saves.
                        _showConfirmationDialog.send(true)
                    } else {
                        // If no similar scaling exists, proceed: a loaded scaling is edited, else
                        // the scaling is added
                        addOrEdit(params, true)
                    }
                }
                return@launch
            }

            // Collect the single item from the Flow
            val result = addScalingUC.invoke(params)
                .catch { e ->
                    handleError(e)
                }.firstOrNull()

            // A failed or empty add flow gives null, and then nothing is sent on addResult.
            result?.let { json ->
                _addResultChannel.send(json)
            }
        }
    }

    private fun editScaling(params: AddScalingParams) {
        viewModelScope.launch {
            // scaling is read again inside the coroutine, so if it has become null the edit ends
            // with no result sent.
            val id = scaling?.id?.toString() ?: return@launch
            val editParams = EditScalingParams(id = id, params = params)
            val result = editUC.invoke(editParams)
                .catch { e ->
                    handleError(e)
                }.firstOrNull()

            result?.let { json ->
                _editResultChannel.send(json)
            }
        }
    }

    fun getBottle(params: GetBottleParams) {
        // The cache is read before the coroutine starts, so the comparison uses the goods as they
        // stood when the call was made. Example: if the cache holds a list whose first good has
        // barcode "A", scanning "A" again re-emits that list without calling bottleUC.
        val cache = _goods.replayCache.firstOrNull()
        val cachedBarcode = cache?.firstOrNull()?.barcode

        viewModelScope.launch {
            // the same barcode was scanned again: re-emit the cached goods
            if (params.barcode == cachedBarcode) {
                _goods.resetReplayCache()
                _goods.emit(cache ?: return@launch)
                return@launch
            }
            // Besides the goods, clearData drops the loaded scaling and the MAC address. After a
            // new barcode lookup, a hard save therefore adds a scaling instead of editing one.
            clearData()
            _loading.emit(true)

            params.token = PreferencesUtils.getToken(sharedPreferences)
            bottleUC.invoke(params)
                .catch {
                    // A failing lookup reports its barcode as a scan error and turns loading off.
                    // An empty list below is reported the same way.
                    _scanError.emit(params.barcode)
                    _loading.emit(false)
                }.collect { json ->
                    if (json.isEmpty()){
                        _scanError.emit(params.barcode)
                    }else{
                        _goods.emit(json)
                    }
                    // Loading is turned off after every list the use case emits, empty or not.
                    _loading.emit(false)
                }
        }
    }


    fun saveScaleData(scale: Scale) {
        viewModelScope.launch {
            _scale.emit(scale)
        }
    }

    fun saveBleGatt(gatt: BluetoothGatt){
        this.bleGatt = gatt
    }

    fun saveBleDevice(bleDevice: BleDevice?){
        this.bleDevice = bleDevice
    }

    fun setMacAddress(address: String){
        viewModelScope.launch {
            _lastConnectedBleMacAddress.emit(address)
        }
    }


    /**
     * Converts the loaded scaling into the value the screen shows and compares it with data;
     * returns false when no scaling is loaded. Example: Milliliter, not full, weight 500, settings
     * weight 1000 gives 0.5, so data 0.5 counts as unedited. The comparison is exact, and a null
     * initial value counts as edited for any data.
     */
    fun isItemHasBeenEdited(data : Double) : Boolean{

        var isEdited = false

        scaling?.let{
            val initialValue : Double? = when(it.measurementUnit){
                MeasurementUnit.Milliliter ->{
                    if(it.isFull == true)
                        it.count?.toDoubleOrZero()
                    else
                        it.weight?.div(UserManager.settings.weight)
                }
                MeasurementUnit.Gram ->{
                    it.leftover?.div(UserManager.settings.weight)
                }
                else ->{
                    // Units other than Milliliter and Gram compare the raw leftover without
                    // scaling.
                    it.leftover
                }
            }
            if (initialValue != data){
                isEdited = true
            }
        }
        return isEdited
    }

    fun changeConnectedState(isConnected : Boolean){
        viewModelScope.launch {
            _haveAConnectedDevice.emit(isConnected)
        }
    }

    fun clearData() {
        viewModelScope.launch {
            // Emptying the replay cache means the next getBottle with the same barcode does a
            // fresh lookup instead of re-emitting. It also leaves late subscribers to goods with
            // no list.
            _goods.resetReplayCache()
            _lastConnectedBleMacAddress.emit(null)
            _scale.value = null
            scaling = null
        }
    }

}
