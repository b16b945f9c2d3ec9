/*
 * A bottom sheet that exports the current inventory as a plain or extended PDF or Excel file and
 * then downloads the result. Each export button shows progress, remembers which export was chosen
 * and asks for the storage write permission. The permission callback reads this inventory's filter
 * from UserManager and starts the matching export on the view model. Three lifecycle-bound
 * collectors watch the view model's PDF path, Excel path and error flows: a non-null path is
 * handed to DownloadManager, and an error dismisses the sheet with a snackbar. A download-complete
 * receiver is registered on resume and removed on pause.
 */
package org.quavivik.barcontrol.features.inventory

import android.Manifest
import android.app.DownloadManager
import android.content.Context
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import java.net.MalformedURLException
import java.net.URL
import kotlinx.coroutines.launch
import org.koin.android.viewmodel.ext.android.viewModel
import org.quavivik.barcontrol.R
import org.quavivik.barcontrol.databinding.DialogExportDataBinding
import org.quavivik.barcontrol.features.base.BaseBottomFrag
import org.quavivik.barcontrol.features.inventory.model.ExportType
import org.quavivik.barcontrol.util.DownloadReceiver
import org.quavivik.barcontrol.util.UserManager
import org.quavivik.barcontrol.util.snack
import org.quavivik.barcontrol.viewmodels.InventoryListVM
import org.quavivik.core.AppConstants

class ExportDataDialog : BaseBottomFrag<DialogExportDataBinding>(R.layout.dialog_export_data) {

    companion object {
        const val TAG = "ExportDataDialog"
    }

    private val mInventoryVM by viewModel<InventoryListVM>()
    private val downloadReceiver: DownloadReceiver = DownloadReceiver()
    /**
     * The export picked by the last tapped button, which the shared permission callback uses to
     * decide what to start; while it is null, the callback does nothing.
     */
    private var permissionRequestedFrom: ExportType? = null
    /**
     * Read from the fragment arguments on first use, so requireArguments throws if the dialog was
     * shown without arguments.
     */
    private val currentInventoryId: Long by lazy {requireArguments().getLong(AppConstants.ARGS_DATA_KEY_INVENTORY_ID)}
    /**
     * Registered as a field initializer because a launcher must be registered before the fragment
     * is started. A denial only stops the export below API 30: on API 29 a denial hides progress
     * and shows a snackbar, while on API 33 the export still runs.
     */
    private val requestStoragePermission = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (!isGranted && Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            hideProgress()
            mBinding.root.snack(getString(R.string.label_permission_required))
        } else {
            // The filter is read inside the callback, so a filter changed after the sheet opened
            // is still applied.
            val filter = UserManager.getFilter(currentInventoryId.toString()).filter
            when (permissionRequestedFrom) {
                ExportType.PDF -> {
                    mInventoryVM.exportPdf(currentInventoryId, false, filter)
                }
                ExportType.Excel -> {
                    mInventoryVM.exportExcel(currentInventoryId, false, filter)

                }
                ExportType.ExtendedPDF -> {
                    mInventoryVM.exportPdf(currentInventoryId, true, filter)
                }
                ExportType.ExtendedExcel -> {
                    mInventoryVM.exportExcel(currentInventoryId, true, filter)
                }
                null -> {}
            }
        }
    }

    override fun getTheme(): Int {
        return R.style.CustomBottomSheetDialogTheme
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initActionListeners()
        registerPDFExportSubscriber()
        registerExcelExportSubscriber()
        registerExportErrorSubscriber()
    }

    override fun onResume() {
        super.onResume()
        // Sets the sheet fully expanded on each resume instead of leaving it at its peek height.
        requireDialog().let {
            (it as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        // download event registration
        val filter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        // Registered on every resume and removed on every pause, so completion broadcasts are only
        // received while the dialog is in front.
        context?.registerReceiver(downloadReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
    }

    override fun onPause() {
        super.onPause()
        // download receiver unregistration
        context?.unregisterReceiver(downloadReceiver)
    }

    /**
     * The four export buttons differ only in the ExportType they record, and all of them share one
     * permission launcher.
     */
    private fun initActionListeners() {
        mBinding.actionPdf.setOnClickListener {
            mBinding.showProgress = true
            permissionRequestedFrom = ExportType.PDF
            requestStoragePermission.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }

        mBinding.actionExcel.setOnClickListener {
            mBinding.showProgress = true
            permissionRequestedFrom = ExportType.Excel
            requestStoragePermission.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        mBinding.actionPdfExtended.setOnClickListener {
            mBinding.showProgress = true
            permissionRequestedFrom = ExportType.ExtendedPDF
            requestStoragePermission.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }

        mBinding.actionExcelExtended.setOnClickListener {
            mBinding.showProgress = true
            permissionRequestedFrom = ExportType.ExtendedExcel
            requestStoragePermission.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }

        mBinding.actionCancel.setOnClickListener {
            mBinding.showProgress = false
            dismiss()
        }
    }

    private fun registerPDFExportSubscriber() {
        lifecycleScope.launch {
            // flowWithLifecycle collects only while the lifecycle is at least STARTED and starts
            // collecting again after each return to that state.
            mInventoryVM.exportPdf.flowWithLifecycle(lifecycle).collect { path ->
                if (path != null) downloadFile(path, "application/pdf")
                else {
                    // A null PDF path hides progress but leaves the sheet open, unlike the Excel
                    // collector, which also dismisses.
                    mBinding.showProgress = false
                }
            }
        }
    }
    private fun registerExcelExportSubscriber() {
        lifecycleScope.launch {
            mInventoryVM.exportExcel.flowWithLifecycle(lifecycle).collect { path ->
                if (path != null) downloadFile(path, "application/xlsx")
                else {
                    mBinding.showProgress = false
                    dismiss()
                }
            }
        }
    }

    private fun registerExportErrorSubscriber() {
        lifecycleScope.launch {
            // Null errors are ignored. The snackbar is attached to the activity's content view, so
            // it stays visible after this sheet is dismissed.
            mInventoryVM.error.flowWithLifecycle(lifecycle).collect { err ->
                err?.let {
                    dismiss()
                    mBinding.showProgress = false
                    val snackView = requireActivity().findViewById<View>(android.R.id.content)
                    snackView?.snack(getString(R.string.label_cant_download_now_try_later),
                        Snackbar.LENGTH_LONG, "", null, true)
                }
            }
        }
    }


    /**
     * Builds a DownloadManager request that saves the file under the public Downloads directory,
     * named after the last URL path segment. For the path /files/report.pdf, lastIndexOf("/") is
     * 6, the index becomes 7, and the file name is report.pdf.
     */
    fun downloadFile(filePath: String, type: String) {
        try {
            val url = URL(filePath)
            // Create download Request:
            val index = url.path.lastIndexOf("/") + 1
            val fileName = url.path.substring(index)
            val request = DownloadManager.Request(Uri.parse(url.toString())).apply {
                setTitle(fileName)
                setMimeType(type)
                setAllowedOverMetered(true)
                setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
            }
            val downloadManager = activity?.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            // Enqueue the Download Request on DownloadManager
            downloadManager.enqueue(request)
        } catch (ex: MalformedURLException) {
            ex.printStackTrace()
            requireActivity().findViewById<View>(android.R.id.content)?.snack(getString(
                R.string.label_cant_download_now_try_later), Snackbar.LENGTH_LONG, "", null, true)
        } catch (ex: IllegalStateException) {
            ex.printStackTrace()
            val snackView = requireActivity().findViewById<View>(android.R.id.content)
            snackView?.snack(getString(R.string.label_cant_download_now_try_later),
                Snackbar.LENGTH_LONG, "", null, true)
        } finally {
            // Runs whether or not enqueueing succeeded, so progress is always cleared and the
            // sheet closes. A queued download carries on in the system service and shows its own
            // notification.
            mBinding.showProgress = false
            dismiss()
        }
    }

}
