/*
 * Base for screens that need an image from the camera or the gallery, handing subclasses a copy in
 * the app cache through onImageTaken. showTakePictureAlert offers three labelled choices. The
 * first calls takePhoto, which asks for missing permissions, creates an empty MediaStore entry,
 * keeps its Uri in tempPhotoUri and opens the camera on it. The second opens the photo picker.
 * Both result callbacks copy the image into a cache file, and a cancelled capture deletes the
 * empty entry instead.
 */
package org.quavivik.barcontrol.features

import android.Manifest
import android.content.ContentValues
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import java.io.File
import org.quavivik.barcontrol.features.base.BaseFrag

abstract class CameraApiFragment<T : ViewDataBinding>(@LayoutRes resLayout: Int) : BaseFrag<T>(resLayout) {

    /**
     * Set just before each camera launch, and read by the capture callback to find where the photo
     * was written.
     */
    private lateinit var tempPhotoUri: Uri

    /**
     * The launchers are registered as property initializers because the activity result API
     * requires registration before the fragment is created.
     */
    private val pickImageContract =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            uri?.let {
                // A failure to copy the image is logged and shown, and onImageTaken is not called.
                try {
                    val file = getFileFromUri(uri)
                    onImageTaken(file)
                } catch (e: Exception) {
                    e.printStackTrace()
                    showDefaultError()
                }
            }
        }

    private val takeImageContract = registerForActivityResult(
        ActivityResultContracts.TakePicture()
    ) { success ->
        if (success) {
            try {
                // The camera app wrote the photo into the MediaStore entry, and it is copied out
                // to a cache file before being passed on.
                val file = getFileFromUri(tempPhotoUri)
                onImageTaken(file)
            } catch (e: Exception) {
                e.printStackTrace()
                showDefaultError()
            }
        } else if (::tempPhotoUri.isInitialized) {
            // Nothing was taken, so the empty entry made for the photo is removed.
            requireContext().contentResolver.delete(tempPhotoUri, null, null)
        }
    }

    private val permissionRequest = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        if (permissions.isNotEmpty() && permissions.values.all { it }) {
            takePhoto()
        }
    }

    private fun takePhoto() {
        if (allPermissionsGranted()) {
            tempPhotoUri = createImageUri()
            takeImageContract.launch(tempPhotoUri)
        } else {
            permissionRequest.launch(REQUIRED_PERMISSIONS)
        }
    }

    private fun pickImage() {
        pickImageContract.launch(
            PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
        )
    }

    protected fun showTakePictureAlert(
        first: String,
        second: String,
        third: String,
        title: String
    ) {
        val options = arrayOf<CharSequence>(first, second, third)
        val builder = AlertDialog.Builder(requireActivity())

        builder.setTitle(title)
        // Options are matched by their label text, so if two labels are equal the earlier branch
        // wins.
        builder.setItems(options) { dialog, item ->
            when {
                options[item] == first -> takePhoto()
                options[item] == second -> pickImage()
                options[item] == third -> dialog.dismiss()
            }
        }

        builder.show()
    }

    private fun createImageUri(): Uri {
        // The millisecond timestamp gives each capture its own display name.
        val filename = "photo_${System.currentTimeMillis()}.jpg"
        // API 29 and above name the primary external volume explicitly, and older versions use the
        // single external images collection.
        val collection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
        } else {
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        }

        val contentValues = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, filename)
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")

        }

        // A null Uri from insert is turned into an IllegalStateException.
        return requireContext().contentResolver.insert(collection, contentValues)
            ?: throw IllegalStateException("Failed to create image URI")
    }

    private fun getFileFromUri(uri: Uri): File {
        val inputStream = requireContext().contentResolver.openInputStream(uri)
        val tempFile = File(requireContext().cacheDir, "temp_image_${System.currentTimeMillis()}.jpg")
        // use closes both streams even when copying throws, and the callers catch that exception
        // and show an error.
        inputStream?.use { input ->
            tempFile.outputStream().use { output ->
                input.copyTo(output)
            }
        }
        return tempFile
    }

    private fun allPermissionsGranted(): Boolean {
        // One missing permission is enough to send takePhoto to the permission request instead.
        return REQUIRED_PERMISSIONS.all {
            ContextCompat.checkSelfPermission(requireContext(), it) == PackageManager.PERMISSION_GRANTED
        }
    }

    protected abstract fun onImageTaken(file: File)

    companion object {
        // Below API 29 the photo's MediaStore entry can only be made with the storage permission.
        private val REQUIRED_PERMISSIONS = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) arrayOf(
            Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) else arrayOf(
            Manifest.permission.CAMERA
        )
    }
}
