/*
 * Runs a CameraX back-camera preview and an image-analysis pipeline that feeds frames to ML Kit
 * barcode scanning. The first accepted barcode's display value is reported through a callback. The
 * provider arrives asynchronously into a LiveData, and the observer registered once the activity
 * is resumed calls bindUseCase for each value. An accepted read, or onPause, unbinds everything,
 * and onResume re-sets the same value to bind again. lastScannedResult lives across rebinds, so it
 * can suppress repeats.
 */
package org.quavivik.barcontrol.util

import android.util.DisplayMetrics
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.AspectRatio
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.core.UseCaseGroup
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import kotlin.math.abs

class CustomCaptureManager(
    private val activity: AppCompatActivity,
    private val previewView: PreviewView,
    private val rescanSameCodeEnable: Boolean
) {

    private val executor by lazy { ContextCompat.getMainExecutor(activity) }
    /**
     * Besides holding the provider, every assignment acts as a rebind trigger through the observer
     * set up in init.
     */
    private val cameraProvider: MutableLiveData<ProcessCameraProvider> = MutableLiveData()
    private val screenAspectRatio by lazy {
        getAspectRatio(activity.resources.displayMetrics)
    }
    private val cameraSelector by lazy {
        CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_BACK).build()
    }

    private val barcodeScanner: BarcodeScanner by lazy { BarcodeScanning.getClient() }

    private lateinit var camera: Camera
    /**
     * This is the last accepted value, compared against new reads to drop repeats when
     * rescanSameCodeEnable is off.
     */
    private var lastScannedResult: String? = null
    private var codeReadCallback: ((String) -> Unit)? = null

    init {
        ProcessCameraProvider.getInstance(activity).apply {
            addListener({
                // A device where CameraX cannot start fails the future: no provider, nothing bound.
                runCatching { get() }.onSuccess { cameraProvider.postValue(it) }
            }, executor)
        }
        activity.lifecycleScope.launchWhenResumed {
            cameraProvider.observe(activity) {
                bindUseCase()
            }
        }
    }

    fun bindUseCase() {
        val preview: Preview =
            Preview.Builder().setTargetAspectRatio(screenAspectRatio).build()
                .apply {
                    setSurfaceProvider(previewView.surfaceProvider)
                }

        val imageAnalysis =
            ImageAnalysis.Builder().setTargetAspectRatio(screenAspectRatio).build().apply {
                // CameraX delivers no further frame until the current ImageProxy is closed, which
                // happens only in the complete listener below.
                setAnalyzer(executor) { imageProxy ->
                    processImageProxy(barcodeScanner, imageProxy)
                }
            }

        val useCaseGroup =
            UseCaseGroup.Builder().addUseCase(preview).addUseCase(imageAnalysis).build()

        try {
            // Before the provider arrives, nothing is bound and camera stays unset. setTorchMode
            // does nothing until a bind succeeds.
            cameraProvider.value
                ?.bindToLifecycle(activity, cameraSelector, useCaseGroup)
                ?.also { camera = it }
        } catch (ex: Exception) {
            println(ex.message)
        }
    }

    private fun processImageProxy(
        barcodeScanner: BarcodeScanner,
        imageProxy: ImageProxy
    ) {
        imageProxy.image?.let {
            // Passing the frame's rotation lets ML Kit read codes in the orientation the sensor
            // captured them.
            val inputImage = InputImage.fromMediaImage(it, imageProxy.imageInfo.rotationDegrees)

            barcodeScanner.process(inputImage).addOnSuccessListener { barcodeList ->
                if (!barcodeList.isNullOrEmpty()) {
                    // Reads that finish while no provider is set are discarded.
                    cameraProvider.value?.let { cameraProvider ->
                        val firstBarcode = barcodeList.firstOrNull()
                        val scannedText = firstBarcode?.displayValue.orEmpty()

                        // Data Matrix reads are ignored outright, even when rescanSameCodeEnable
                        // is on.
                        if (firstBarcode?.format == Barcode.FORMAT_DATA_MATRIX) {
                            return@addOnSuccessListener
                        }

                        // With rescanSameCodeEnable, any other read passes whatever its value
                        // type. Otherwise the text must differ from the last accepted one and the
                        // type must be TEXT, PRODUCT or ISBN. For example, scanning the same
                        // product code twice in a row fires the callback only for the first scan.
                        if (rescanSameCodeEnable || (scannedText != lastScannedResult && isValidBarcodeType(
                                firstBarcode?.valueType
                            ))
                        ) {
                            // Unbinding stops preview and analysis, so the callback fires at most
                            // once per bind. Scanning resumes only after onResume or a new
                            // provider value.
                            cameraProvider.unbindAll()
                            lastScannedResult = scannedText
                            codeReadCallback?.invoke(scannedText)
                        }
                    }
                }
            }.addOnFailureListener { exception ->
                println(exception)
            }.addOnCompleteListener {
                // The complete listener runs after both success and failure, so each frame is
                // released either way.
                imageProxy.close()
            }
        }
    }

    private fun getAspectRatio(displayMetrics: DisplayMetrics): Int {
        val previewRatio: Double = maxOf(
            displayMetrics.widthPixels, displayMetrics.heightPixels
        ).toDouble() / minOf(
            displayMetrics.widthPixels, displayMetrics.heightPixels
        ).toDouble()

        // For a 1080x2400 screen the ratio is 2.22. Its distance to 1.33 is 0.89 and to 1.78 is
        // 0.44, so 16:9 is chosen. A tie goes to 4:3.
        return if (abs(previewRatio - 4.0 / 3.0) <= abs(previewRatio - 16.0 / 9.0)) {
            AspectRatio.RATIO_4_3
        } else {
            AspectRatio.RATIO_16_9
        }
    }

    private fun isValidBarcodeType(valueType: Int?): Boolean {
        return valueType == Barcode.TYPE_TEXT || valueType == Barcode.TYPE_PRODUCT || valueType == Barcode.TYPE_ISBN
    }

    fun setTorchMode(enable: Boolean) {
        // Devices without a flash unit, or with no camera bound, make this a no-op.
        if (::camera.isInitialized && camera.cameraInfo.hasFlashUnit()) {
            camera.cameraControl.enableTorch(enable)
        }
    }

    fun setOnCodeReadCallback(callback: (String) -> Unit) {
        codeReadCallback = callback
    }

    fun onPause() {
        cameraProvider.value?.unbindAll()
    }

    fun onResume() {
        // Re-setting the unchanged value still notifies the observer, which rebinds the use cases
        // unbound in onPause. setValue has to be called on the main thread.
        cameraProvider.value = cameraProvider.value
    }
}
