/*
 * Lets the user change their first name, last name and profile photo, and saves the result both
 * through EditProfileVM and into the locally stored user. Save checks both names, then either
 * uploads a picked photo first or sends an edit request straight away. When an upload is used, its
 * result triggers a second edit request that carries the uploaded file path. Three collectors
 * started in onViewCreated react to the view model's error, response and upload flows by hiding
 * progress, showing snackbars and, on success, writing the form values into UserManager before
 * navigating back. The upload and response collectors share the photo path through _filePath.
 */
package org.quavivik.barcontrol.features.profile

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.launch
import org.koin.android.viewmodel.ext.android.viewModel
import org.quavivik.barcontrol.R
import org.quavivik.barcontrol.databinding.FragEditProfileBinding
import org.quavivik.barcontrol.features.CameraApiFragment
import org.quavivik.barcontrol.util.UserManager
import org.quavivik.barcontrol.util.loadCircleImage
import org.quavivik.barcontrol.util.snack
import org.quavivik.barcontrol.viewmodels.EditProfileVM
import org.quavivik.domain.model.params.EditParams
import java.io.File

class EditProfileFrag : CameraApiFragment<FragEditProfileBinding>(R.layout.frag_edit_profile) {

    val _editProfileVM: EditProfileVM by viewModel()
    private var _file: File? = null
    /**
     * Set only by the upload collector, so the response collector replaces the stored user's image
     * only when a photo was uploaded from this screen.
     */
    var _filePath: String? = null

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )
        initView()
        initListener()
        collectFlows()
    }

    private fun initView() {
        // Binding the stored user fills the form with the current values before any edit.
        mBinding.user = UserManager.getUser()
    }

    private fun collectFlows() {

        lifecycleScope.launch {
            _editProfileVM.error.collect { result ->
                result?.let { error ->
                    hideProgress()
                    mBinding.root.snack(
                        error.message,
                        actionText = getString(R.string.label_hide),
                        isError = true
                    )
                    // After the snackbar is shown, a 401 error code also signs the user out.
                    if (error.code == 401) {
                        logOutUser()
                    }
                }
            }
        }

        lifecycleScope.launch {
            _editProfileVM.response.collect { result ->
                result?.let { success ->
                    hideProgress()
                    val user = UserManager.getUser()
                    // The stored user is refreshed from the form fields as they stand at success
                    // time, not from the response payload.
                    user.name = mBinding.inputFirstName.text.toString()
                    user.surname = mBinding.inputLastName.text.toString()
                    _filePath?.let { user.image = it }
                    UserManager.saveUser(user)
                    mBinding.root.snack(
                        "Success",
                        actionText = getString(R.string.label_hide)
                    )
                    findNavController().navigateUp()
                }
            }
        }

        lifecycleScope.launch {
            _editProfileVM.uploadUserPhoto.collect { result ->
                result?.let { res ->
                    val firstName = mBinding.inputFirstName.text.toString()
                    val lastName = mBinding.inputLastName.text.toString()
                    showProgress()
                    // Stored before edit is requested so that the response collector can copy this
                    // path into the saved user.
                    _filePath = res.filePath
                    _editProfileVM.edit(
                        EditParams(
                            firstName,
                            lastName,
                            res.filePath,
                            ""
                        )
                    )
                }
            }
        }
    }

    private fun initListener() {

        mBinding.actionSave.setOnClickListener {
            val firstName = mBinding.inputFirstName.text.toString()
            val lastName = mBinding.inputLastName.text.toString()
            if (isValid(
                    firstName = firstName,
                    lastName = lastName
                )
            ) {
                // Progress is hidden again only by the error or response collector.
                showProgress()
                // If the view model holds no picked file, edit runs at once with a null image
                // path; otherwise the photo is uploaded first, and the uploadUserPhoto collector
                // issues the edit.
                _editProfileVM.let { vm ->
                    vm.getFile()?.let {
                        vm.uploadUserPhoto()
                    } ?: vm.edit(
                        EditParams(
                            firstName,
                            lastName,
                            null,
                            ""
                        )
                    )
                }
            }
        }

        mBinding.toolbar.actionBack.visibility = View.VISIBLE
        mBinding.toolbar.actionBack.setOnClickListener { findNavController().navigateUp() }

        mBinding.userImageLayout.setOnClickListener {
            // Each label has a fixed English fallback for when the fragment has no context.
            val openCameraMessage = context?.getString(R.string.label_take_photo) ?: "Take Photo"
            val openGalleryMessage =
                context?.getString(R.string.label_choose_from_gallery) ?: "Choose from Gallery"
            val cancelMessage = context?.getString(R.string.label_cancel) ?: "Cancel"
            val alertTitle = context?.getString(R.string.label_pick_goods_image) ?: "Title"
            showTakePictureAlert(
                openCameraMessage,
                openGalleryMessage,
                cancelMessage,
                alertTitle
            )
        }
    }

    private fun isValid(
        firstName: String,
        lastName: String
    ): Boolean {
        // Both fields are checked even after one fails, so each empty field gets its own error;
        // with two empty names, both fields are marked and false is returned.
        var result = true
        if (firstName.isEmpty()) {
            result = false
            mBinding.inputFirstName.error = getString(R.string.error_invalid_password)
        }
        if (lastName.isEmpty()) {
            result = false
            mBinding.inputLastName.error = getString(R.string.error_invalid_password)
        }
        return result
    }

    /**
     * Receives the photo from the camera or gallery, previews it and hands it to the view model,
     * whose getFile() later decides whether Save uploads first.
     */
    override fun onImageTaken(file: File) {
        _file = file
        mBinding.userImage.loadCircleImage(Uri.fromFile(file))
        _editProfileVM.setFile(file)
    }
}
