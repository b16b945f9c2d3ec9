/*
 * Runs the screen where one good is counted for an inventory, either by typing a value or by
 * reading a Bluetooth scale. A barcode typed or scanned goes to the shared scanner view model; the
 * good found for it fills the form, and a list of several goods opens a chooser. On save,
 * initParams validates the inputs and turns them into AddScalingParams for AddScalingVM.addOrEdit.
 * The view model's results come back through flows collected in subscribeForChanges. Connecting a
 * scale needs location permission and location services, then a scan, a device choice and a
 * connection, and only then are notifications registered. The fields good, isEdit, isAutoSave and
 * scaledByScale are shared by all these paths and decide how the next save is built.
 */
package org.quavivik.barcontrol.features.inventory

import android.Manifest
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Dialog
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleGattCallback
import com.clj.fastble.callback.BleNotifyCallback
import com.clj.fastble.callback.BleScanCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.exception.BleException
import com.clj.fastble.scan.BleScanRuleConfig
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.onStart
import org.koin.android.viewmodel.ext.android.sharedViewModel
import org.koin.android.viewmodel.ext.android.viewModel
import org.quavivik.barcontrol.MainActivity
import org.quavivik.barcontrol.R
import org.quavivik.barcontrol.databinding.DialogDevicesBinding
import org.quavivik.barcontrol.databinding.FragAddScalBinding
import org.quavivik.barcontrol.features.base.BaseFrag
import org.quavivik.barcontrol.features.inventory.adapter.BleScanResultsAdapter
import org.quavivik.barcontrol.util.ScalingValueFilter
import org.quavivik.barcontrol.util.UserManager
import org.quavivik.barcontrol.util.formatCapacity
import org.quavivik.barcontrol.util.hasPermissions
import org.quavivik.barcontrol.util.isKeyboardVisible
import org.quavivik.barcontrol.util.loadCircleImage
import org.quavivik.barcontrol.util.round
import org.quavivik.barcontrol.util.showAlert
import org.quavivik.barcontrol.util.showIfNotShown
import org.quavivik.barcontrol.util.snack
import org.quavivik.barcontrol.util.toStringValue
import org.quavivik.barcontrol.viewmodels.AddScalingVM
import org.quavivik.barcontrol.viewmodels.InventoryListVM
import org.quavivik.barcontrol.viewmodels.ScannerVM
import org.quavivik.core.AppConstants
import org.quavivik.core.utils.hideKeyboard
import org.quavivik.core.utils.toDoubleOrZero
import org.quavivik.domain.model.Good
import org.quavivik.domain.model.MeasurementUnit
import org.quavivik.domain.model.Scaling
import org.quavivik.domain.model.Settings
import org.quavivik.domain.model.params.AddScalingParams
import org.quavivik.domain.util.isScaleInputValid
import org.quavivik.local.models.Scale
import org.quavivik.barcontrol.util.Constants

/**
 * Several collector classes and dialogs are given this fragment and use its internal members, so
 * those members are the contract with them.
 */
class AddScalingFrag : BaseFrag<FragAddScalBinding>(R.layout.frag_add_scal) {
    /**
     * Shared with the activity, so it outlives this fragment; onDestroy clears its data.
     */
    internal val mViewModel: AddScalingVM by sharedViewModel()

    /**
     * Pulse animation of the barcode image, created by startAnimate and cancelled with the view.
     */
    private var barcodeAnim: ValueAnimator? = null
    /**
     * Last keyboard visibility seen by the layout listener, so that only a change in visibility
     * triggers a barcode submit.
     */
    private var keyboardWasOpened: Boolean = false
    private val mScannerVm: ScannerVM by sharedViewModel()
    private val mInventoryVM: InventoryListVM by viewModel()

    private var goodScannerErrorJob: Job? = null

    /**
     * Set once a good is shown; the animator's update listener then cancels itself and resets the
     * image scale to 1.
     */
    private var stopAnim: Boolean = false

    internal var good: Good? = null
    private var inventoryId: Long? = null
    /**
     * True while the value in the form came from the scale. A text change in the focused quantity
     * field sets it back to false, and it is sent with the save.
     */
    private var scaledByScale = false
    /**
     * Set by setScalingData when an existing scaling is loaded; it switches the save to an edit
     * and changes how the create button is enabled.
     */
    private var isEdit = false
    /**
     * Mirrors the barcode field on each text change, so the submit paths and the create-good sheet
     * send the current text.
     */
    private var insertedBarcode = ""
    /**
     * The pending auto-save; a newer trigger cancels it before it runs.
     */
    private var autoSaveSchedule: ScheduledFuture<*>? = null
    /**
     * One background thread used only for the one-second auto-save delay; it is shut down in
     * onDestroy.
     */
    private val autoSaveExecutor = Executors.newSingleThreadScheduledExecutor()
    /**
     * Kept across scans and dialogs, so a reopened device dialog shows devices found earlier.
     */
    private val resultsAdapter by lazy { BleScanResultsAdapter() }
    private var deviceDialog: Dialog? = null
    /**
     * Compared with each good's unit in handleQuantityField to decide whether the inputs are
     * cleared.
     */
    private var measurementUnit: MeasurementUnit = MeasurementUnit.Milliliter
    private lateinit var missingBarcodePopup: BottomSheetDialog
    internal val settings: Settings = UserManager.settings
    /**
     * Starts from the user setting, but setScalingData turns it off for an existing scaling, so
     * editing never saves by itself.
     */
    private var isAutoSave = settings.autoSave

    private lateinit var fusedLocation: FusedLocationProviderClient
    private val requestedLocationPermission = Manifest.permission.ACCESS_FINE_LOCATION

    internal val mainActivity get() = requireActivity() as MainActivity

    /**
     * The quantity and bottle watchers are kept so handleScaleResult can detach them while it
     * writes a reading.
     */
    private var quantityWatcher: TextWatcher? = null
    private var bottleWeightWatcher: TextWatcher? = null

    /**
     * A grant also needs location services to be on before a scan starts; otherwise the
     * explanation alert is shown again.
     */
    private val requestLocationPermission: ActivityResultLauncher<String> =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            if (isGranted && isLocationEnabled()) tryToConnect()
            else showLocationPermissionAlert()
        }

    /**
     * Reports whether GPS or network location is on. Without a LocationManager, both checks give
     * false.
     */
    private fun isLocationEnabled(): Boolean {
        val lm = ContextCompat.getSystemService(requireContext(), LocationManager::class.java)
        val gps_enabled = lm?.isProviderEnabled(LocationManager.GPS_PROVIDER) == true
        val network_enabled = lm?.isProviderEnabled(LocationManager.NETWORK_PROVIDER) == true
        return gps_enabled || network_enabled
    }

    /**
     * Opens the system location settings; nothing here waits for the user to return.
     */
    private fun requestEnableLocation() {
        startActivity(Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }


    /**
     * On return from the app's settings page, the permission is checked again: if granted, the
     * scan starts, otherwise the alert is shown again.
     */
    private val checkActivityForLocationPermissionResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (mainActivity.hasPermissions(arrayOf(requestedLocationPermission))) {
                tryToConnect()
            } else {
                showLocationPermissionAlert()
            }
        }

    /**
     * The order matters. The bottom sheet must exist before any lookup can show it, the arguments
     * are read before the collectors start, and the button state is computed last, once listeners
     * and inputs are set.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initBottomSheet()
        getArgsData()
        initView()
        setListeners()
        subscribeForChanges()
        initBluetooth()
        startAnimate()
        configureCreateButtonState()
    }

    override fun onStart() {
        super.onStart()
        // Scan errors are collected only between onStart and onStop. Each one is shown, then the
        // sheet offering to create a good with that barcode opens.
        goodScannerErrorJob = lifecycleScope.launch {
            mViewModel.scanError.collect {
                toast(it)
                BarcodeNotExistCollector(this@AddScalingFrag).emit(it)
            }
        }
    }

    /**
     * Stops the scan-error collector started in onStart, so errors are not shown while the screen
     * is stopped.
     */
    override fun onStop() {
        super.onStop()
        goodScannerErrorJob?.cancel()
    }

    override fun onDestroyView() {
        // The pulse never ends by itself, so it stops with the view it animates.
        barcodeAnim?.cancel()
        super.onDestroyView()
    }

    /**
     * Any pending auto-save is interrupted before the view model data is cleared. Scan
     * cancellation errors are only printed.
     */
    override fun onDestroy() {
        super.onDestroy()
        autoSaveExecutor.shutdownNow()
        try {
            mViewModel.clearData()
            BleManager.getInstance().cancelScan()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The bottle weight field can be typed into when a scale argument is given or auto-save is
     * off. With auto-save on for a new scaling, it is filled by the scale.
     */
    private fun initView() = with(mBinding) {
        inputBottleWeight.isFocusable =
            arguments?.get(AppConstants.ARGS_DATA_KEY_SCALE) != null || !isAutoSave
        inputBottleWeight.isEnabled =
            arguments?.get(AppConstants.ARGS_DATA_KEY_SCALE) != null || !isAutoSave
        toolbar.actionBack.visibility = View.VISIBLE
        toolbar.actionCompleted.isVisible = false
        toolbar.imgMenu.visibility = View.VISIBLE
        toolbar.actionExport.isVisible = false
        tylBotteWeight.hint = mainActivity.getString(
            R.string.label_open_bottle_weight,
            settings.getWeightSign(getString(R.string.label_kg), getString(R.string.label_gram))
        )
        // The limit shown is formatted as grams through formatCapacity.
        labelMaxWeight.text = getString(
            R.string.label_max_weight,
            formatCapacity(requireContext(), MeasurementUnit.Gram, 5000.0)
        )
        // These binding flags start in the bottle layout until a good tells its unit in
        // handleQuantityField.
        isFullBottle = false
        isBottle = true
        isScalable = true
        settingsItem = settings
        initWeightInputFilters()
    }

    /**
     * Both numeric fields get the same limits: 5 and 3 when settings.weight is 1000, and 9 and 0
     * for any other value.
     */
    private fun initWeightInputFilters(){
        val scale = UserManager.settings.weight
        val intLength = if (scale == 1000) 5 else 9
        val decLength = if (scale == 1000) 3 else 0
        mBinding.inputBottleWeight.filters =
            arrayOf(ScalingValueFilter(intLength,decLength))
        mBinding.inputQuantity.filters =
            arrayOf(ScalingValueFilter(intLength,decLength))
    }

    /**
     * The sheet is built once per view and reused; showBarcodeNotExistDialog only shows it.
     */
    private fun initBottomSheet() {
        with(requireContext()) {
            missingBarcodePopup =
                BottomSheetDialog(this, R.style.CustomBottomSheetDialogTheme).apply {
                    requestWindowFeature(Window.FEATURE_NO_TITLE)
                    setContentView(R.layout.dialog_drink_not_exists)
                    setCancelable(true)
                    setCanceledOnTouchOutside(true)
                    window?.setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    // Agreeing opens good creation with the barcode typed last. The result comes
                    // back through the fragment-result listener registered in setListeners.
                    findViewById<TextView>(R.id.action_agree)?.setOnClickListener {
                        dismiss()
                        findNavController().navigate(
                            R.id.action_global_createGoodFrag,
                            bundleOf(
                                "barcode" to insertedBarcode,
                                "KEY_IS_CREATING_BY_BARCODE" to true
                            )
                        )
                    }
                    // Cancelling puts back the barcode of the good already on screen, so the field
                    // does not keep the unknown code.
                    findViewById<TextView>(R.id.action_cancel)?.setOnClickListener {
                        hide()
                        good?.let {
                            mBinding.inputBarcode.setText(it.barcode)
                        }
                    }
                }

        }
    }

    /**
     * Enables the create button from the current inputs.
     */
    private fun configureCreateButtonState() {
        // The watched value is the bottle weight for a millilitre good that is not marked full; in
        // every other case it is the quantity.
        val weight = when {
            !mBinding.switchFullBottle.isChecked -> {
                if (good?.measurementUnit == MeasurementUnit.Milliliter) {
                    mBinding.inputBottleWeight.text.toString()
                } else {
                    mBinding.inputQuantity.text.toString()
                }
            }

            else -> mBinding.inputQuantity.text.toString()
        }
        // For a new scaling, any non-blank value enables the button. For an edit, it depends on
        // whether the view model sees a change, except for a bottle with no loaded scaling and no
        // full switch, where it is enabled only with auto-save off.
        val isValid = when {
            isEdit -> {
                // isBottle is set in initView before this can run, so the non-null assertion holds
                // there.
                when (mBinding.isBottle!!) {
                    true -> {
                        if (mViewModel.scaling != null || mBinding.switchFullBottle.isChecked) {
                            mViewModel.isItemHasBeenEdited(weight.toDoubleOrZero())
                        } else if (!isAutoSave) true else false
                    }

                    false -> mViewModel.isItemHasBeenEdited(weight.toDoubleOrZero())
                }
            }
            weight.isNotBlank() -> true
            else -> false
        }
        // A disabled button stays visible at 60% opacity.
        with(mBinding.actionCreate) {
            isEnabled = isValid
            alpha = if (isValid) 1f else 0.6f
        }
    }

    /**
     * The scan is started from the last-location callback, so it starts only when a last known
     * location exists.
     */
    private fun addLocationListener() {
        fusedLocation = LocationServices.getFusedLocationProviderClient(requireContext())
        fusedLocation.lastLocation.addOnSuccessListener {
            if (it != null) tryToConnect()
        }
    }

    /**
     * Three paths submit a typed barcode to the scanner view model: the IME next or done action,
     * closing the keyboard and losing focus. All of them feed the same resultShared flow.
     */
    private fun setListeners() = with(mBinding) {
        toolbar.actionBack.setOnClickListener { findNavController().navigateUp() }
        actionScan.setOnClickListener { findNavController().navigate(R.id.action_global_scannerDialogFrag) }
        actionCreate.setOnClickListener { addScaling() }
        // With the permissions granted, a location-settings prompt comes first if location is off,
        // then the location check that can start the scan.
        inputBluetoothStatus.setOnClickListener {
            if (isPermissionsGrantedForBluetooth(requireContext())) {
                if(!isLocationEnabled()) requestEnableLocation()
                addLocationListener()
            }else showLocationPermissionAlert() }

        val scaleListener = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            @SuppressLint("SetTextI18n")
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                configureCreateButtonState()
                // Only a change typed into the focused field clears the scale flag. A reading
                // written by handleScaleResult runs with this watcher detached.
                if(inputQuantity.hasFocus()) scaledByScale = false
            }
        }
        inputQuantity.addTextChangedListener(scaleListener)
        quantityWatcher = scaleListener

        val bottleListener = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            @SuppressLint("SetTextI18n")
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                configureCreateButtonState()
            }
        }
        inputBottleWeight.addTextChangedListener(bottleListener)
        bottleWeightWatcher = bottleListener

        inputBarcode.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                insertedBarcode = text.toString()
            }
        })
        // The binding flag drives the layout and the button state, as the switch decides between
        // weight and count.
        switchFullBottle.setOnCheckedChangeListener { _, full ->
            isFullBottle = full
            configureCreateButtonState()
        }
        // Returns true only for next and done, so other IME actions keep their default behaviour.
        inputBarcode.setOnEditorActionListener { v, actionId, _ ->
            var handled = false
            if (actionId == EditorInfo.IME_ACTION_NEXT ||
                actionId == EditorInfo.IME_ACTION_DONE
            ) {
                if (v.text.isNotBlank()) {
                    mScannerVm.sendSharedResult(v.text.toString())
                }
                // With auto-save off, focus moves on to the bottle weight field for manual entry.
                if (!isAutoSave) inputBottleWeight.requestFocus()
                handled = true
            }
            handled
        }
        // Layout passes fire often, also after this screen is left (the listener stays with the
        // window), so it acts only while attached and only on a change in keyboard visibility.
        view?.viewTreeObserver?.addOnGlobalLayoutListener {
            val isShown = activity?.isKeyboardVisible() ?: return@addOnGlobalLayoutListener
            if (isShown != keyboardWasOpened) {
                keyboardWasOpened = isShown
                // the barcode is submitted once the keyboard gets closed
                if (!isShown) {
                    if (inputBarcode.text.isNotBlank() && isVisible && inputBarcode.hasFocus()) mScannerVm.sendSharedResult(
                        insertedBarcode
                    )
                }
            }
        }
        // Leaving the barcode field submits it as well, so a value may reach the scanner view
        // model by more than one path.
        inputBarcode.setOnFocusChangeListener { _, isFocused ->
            if (!isFocused) {
                if (inputBarcode.text.isNotBlank()) {
                    mScannerVm.sendSharedResult(insertedBarcode)
                }
            }
        }
        // The good can also be picked by name in a search dialog instead of a barcode.
        inputGoodsName.setOnClickListener {
            SearchGoodNameDialog().showIfNotShown(childFragmentManager, "searchGoodNameDialog")
        }
        // Choosing a device closes the dialog and hands the device and its MAC to the view model.
        // The MAC reaches DeviceAddressCollector through lastConnectedBleMacAddress in
        // subscribeForChanges.
        resultsAdapter.onItemClicked = { bleDevice: BleDevice ->
            showProgress()
            deviceDialog?.dismiss()
            mViewModel.saveBleDevice(bleDevice)
            mViewModel.setMacAddress(bleDevice.mac)
        }

        // After a good has been created from this barcode, the barcode is looked up again to pick
        // the new good up. The listener belongs to this view, so it hears the result once the
        // view's collectors have started.
        parentFragmentManager.setFragmentResultListener(
            AppConstants.ARGS_DATA_KEY_SCALING_NEW_GOOD, viewLifecycleOwner
        ) { _, bundle ->
            val result = bundle.getBoolean(AppConstants.ARGS_DATA_KEY_NEW_GOOD_CREATED, false)
            if (result) mScannerVm.sendSharedResult(insertedBarcode)
        }
    }

    /**
     * From Android 12 (API level 31) on, fine location, Bluetooth connect and Bluetooth scan are
     * all needed. Below that, only fine location is checked.
     */
    private fun isPermissionsGrantedForBluetooth(context: Context): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val fineLocation = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
            val bluetoothConnect = ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT)
            val accessBluetooth = ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN)
            fineLocation == PackageManager.PERMISSION_GRANTED && bluetoothConnect == PackageManager.PERMISSION_GRANTED && accessBluetooth == PackageManager.PERMISSION_GRANTED
        } else {
                ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * When the system wants a rationale, the permission dialog is launched again. Otherwise the
     * user is sent to the app's settings page, whose return is handled by
     * checkActivityForLocationPermissionResult.
     */
    private fun requestForLocationPermission() =
        if (shouldShowRequestPermissionRationale(requestedLocationPermission))
            requestLocationPermission.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        else navigateToSettingsForLocationPermission()

    /**
     * The alert is skipped when the fragment has no context.
     */
    private fun showLocationPermissionAlert() {
        context?.let {
            it.showAlert(
                titleId = R.string.label_permission_required,
                descriptionId = R.string.label_location_permission_required_message,
                positiveButtonTextId = R.string.label_allow,
                positiveAction = { requestForLocationPermission() }
            )
        }
    }


    /**
     * The URI has the form package:<this app's package>, which opens the app's own details page.
     */
    private fun navigateToSettingsForLocationPermission() {
        Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS).also { intent ->
            val uri = Uri.fromParts(PERMISSION_PACKAGE, requireContext().packageName, null)
            intent.data = uri
            checkActivityForLocationPermissionResult.launch(intent)
        }
    }

    /**
     * Works as a toggle: with the saved device connected, every device is disconnected; otherwise
     * old connections and scans are stopped before a new scan starts and the device list opens.
     * With Bluetooth off, only the enable request is made.
     */
    private fun tryToConnect() {
        if (BleManager.getInstance().isBlueEnable) {
            if (BleManager.getInstance().isConnected(mViewModel.bleDevice)) BleManager.getInstance()
                .disconnectAllDevice()
            else {
                try {
                    BleManager.getInstance().disconnectAllDevice()
                    BleManager.getInstance().cancelScan()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                startScan()
                showDevices()
            }
        } else {
            requestEnableBluetooth()
        }
    }

    /**
     * An inventory id of -1 means no inventory and is stored as null.
     */
    private fun getArgsData() {
        inventoryId =
            arguments?.getLong(AppConstants.ARGS_DATA_KEY_INVENTORY_ID)?.takeIf { it != -1L }
    }

    private fun requestEnableBluetooth() {
        startActivity(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
    }

    /**
     * Progress is shown when collection starts and hidden on each emitted list.
     */
    private fun handleGoodData() {
        viewLifecycleOwner.lifecycleScope.launch {
            // No match offers creating a good, one match is filled in directly, and several open a
            // chooser. A good passed in the arguments (edit mode) is emitted first.
            mViewModel.goods.flowWithLifecycle(lifecycle)
                .onStart { showProgress(); emitGoodData(this@AddScalingFrag) }.collect {
                    hideProgress()
                    when {
                        it.isNullOrEmpty() -> showBarcodeNotExistDialog(mBinding.inputBarcode.text.toString())
                        it.size == 1 -> fillGoodInputs(it.first())
                        else -> showChooserDialog(it)
                    }
                }
        }
    }

    /**
     * Choosing a good fills the form and fires an in-app messaging event named by the good's tag.
     */
    internal fun showChooserDialog(items: List<Good>) {
        val dialog = SelectGoodDialog()
        dialog.arguments = bundleOf(AppConstants.ARGS_DATA_KEY_GOODS to ArrayList(items))
        dialog.onGoodSelect = { good ->
            fillGoodInputs(good)
            FirebaseInAppMessaging.getInstance().triggerEvent(good.tag)
        }
        dialog.showIfNotShown(childFragmentManager, "selectGoodDialog")
    }

    /**
     * The good is set before its scaling so that handleQuantityField's clearing of the inputs
     * comes before the saved values are written. The auto-save check then runs on the filled
     * inputs.
     */
    internal fun fillGoodInputs(good: Good) {
        hideProgress()
        setGoodData(good)
        setScalingData(mViewModel.scaling)
        checkForAutoSave()
        mBinding.inputBarcode.hideKeyboard(requireContext())
    }

    /**
     * Pulses the barcode image between 0.8 and 1.2 times its size while no scaling is bound. It is
     * restarted by clearViewData.
     */
    private fun startAnimate() {
        if (mBinding.scaling == null) {
            lifecycleScope.launch {
                barcodeAnim = ValueAnimator.ofFloat(minScale, maxScale).apply {
                    duration = AppConstants.ANIMATION_DURATION
                    addUpdateListener {
                        // The stop flag is checked on each frame, so setting it stops the pulse on
                        // the next update.
                        if(stopAnim){
                            it.cancel()
                            mBinding.imgBarcode.scaleX = 1.0f
                            mBinding.imgBarcode.scaleY = 1.0f
                            return@addUpdateListener
                        }
                        mBinding.imgBarcode.scaleX = it.animatedValue as Float
                        mBinding.imgBarcode.scaleY = it.animatedValue as Float
                    }
                    // It reverses forever; only the stop flag or onDestroyView ends it.
                    repeatCount = ValueAnimator.INFINITE
                    repeatMode = ValueAnimator.REVERSE
                }
                barcodeAnim?.start()
            }
        }
    }

    /**
     * All collectors run on the view's lifecycle scope and are limited to the started state
     * through flowWithLifecycle, so none of them touches views after onDestroyView.
     */
    private fun subscribeForChanges() {
        handleGoodData()
        viewLifecycleOwner.lifecycleScope.launch {
            mViewModel.error.flowWithLifecycle(lifecycle).collect(ErrorCollector(this@AddScalingFrag))
        }
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            // Progress is hidden on each result; only a successful one is passed on.
            mViewModel.addResult.flowWithLifecycle(lifecycle).collect {
                hideProgress()
                if (it.success) AddScalingResultCollector(this@AddScalingFrag).emit(it)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            mViewModel.editResult.flowWithLifecycle(lifecycle).collect {
                hideProgress()
                if (it.success) {
                    EditScalingResultCollector(this@AddScalingFrag).emit(it)
                }
            }
        }
        // Every barcode submitted by the scanner or by the barcode field goes through
        // BarcodeScanCollector.
        viewLifecycleOwner.lifecycleScope.launch {
            mScannerVm.resultShared.flowWithLifecycle(lifecycle).collect { barcode ->
                BarcodeScanCollector(this@AddScalingFrag).emit(barcode)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            mViewModel.scale.flowWithLifecycle(lifecycle).collect {
                // A reading is applied only while the fragment is visible. No reading (null) shows
                // the disconnected state.
                if (it != null && this@AddScalingFrag.isCurrentFragmentVisible()) ScaleCollector(this@AddScalingFrag).emit(it)
                if (it == null) {
                    showDisconnectedStateUi()
                }
            }
        }
        // Loading changes are ignored while the fragment is hidden, so another screen's progress
        // is not affected.
        viewLifecycleOwner.lifecycleScope.launch {
            mViewModel.loading.flowWithLifecycle(lifecycle).collect {
                if (this@AddScalingFrag.isCurrentFragmentVisible()) {
                    showProgress(it)
                }
            }
        }
        // A failed result shows a generic error, and a null result is ignored.
        viewLifecycleOwner.lifecycleScope.launch {
            mInventoryVM.completeInventory.flowWithLifecycle(lifecycle).collect { result ->
                if (result?.success == true) {
                    NavigateUpCollector(this@AddScalingFrag).emit(result)
                } else if (result != null) {
                    toast(R.string.label_something_went_wrong)
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            mViewModel.lastConnectedBleMacAddress.flowWithLifecycle(lifecycle).collect(DeviceAddressCollector(this@AddScalingFrag))
        }
        // False finishes the whole activity, not only this screen.
        viewLifecycleOwner.lifecycleScope.launch {
            mViewModel.showConfirmationDialog.flowWithLifecycle(lifecycle).collect {
                if (it) DuplicateWarningCollector(this@AddScalingFrag).emit(it)
                else requireActivity().finish()
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // The check runs when collection starts so a connection made before this screen opened
            // is reflected at once. Once connected, the scale's notifications are registered.
            mViewModel.haveAConnectedDevice
                .onStart { checkExistingConnection(this) }
                .flowWithLifecycle(lifecycle).collect(ConnectedStateCollector(this@AddScalingFrag))
        }
    }

    /**
     * Only turns on the library log; the scan rules are set in startScan.
     */
    private fun initBluetooth() {
        with(BleManager.getInstance()) {
            enableLog(true)
        }
    }

    /**
     * Scan rules are set on each scan, so they hold even if another screen changed the shared
     * BleManager.
     */
    private fun startScan() {
        with(BleManager.getInstance()) {
            enableBluetooth()
            // Only devices named scale or Scale that advertise this service UUID are reported.
            initScanRule(
                BleScanRuleConfig.Builder()
                    .setScanTimeOut(400000)
                    .setDeviceName(true, "scale", "Scale")
                    .setServiceUuids(arrayOf(UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb")))
                    .build()
            )
        }
        scanBleDevices()
    }

    /**
     * Each found device hides the dialog's spinner and is added to the list. A new scan empties
     * the list and logs an analytics event.
     */
    private fun scanBleDevices() {
        BleManager.getInstance().scan(object : BleScanCallback() {
            override fun onScanning(result: BleDevice) {
                hideDialogProgress()
                resultsAdapter.addDevice(result)
            }

            override fun onScanStarted(success: Boolean) {
                FirebaseAnalytics.getInstance(requireContext()).logEvent(Constants.ON_BLUETOOTH_SCAN, null)
                resultsAdapter.clear()
            }

            override fun onScanFinished(scanResultList: List<BleDevice>) {
            }
        })
    }

    /**
     * Connects by MAC address. On success, the GATT and device are stored in the view model and
     * the scan stops; the connected-state flow then reaches ConnectedStateCollector.
     */
    internal fun connectDevice(macAddress: String) {
        Log.d(
            TAG_BLE_CONNECTION, "BleConnection: " +
                    " ---------------> connecting: -----> $macAddress  \n " +
                    " "
        )
        BleManager.getInstance().connect(
            macAddress,
            object : BleGattCallback() {
                override fun onStartConnect() {}
                // A failed attempt only hides the progress, with the connected state unchanged.
                override fun onConnectFail(bleDevice: BleDevice?, exception: BleException?) {
                    hideProgress()
                }

                override fun onConnectSuccess(
                    bleDevice: BleDevice,
                    gatt: BluetoothGatt,
                    status: Int
                ) {
                    Log.d(
                        TAG_BLE_CONNECTION, "BleConnection: " +
                                " ---------------> connect: -----> " +
                                " \n " +
                                " "
                    )
                    saveBleObjects(gatt, bleDevice)
                    mViewModel.changeConnectedState(isConnected = true)
                    BleManager.getInstance().cancelScan()
                }

                // Both a user disconnect and a lost link clear the stored device and mark the view
                // model disconnected.
                override fun onDisConnected(
                    isActiveDisConnected: Boolean,
                    bleDevice: BleDevice?,
                    gatt: BluetoothGatt?,
                    status: Int
                ) {
                    Log.d(
                        TAG_BLE_CONNECTION, "BleConnection: " +
                                " ------------> disconnect: -----> " +
                                " \n "
                    )
                    mViewModel.changeConnectedState(isConnected = false)
                    mViewModel.bleDevice = null
                    BleManager.getInstance().cancelScan()
                }
            }
        )
    }

    /**
     * Marks the state connected only when the device stored in the view model is still connected,
     * so an earlier connection is reused without a new scan.
     */
    internal fun checkForExistingConnectedDevice() {
        if (BleManager.getInstance().isConnected(mViewModel.bleDevice?.mac))
            mViewModel.changeConnectedState(isConnected = true)
    }

    private fun saveBleObjects(gatt: BluetoothGatt, bleDevice: BleDevice) {
        mViewModel.saveBleGatt(gatt)
        mViewModel.saveBleDevice(bleDevice)
    }

    /**
     * Skipped while hidden, so another screen's progress is not hidden from here.
     */
    internal fun showConnectedStateUi() {
        if (isCurrentFragmentVisible()) {
            with(mBinding) {
                labelWaiting.setText(R.string.label_start_scaling)
                inputBluetoothStatus.setText(R.string.label_connected)
                imgBlueStatus.isSelected = true
                hideProgress()
            }
        }
    }

    /**
     * For goods counted in pieces, the disconnected banner is not shown, since no scale reading
     * applies to them.
     */
    internal fun showDisconnectedStateUi() {
        if (isCurrentFragmentVisible() && good?.measurementUnit != MeasurementUnit.Piece) {
            with(mBinding) {
                labelWaiting.setText(R.string.label_connect_to_scale)
                imgBlueStatus.isSelected = false
                inputBluetoothStatus.setText(R.string.label_disconnected)
                containerScalingStatus.isVisible = true
                hideProgress()
            }
        }
    }

    /**
     * Subscribes to every characteristic whose property flags equal exactly PROPERTY_NOTIFY. A
     * characteristic that combines notify with other flags does not match. Readings are decoded by
     * ScaleNotifyCallback.
     */
    internal fun regForNotifications(bleDevice: BleDevice) {
        mViewModel.bleGatt?.services?.forEach { bluetoothGattService: BluetoothGattService ->
            bluetoothGattService.characteristics.forEach { characteristic ->
                if (characteristic.properties == BluetoothGattCharacteristic.PROPERTY_NOTIFY) {
                    println("UUID : " + bluetoothGattService.uuid)
                    BleManager.getInstance().notify(
                        bleDevice,
                        bluetoothGattService.uuid.toString(),
                        characteristic.uuid.toString(),
                        ScaleNotifyCallback(bleDevice, this)
                    )
                }
            }
        }
    }

    /**
     * The spinner is looked up each time because the dialog is rebuilt by each showDevices call.
     */
    private fun hideDialogProgress() {
        deviceDialog?.findViewById<View>(R.id.progress)?.visibility = View.GONE
    }

    /**
     * Returns the form to its state before any good was chosen, including the bottle flags and the
     * unchecked full switch, and starts the pulse again.
     */
    internal fun clearViewData() {
        good = null
        stopAnim = false
        mBinding.scaling = null
        mBinding.goodSelected = false
        mBinding.isBottle = true
        mBinding.isScalable = true
        with(mBinding) {
            labelScanBarcode.isVisible = true
            inputBottleWeight.setText("")
            inputBarcode.setText("")
            inputQuantity.setText("")
            inputGoodsName.setText("")
            imgPlaceholderText.isVisible = false
            imgBackground.isVisible = true
            imgBarcode.setImageDrawable(null)
            imgBarcode.setImageResource(R.drawable.ic_barcode)
            containerScalingStatus.isVisible = true
            switchFullBottle.isChecked = false
        }
        startAnimate()
    }

    /**
     * The sheet is shown only if it is not already open, so repeated lookups do not stack sheets.
     */
    internal fun showBarcodeNotExistDialog(barcode: String) {
        mBinding.inputBarcode.setText(barcode)
        if(!missingBarcodePopup.isShowing)missingBarcodePopup.show()
    }

    /**
     * A weight of exactly "0.0" is cleared from the field and counts as missing.
     */
    private fun checkBottleWeight(): Boolean {
        if (mBinding.inputBottleWeight.text.toString() == "0.0") mBinding.inputBottleWeight.setText(
            ""
        )
        return !mBinding.inputBottleWeight.text.isNullOrEmpty() && mBinding.inputBottleWeight.text.toString() != "0.0"
    }

    /**
     * Schedules a save one second after the latest trigger. For example, readings at 0.0 s and 0.5
     * s give one save at about 1.5 s, because each trigger cancels the pending one.
     */
    private fun checkForAutoSave() {
        // A bottle qualifies with auto-save on, a non-zero weight and the full switch off.
        val autoSaveBottle =
            mBinding.isBottle == true && checkBottleWeight() && isAutoSave && !mBinding.switchFullBottle.isChecked
        // A weighable good qualifies with auto-save on and any quantity typed or read.
        val autoSaveQuantity = mBinding.isScalable == true && isAutoSave && mBinding.inputQuantity.text.isNotBlank()
        if (autoSaveBottle || autoSaveQuantity) {
            if (good != null) {
                // When no good is set, a pending save is cancelled instead of scheduled.
                autoSaveSchedule?.cancel(true)
                autoSaveSchedule = autoSaveExecutor.schedule({
                    // addScaling reads and writes the views, so it runs on the main thread.
                    mBinding.root.post { addScaling() }
                }, 1, TimeUnit.SECONDS)
            } else autoSaveSchedule?.cancel(true)
        }
    }

    /**
     * With invalid input, initParams returns null after isValid has shown the reason, and nothing
     * is sent.
     */
    private fun addScaling() {
        val scaling = initParams()
        if (scaling != null) {
            showProgress()
            mViewModel.addOrEdit(scaling, isEdit)
            mBinding.root.hideKeyboard(requireContext())
            FirebaseAnalytics.getInstance(requireContext()).logEvent(Constants.ON_INVENTORIED_GOOD_SAVED, null)
        }
    }

    /**
     * Builds the request from the form, or returns null. A bottle sends either a weight or a
     * count, never both. Other goods send the quantity as value, in the good's own unit.
     */
    internal fun initParams(): AddScalingParams? {
        val bottleWeight = mBinding.inputBottleWeight.text.toString()
        var goodQuantity = mBinding.inputQuantity.text.toString().toDoubleOrNull()
        val good = this.good
        val isBottle = mBinding.isBottle!!
        var bottleQuantity: Double? = null
        // isValid shows its own snackbar on failure, and this path returns null without one.
        return if (isValid(good, bottleWeight) && good != null) {
            if (isBottle) {
                // The field value is scaled by settings.weight; with 1000, an entry of 0.85 gives
                // 850.0.
                bottleQuantity = bottleWeight.toDoubleOrNull()?.times(settings.weight)
                // The full switch picks the count; otherwise the weight is used and the count is
                // dropped.
                if (mBinding.switchFullBottle.isChecked) bottleQuantity = null
                else goodQuantity = null
                // a weight slightly above the full bottle weight counts as a full bottle
                if (bottleQuantity != null)
                    // For example, with weightFull 800, a reading of 820 that is also within
                    // weightFull times MAX_SCALE_OFFSET is stored as 800. Without a full weight,
                    // the bound is 0, so no reading is changed.
                    if (bottleQuantity > (good.weightFull
                            ?: 0.0) && bottleQuantity <= (good.weightFull ?: 0.0) * Constants.MAX_SCALE_OFFSET
                    ) bottleQuantity = good.weightFull
            } else if (goodQuantity != null) {
                // A weight entered in the larger unit is multiplied out: 1.25 becomes 1250.0,
                // rounded to three decimals.
                goodQuantity = if (good.measurementUnit == MeasurementUnit.Gram &&
                    UserManager.settings.weight == 1000
                ) (goodQuantity * 1000).round(3) else goodQuantity
            }
            // The count is truncated to an integer, so 2.7 is sent as 2.
            if (isBottle) AddScalingParams(
                inventory_id = inventoryId,
                good.id,
                good.barcode ?: "",
                mBinding.switchFullBottle.isChecked,
                bottleQuantity,
                goodQuantity?.toInt(),
                token = "",
                MeasurementUnit.Milliliter,
                null,
                scaledByScale
            )
            else {
                // An unparseable quantity for a non-bottle good yields no request.
                if(goodQuantity == null) null
                else{
                    AddScalingParams(
                        inventory_id = inventoryId,
                        good.id,
                        good.barcode ?: "",
                        mBinding.switchFullBottle.isChecked,
                        null,
                        null,
                        token = "",
                        good.measurementUnit,
                        value = goodQuantity,
                        scaledByScale
                    )
                }
            }
        } else null
    }

    /**
     * Checks the form in order and stops at the first failure. A good counted in grams or pieces
     * needs a positive, valid quantity, a full bottle needs a positive count, and an open bottle
     * needs a valid weight. For a full bottle, the weight is not checked.
     */
    private fun isValid(good: Good?, bottleWeight: String): Boolean {
        return when {
            good == null -> {
                mBinding.root.snack(
                    getString(R.string.label_good_not_scanned),
                    actionText = getString(R.string.label_hide),
                    isError = true
                )
                false
            }
            good.measurementUnit != MeasurementUnit.Milliliter -> {
                val quantity = mBinding.inputQuantity.text.toString()
                if (quantity.isBlank() || quantity.toDoubleOrZero() <= 0.0 || !quantity.isScaleInputValid()) {
                    mBinding.root.snack(
                        getString(R.string.fill_the_required_fields),
                        actionText = getString(R.string.label_hide),
                        isError = true
                    )
                    false
                } else true
            }
            mBinding.switchFullBottle.isChecked -> {
                if (mBinding.inputQuantity.text.toString().isEmpty()
                    || mBinding.inputQuantity.text.toString().toDoubleOrZero() <= 0.0
                ) {
                    mBinding.root.snack(
                        getString(R.string.label_bottle_not_valid_count),
                        actionText = getString(R.string.label_hide),
                        isError = true
                    )
                    false
                } else true
            }
            bottleWeight.isBlank() || !bottleWeight.isScaleInputValid() -> {
                mBinding.root.snack(
                    getString(R.string.label_bottle_not_valid_weight),
                    actionText = getString(R.string.label_hide),
                    isError = true
                )
                false
            }
            else -> true
        }
    }

    /**
     * Builds a new dialog on each call around the shared adapter; the spinner is hidden at once if
     * devices are already listed.
     */
    private fun showDevices() {
        val binding = DialogDevicesBinding.inflate(LayoutInflater.from(mainActivity))
        deviceDialog = AlertDialog.Builder(mainActivity)
            .setView(binding.root)
            .setNegativeButton(R.string.dialog_cancel, null)
            .create()
        binding.recyclerDevices.layoutManager = LinearLayoutManager(mainActivity)
        binding.recyclerDevices.adapter = resultsAdapter
        // Devices left from an earlier scan are shown right away.
        if (resultsAdapter.itemCount > 0) {
            binding.progress.visibility = View.GONE
        }
        deviceDialog?.show()
    }

    internal fun isCurrentFragmentVisible() = isVisible

    /**
     * Stores the good and switches the form to it. The full-bottle switch shows only for
     * millilitre goods.
     */
    private fun setGoodData(good: Good) {
        this.good = good
        mBinding.goodSelected = true
        stopAnim = true
        handleQuantityField(good)
        handleGoodInfo(good)
        handleGoodImg(good)
        mBinding.switchFullBottle.isVisible = good.measurementUnit == MeasurementUnit.Milliliter
    }

    /**
     * Only an existing scaling changes the form: it turns on edit mode and fills the inputs from
     * the saved values.
     */
    private fun setScalingData(scaling: Scaling?) {
        if (scaling != null) {
            isAutoSave = false
            isEdit = true
            if (scaling.measurementUnit == MeasurementUnit.Milliliter) {
                // The stored weight is divided by settings.weight; for example, 850 with 1000
                // gives 0.85 in the field.
                val quantityMl = (scaling.weight ?: 0.0) / UserManager.settings.weight
                mBinding.switchFullBottle.isChecked = scaling.isFull == true
                mBinding.inputBottleWeight.setText(quantityMl.toStringValue())
                mBinding.inputQuantity.setText(scaling.count)
            } else {
                // Gram leftovers are shown in the larger unit when settings.weight is 1000, so
                // 1250.0 is shown as 1.25.
                scaling.leftover?.let { leftover ->
                    mBinding.inputQuantity.setText(
                        if(scaling.measurementUnit == MeasurementUnit.Gram && UserManager.settings.weight == 1000)
                            (leftover / 1000).toStringValue()
                        else leftover.toStringValue()
                    )
                }
            }

            // In edit mode the good cannot change: the switch is hidden and the barcode, scan and
            // name actions are turned off.
            mBinding.switchFullBottle.visibility = View.GONE
            mBinding.inputBarcode.isFocusable = false
            mBinding.inputBarcode.isEnabled = false
            mBinding.inputBarcode.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.primary_text_color
                )
            )
            mBinding.actionScan.setOnClickListener(null)
            mBinding.inputGoodsName.setOnClickListener(null)
            mBinding.actionCreate.setText(R.string.label_edit)
            // The button starts disabled and is re-evaluated at once from the filled inputs.
            mBinding.actionCreate.isEnabled = false
            mBinding.actionCreate.alpha = 1.0f
            configureCreateButtonState()
        }
    }

    private fun handleGoodInfo(good: Good) {
        mBinding.labelScanBarcode.isVisible = false
        mBinding.inputGoodsName.setText(good.getName(settings))
        mBinding.inputBarcode.setText(good.barcode)
    }

    /**
     * With no image, a placeholder is shown; otherwise the image path is joined to
     * AppConstants.imgBaseUrl.
     */
    private fun handleGoodImg(good: Good) {
        if (good.image.isNullOrEmpty()) {
            mBinding.imgPlaceholderText.isVisible = true
            mBinding.imgBarcode.setImageBitmap(null)
        } else {
            mBinding.imgPlaceholderText.isVisible = false
            mBinding.imgBarcode.loadCircleImage(
                "${AppConstants.imgBaseUrl}${good.image}"
            )
        }
    }

    /**
     * Sets the quantity hint and keyboard for the good's unit, and the bottle and scalable flags
     * that drive the layout.
     */
    private fun handleQuantityField(good: Good) {
        val quantityHint = when (good.measurementUnit) {
            MeasurementUnit.Gram -> getString(
                R.string.label_quantity_weight,
                UserManager.settings.getWeightSign(getString(R.string.label_kg), getString(R.string.label_g))
            )
            MeasurementUnit.Milliliter -> getString(R.string.label_quantity)
            MeasurementUnit.Piece -> getString(R.string.label_quantity_count)
        }
        mBinding.tilQuantity.hint = quantityHint
        // Decimals are allowed only for gram goods entered in the larger unit; other units take
        // whole numbers.
        val numberDecimal = if (good.measurementUnit == MeasurementUnit.Gram && UserManager.settings.weight == 1000) InputType.TYPE_NUMBER_FLAG_DECIMAL else 0
        mBinding.inputQuantity.inputType =
            numberDecimal or InputType.TYPE_CLASS_NUMBER
        mBinding.isBottle = good.measurementUnit == MeasurementUnit.Milliliter
        mBinding.isScalable = good.measurementUnit != MeasurementUnit.Piece

        // When the good's unit differs from measurementUnit, both inputs are cleared.
        if(measurementUnit != good.measurementUnit){
            mBinding.inputQuantity.text.clear()
            mBinding.inputBottleWeight.text.clear()
        }
    }

    /**
     * Writes a scale reading into the given field and marks the value as coming from the scale.
     */
    internal fun handleScaleResult(input: EditText, scale: Scale) {
        val listener = if(mBinding.isBottle == true) bottleWeightWatcher else quantityWatcher
        scaledByScale = true
        // The reading is divided by settings.weight; for example, 850 with 1000 gives 0.85.
        val reading = (scale.weight / settings.weight).toStringValue()
        // An unchanged reading is ignored, so repeated notifications do not restart the auto-save
        // delay.
        if(reading !=  input.text.toString()){
            // The watcher is detached while the text is set. The button state and auto-save are
            // then updated by the calls below instead.
            input.removeTextChangedListener(listener)
            input.setText(reading)
            input.addTextChangedListener(listener)
            checkForAutoSave()
            configureCreateButtonState()
        }
    }

    /**
     * The tags are used for logging, and the two scale values bound the barcode pulse.
     */
    companion object {
        internal const val TAG = "AddScalingFrag11"
        private const val TAG_BLE_CONNECTION = "AddScalingFrag12"
        private const val PERMISSION_PACKAGE = "package"
        private const val minScale = 0.8f
        private const val maxScale = 1.2f
    }
}
