/*
 * Runs profile edits and profile photo uploads in viewModelScope, each with the stored token
 * attached. A photo must be chosen with setFile before uploadUserPhoto wraps it as a multipart
 * part and sends it. Edit and upload results go to two separate state flows, each null until its
 * first emission.
 */
package org.quavivik.barcontrol.viewmodels

import androidx.lifecycle.viewModelScope
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.quavivik.core.utils.PreferencesUtils
import org.quavivik.domain.model.params.EditParams
import org.quavivik.domain.model.params.UploadUserPhotoParams
import org.quavivik.domain.model.result.BaseResult
import org.quavivik.domain.model.result.UploadUserPhotoResult
import org.quavivik.domain.usecase.BaseUseCase
import org.quavivik.domain.usecase.UploadUserPhotoUseCase

class EditProfileVM(
    private var editUC: BaseUseCase<EditParams, Flow<BaseResult>>,
    private val uploadUserPhotoUseCase: UploadUserPhotoUseCase
) : BaseVM() {
    /**
     * Holds the chosen photo between setFile and uploadUserPhoto; stays null until setFile is
     * called.
     */
    private var _file: File? = null
    private val _response = MutableStateFlow<BaseResult?>(null)
    val response: StateFlow<BaseResult?>
        get() = _response
    private val _uploadUserPhoto = MutableStateFlow<UploadUserPhotoResult?>(null)
    val uploadUserPhoto: StateFlow<UploadUserPhotoResult?>
        get() = _uploadUserPhoto

    fun uploadUserPhoto() {
        val params =
            UploadUserPhotoParams(token = PreferencesUtils.getToken(sharedPreferences))

            // With no file chosen, params.file is left unset and the request still runs.
            _file?.let {
                val requestBody = it.asRequestBody("multipart/form-data".toMediaTypeOrNull())
                // The part is sent under the form field name "file", with the file's own name as
                // filename.
                params.file = MultipartBody.Part.createFormData(
                    "file", it.name, requestBody
                )
            }
        viewModelScope.launch {
            // Errors go to handleError, so uploadUserPhoto changes only on emitted results.
            uploadUserPhotoUseCase(params).catch { handleError(it) }
                .collect { _uploadUserPhoto.value = it }
        }
    }

    fun edit(params: EditParams) {
        // Overwrites the token in the caller's params before launching.
        params.token = PreferencesUtils.getToken(sharedPreferences)
        viewModelScope.launch {
            editUC(params)
                .catch({ handleError(it) })
                .collect { _response.value = it }
        }
    }

    fun setFile(file: File) {
        _file = file
    }

    fun getFile(): File? = _file
}
