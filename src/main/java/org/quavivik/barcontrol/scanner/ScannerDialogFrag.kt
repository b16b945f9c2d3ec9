/*
 * Shows a full-screen scanner dialog that gets camera permission, reads one barcode and passes it
 * to a view model shared with the activity before navigating back. onStart checks the permission
 * and either sets the read callback or asks for the permission. onResume opens the camera only
 * once the permission is granted, and onPause pauses it. The back-press callback is active only
 * between onStart and onStop, and a repeating pulse scales the scanner image while the view
 * exists.
 */
package org.quavivik.barcontrol.scanner

import android.Manifest
import android.animation.ValueAnimator
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.PermissionChecker
import androidx.navigation.fragment.findNavController
import org.koin.android.viewmodel.ext.android.sharedViewModel
import org.quavivik.barcontrol.R
import org.quavivik.barcontrol.databinding.FragScannerBinding
import org.quavivik.barcontrol.features.base.BaseDialogFrag
import org.quavivik.barcontrol.util.CustomCaptureManager
import org.quavivik.barcontrol.viewmodels.ScannerVM

class ScannerDialogFrag : BaseDialogFrag<FragScannerBinding>(R.layout.frag_scanner) {

    private val mViewModel: ScannerVM by sharedViewModel()
    /**
     * Built on first use rather than at construction because it needs the activity and the scanner
     * view; the earliest use is in onStart or onResume.
     */
    private val _codeScanner: CustomCaptureManager by lazy {
        CustomCaptureManager(requireActivity() as AppCompatActivity, mBinding.scannerView, false)
    }

    /**
     * Back navigates up out of the dialog; it is added in onStart and removed in onStop, so it
     * only takes back presses while the dialog is visible.
     */
    val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            findNavController().navigateUp()
        }
    }
    private var anim: ValueAnimator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListeners()
        startAnimate()
    }

    override fun onStart() {
        super.onStart()
        checkCameraPermission()
        requireActivity().onBackPressedDispatcher.addCallback(onBackPressedCallback)
    }

    override fun onDestroyView() {
        // The pulse never ends by itself, so it stops with the view; onViewCreated starts it again.
        anim?.cancel()
        super.onDestroyView()
    }

    override fun onPause() {
        _codeScanner.onPause()
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
        onBackPressedCallback.remove()
    }

    override fun onResume() {
        super.onResume()
        safelyOpenCamera()
    }

    private fun startAnimate() {
        // An existing animator is reused when the view is recreated. Each pass scales from 0.8 to
        // 1.2 over 700 ms and then reverses.
        anim = anim ?: ValueAnimator.ofFloat(0.8f, 1.2f).apply {
            duration = 700
            addUpdateListener {
                mBinding.scannerImage.scaleX = it.animatedValue as Float
                mBinding.scannerImage.scaleY = it.animatedValue as Float
            }
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
        }
        anim?.start()
    }

    private fun checkCameraPermission() {
        if (hasCameraPermission()) {
            handleScanner()
        } else {
            // The request code 12 is matched again in onRequestPermissionsResult.
            requestPermissions(arrayOf(Manifest.permission.CAMERA), 12)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 12) {
            // An empty result, as when the request is interrupted, counts as a denial and leads to
            // the settings dialog.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                handleScanner()
            } else {
                showEnablePermissionDialog()
            }
        }
    }

    private fun showEnablePermissionDialog() {
        // If the fragment has no context, no dialog is shown and the scanner stays closed.
        context?.let {
            AlertDialog.Builder(it)
                    .setMessage("Please enable Camera permission for scanning barcode.")
                    .setNegativeButton("ok") { _, _ -> findNavController().navigateUp() }
                    .setPositiveButton("Settings") { _, _ -> openAppSettings() }
                    .show()
        }
    }

    /**
     * Opens this app's system details page; when the user comes back, onStart runs again and
     * checks the permission again.
     */
    private fun openAppSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", requireActivity().packageName, null)
        intent.data = uri
        startActivity(intent)
    }

    private fun handleScanner() {
        // The first code read is posted to the shared view model and the dialog closes, so each
        // opening of the dialog is meant to deliver one result.
        _codeScanner.setOnCodeReadCallback {
            mViewModel.sendSharedResult(it)
            findNavController().navigateUp()
        }
    }

    private fun safelyOpenCamera() {
        // If the permission is missing, the camera is not opened here; the resume after a granted
        // prompt opens it.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            _codeScanner.onResume()
        }
    }

    private fun initListeners() {
        mBinding.actionFlash.setOnClickListener {
            // The button's selected state is the torch state, so each tap turns the torch on or
            // off.
            mBinding.actionFlash.isSelected = !mBinding.actionFlash.isSelected
            _codeScanner.setTorchMode(mBinding.actionFlash.isSelected)
        }
        mBinding.actionClose.setOnClickListener {
            findNavController().navigateUp()
        }
    }

    private fun hasCameraPermission(): Boolean {
        return PermissionChecker.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED
    }

}
