/*
 * Validates a good, optionally uploads its photo, then creates or edits it through injected use
 * cases, publishing results, a loading flag and bottle validation errors as shared flows.
 * createOrEdit is the entry point. For milliliter goods it checks volume and weights, then uploads
 * any file set through setUploadingFile and re-enters itself with the returned image path, and
 * finally dispatches to create or edit. The pending file is shared state, cleared after upload and
 * after each successful result.
 */
package org.quavivik.barcontrol.viewmodels

import androidx.lifecycle.viewModelScope
import java.io.File
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.quavivik.core.utils.PreferencesUtils
import org.quavivik.domain.model.MeasurementUnit
import org.quavivik.domain.model.params.GoodParams
import org.quavivik.domain.model.params.UploadGoodPhotoParams
import org.quavivik.domain.model.result.CreateGoodResult
import org.quavivik.domain.model.result.EditGoodResult
import org.quavivik.domain.usecase.BaseUseCase
import org.quavivik.domain.usecase.UploadGoodPhotoUseCase
import org.quavivik.domain.util.BottleValidationFields

class CreateGoodVM(
    useCase: BaseUseCase<in GoodParams, Flow<CreateGoodResult>>,
    editUseCase: BaseUseCase<in GoodParams, Flow<EditGoodResult>>,
    private val uploadGoodPhotoUseCase: UploadGoodPhotoUseCase,
) : BaseVM() {

    private val useCase = useCase
    private val editUseCase = editUseCase

    private val _goods = MutableSharedFlow<CreateGoodResult>()
    private val _editGood = MutableSharedFlow<EditGoodResult>()

    /**
     * These flows have no replay, so a value emitted while nothing collects is lost; the screen
     * must already be collecting before createOrEdit runs.
     */
    val goods: SharedFlow<CreateGoodResult> get() = _goods
    val editGood: SharedFlow<EditGoodResult> get() = _editGood

    private val _loading = MutableSharedFlow<Boolean>()
    val loading: SharedFlow<Boolean> get() = _loading

    private val _bottleValidationErrors = MutableSharedFlow<List<BottleValidationFields>>()
    val bottleValidationErrors: SharedFlow<List<BottleValidationFields>>
        get() = _bottleValidationErrors

    /**
     * A non-null value makes the next createOrEdit upload this file before saving.
     */
    private var uploadingFile: File? = null
    val file get() = uploadingFile

    fun createOrEdit(isEdit: Boolean, params: GoodParams) {
        viewModelScope.launch {
            val liter = params.litrage
            val emptyBottleWeight = params.weight_empty
            val fullBottleWeight = params.weight_full

            // Only the milliliter unit is validated. On failure the errors have already been
            // emitted, so the call stops before any upload or save.
            if (params.measurement_unit == MeasurementUnit.Milliliter.value && !checkIsBottleValid(
                    liter,
                    emptyBottleWeight,
                    fullBottleWeight
                )
            ) {
                return@launch
            }

            // Upload the pending photo first, then retry with the uploaded image path
            if (uploadingFile != null) {
                // The file is cleared before re-entering so the recursive call goes straight to
                // create or edit. If the upload fails, handleError runs, this callback never fires
                // and the file stays set for a retry.
                uploadGoodPhoto {
                    uploadingFile = null
                    createOrEdit(
                        isEdit,
                        params.copy(image = it)
                    )
                }
                return@launch
            }

            if (isEdit) edit(params)
            else create(params)
        }
    }

    private fun create(params: GoodParams) {

        // The token is written into the caller's params object, which is mutated in place.
        params.token = PreferencesUtils.getToken(sharedPreferences)

        viewModelScope.launch {
            _loading.emit(true)
            useCase(params)
                .catch {
                    handleError(it)
                }
                .collect {
                    uploadingFile = null
                    _goods.emit(it)
                }
        }.invokeOnCompletion {
            // The completion handler is not a suspend context, so a new coroutine emits false
            // after success, error or cancellation.
            viewModelScope.launch {
                _loading.emit(false)
            }
        }
    }

    private fun edit(params: GoodParams) = viewModelScope.launch {
        params.token = PreferencesUtils.getToken(sharedPreferences)
        _loading.emit(true)
        editUseCase(params).catch {
            handleError(it)
        }.collect {
            uploadingFile = null
            _editGood.emit(it)
        }
    }.invokeOnCompletion {
        viewModelScope.launch {
            _loading.emit(false)
        }
    }

    /**
     * Always emits the list, empty when valid. Example: empty 0.6 and full 0.4 are both positive,
     * but 0.6 >= 0.4 adds both weight fields. With -1 and -2, each field is added twice, giving
     * four entries.
     */
    private suspend fun checkIsBottleValid(
        liter: Double?,
        emptyBottleWeight: Double?,
        fullBottleWeight: Double?
    ): Boolean {

        val list = ArrayList<BottleValidationFields>()

        if (liter == null || liter <= 0) {
            list.add(BottleValidationFields.LITER)
        }

        if (emptyBottleWeight == null || emptyBottleWeight <= 0) {
            list.add(BottleValidationFields.EMPTY_BOTTLE_WEIGHT)
        }

        if (fullBottleWeight == null || fullBottleWeight <= 0) {
            list.add(BottleValidationFields.FULL_BOTTLE_WEIGHT)
        }

        if (emptyBottleWeight != null && fullBottleWeight != null && emptyBottleWeight >= fullBottleWeight) {
            list.add(BottleValidationFields.EMPTY_BOTTLE_WEIGHT)
            list.add(BottleValidationFields.FULL_BOTTLE_WEIGHT)
        }

        _bottleValidationErrors.emit(list)

        return list.isEmpty()
    }

    private fun uploadGoodPhoto(onFinished: (goodPhotoFileName: String) -> Unit) {
        // Without a pending file, params is sent with no file part.
        val params = UploadGoodPhotoParams(PreferencesUtils.getToken(sharedPreferences)).apply {

            val body =
                uploadingFile?.asRequestBody("multipart/form-data".toMediaTypeOrNull())

            if (uploadingFile != null)
                // The part is named "file" and carries the file's own name.
                file = MultipartBody.Part.createFormData(
                    "file",
                    uploadingFile?.name,
                    body = body!!
                )
        }

        viewModelScope.launch {
            _loading.emit(true)
            uploadGoodPhotoUseCase(params).catch {
                handleError(it)
            }.collect {
                // Each emitted result passes its filePath on as the good's image.
                onFinished(it.filePath)
            }
        }.invokeOnCompletion {
            viewModelScope.launch {
                _loading.emit(false)
            }
        }
    }

    /**
     * This only stores the file; the upload happens on the next createOrEdit.
     */
    fun setUploadingFile(file: File) {
        uploadingFile = file
    }
}
