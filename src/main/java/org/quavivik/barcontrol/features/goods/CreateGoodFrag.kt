/*
 * Runs a form that creates or edits a good. onViewCreated fills the inputs from the arguments and
 * the edited good, attaches the listeners, and then starts one collector per view-model flow.
 * GoodTypeVM holds the chosen unit and type, and its flows feed the binding. CreateGoodVM sends
 * the good and reports loading, errors, field validation and the saved result. ScannerVM is
 * activity-scoped, so a result posted to it, such as from the scanner dialog that actionBarcode
 * opens, lands in the barcode input. The calculator buttons derive one bottle field from the
 * others, converting through the UserManager.settings factors.
 */
package org.quavivik.barcontrol.features.goods

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import java.io.File
import kotlinx.coroutines.launch
import org.koin.android.viewmodel.ext.android.sharedViewModel
import org.koin.android.viewmodel.ext.android.viewModel
import org.quavivik.barcontrol.R
import org.quavivik.barcontrol.databinding.FragAddGoodBinding
import org.quavivik.barcontrol.features.CameraApiFragment
import org.quavivik.barcontrol.features.goods.adapter.SelectGoodTypeAdapter
import org.quavivik.barcontrol.features.usageGuide.binding.DataBindingAdapter
import org.quavivik.barcontrol.util.Constants
import org.quavivik.barcontrol.util.UserManager
import org.quavivik.barcontrol.util.calculateEmptyBottle
import org.quavivik.barcontrol.util.calculateFullBottle
import org.quavivik.barcontrol.util.loadImage
import org.quavivik.barcontrol.util.snack
import org.quavivik.barcontrol.util.toStringValue
import org.quavivik.barcontrol.viewmodels.CreateGoodVM
import org.quavivik.barcontrol.viewmodels.GoodTypeVM
import org.quavivik.barcontrol.viewmodels.ScannerVM
import org.quavivik.core.utils.hideKeyboard
import org.quavivik.domain.model.Good
import org.quavivik.domain.model.GoodType
import org.quavivik.domain.model.MeasurementUnit
import org.quavivik.domain.model.params.GoodParams
import org.quavivik.domain.util.BottleValidationFields
import org.quavivik.core.AppConstants

/**
 * Creates a good, or edits the good passed under "ARGS_DATA_KEY_GOOD". Weights, volume and
 * density are typed in the user's units and sent in grams, milliliters and the base density.
 */
class CreateGoodFrag : CameraApiFragment<FragAddGoodBinding>(R.layout.frag_add_good) {

    /**
     * Fragment-scoped, so each visit to the screen starts with fresh save state.
     */
    private val mViewModel: CreateGoodVM by viewModel()
    /**
     * Its own fragment-scoped instance, separate from the one GoodTypesFrag uses.
     */
    private val mGoodTypeViewModel: GoodTypeVM by viewModel()
    /**
     * Activity-scoped, so results posted by other destinations reach this screen.
     */
    private val mScannerViewModel: ScannerVM by sharedViewModel()

    /**
     * Null when a new good is created.
     */
    private val editedGood: Good? by lazy { arguments?.get(AppConstants.ARGS_DATA_KEY_GOOD) as? Good }

    /**
     * The order of the states on the unit switch.
     */
    private val measurementUnits =
        listOf(MeasurementUnit.Milliliter, MeasurementUnit.Gram, MeasurementUnit.Piece)

    /**
     * initView runs before initListeners, so the switch's initial selectState happens before the
     * state listener is added. Collectors start last, once the inputs are filled.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListeners()
        registerCallbacks()
    }

    private fun initView() = with(mBinding) {
        user = UserManager.getUser()
        settings = UserManager.settings
        toolbar.actionBack.visibility = View.VISIBLE
        // Not focusable, so a tap reaches the click listener that opens the type dialog instead of
        // raising the keyboard.
        inputGoodType.isFocusable = false
        // The labels are in the same order as measurementUnits, so a state index picks the unit at
        // that index.
        switchMeasurementType.addStatesFromStrings(
            listOf(getString(R.string.label_ml), getString(R.string.label_g), getString(R.string.label_pc))
        )
        // Prefills come from the arguments. The barcode is copied only when the
        // creating-by-barcode flag is true.
        arguments?.getString("new_good_name")?.let { inputName.setText(it) }
        if (arguments?.getBoolean("KEY_IS_CREATING_BY_BARCODE", false) == true) {
            inputBarcode.setText(arguments?.getString("barcode"))
        }
        // Runs after the prefills, so an edited good's name and barcode replace them.
        editedGood?.let { showGood(it) }
        // Reads the unit after showGood's setMeasurementUnit call. indexOf gives -1 for a unit
        // outside the three listed.
        switchMeasurementType.selectState(measurementUnits.indexOf(mGoodTypeViewModel.measurement.value))
    }

    /**
     * Fills the inputs with the good being edited, converted into the user's units.
     */
    private fun showGood(good: Good) = with(mBinding) {
        // Stored values are in base units. Weight and volume are divided by the settings factor,
        // and density is multiplied. goodParams does the inverse: with settings.weight 2, a
        // weightFull of 500 shows as 250, and saving multiplies 250 by 2 back to 500.
        val settings = UserManager.settings
        inputName.setText(good.getName(settings))
        inputBarcode.setText(good.barcode)
        // A null value passes null to setText, which leaves the input empty.
        inputVolume.setText(good.litrage?.div(settings.volume)?.toStringValue())
        inputBottleWeight.setText(good.weightFull?.div(settings.weight)?.toStringValue())
        inputEmptyBottleWieght.setText(good.weightEmpty?.div(settings.weight)?.toStringValue())
        // Density is set through the binding variable rather than through setText on its input.
        density = good.density?.times(settings.density)?.toStringValue()
        DataBindingAdapter.setBottleImage(imgBottle, good.image)
        actionCreate.text = getString(R.string.label_edit)
        // Unit and type go into GoodTypeVM, and its measurement and selectedGood collectors then
        // update the binding.
        mGoodTypeViewModel.setMeasurementUnit(good.measurementUnit)
        mGoodTypeViewModel.selectGoodTypeById(good.goodsTypeId.toLong())
    }

    private fun initListeners() = with(mBinding) {
        toolbar.actionBack.setOnClickListener { findNavController().navigateUp() }
        actionSelectGoodType.setOnClickListener { showGoodTypes() }
        inputGoodType.setOnClickListener { showGoodTypes() }
        actionBarcode.setOnClickListener {
            findNavController().navigate(R.id.action_global_scannerDialogFrag)
        }
        // Maps the switch index back to a unit through measurementUnits.
        switchMeasurementType.addStateListener { stateIndex, _ ->
            mGoodTypeViewModel.setMeasurementUnit(measurementUnits[stateIndex])
        }
        imgBottle.setOnClickListener {
            showTakePictureAlert(
                getString(R.string.label_take_photo),
                getString(R.string.label_choose_from_gallery),
                getString(R.string.label_cancel),
                getString(R.string.label_pick_goods_image)
            )
        }
        // The raw texts are passed in the user's units, and the result replaces the full-bottle
        // input through toString, not toStringValue.
        actionCalculateBottleWeight.setOnClickListener {
            inputBottleWeight.setText(
                calculateFullBottle(
                    UserManager.settings,
                    inputEmptyBottleWieght.text.toString(),
                    inputDensity.text.toString(),
                    inputVolume.text.toString()
                ).toString()
            )
        }
        actionCalculateEmptyBottleWeight.setOnClickListener {
            inputEmptyBottleWieght.setText(
                calculateEmptyBottle(
                    UserManager.settings,
                    inputBottleWeight.text.toString(),
                    inputDensity.text.toString(),
                    inputVolume.text.toString()
                ).toString()
            )
        }
        // Grams divided by base density gives milliliters, which are then divided by
        // settings.volume. With full 700, empty 200 and factors of 1, that is 500 g; a density of
        // 1.0 gives 500, and with settings.volume 2 the input shows 250. The check for density
        // above zero prevents division by zero.
        actionCalculateVolume.setOnClickListener {
            val liquid = liquidWeight()
            val baseDensity = inputDensity.toDoubleOrNull()?.div(UserManager.settings.density)
            if (liquid != null && baseDensity != null && baseDensity > 0) {
                inputVolume.setText((liquid / baseDensity / UserManager.settings.volume).toStringValue())
            }
        }
        // Grams divided by milliliters gives base density, which is multiplied into the user's
        // unit: 450 g over 500 ml is 0.9 with a factor of 1. Requiring milliliters above zero
        // prevents division by zero.
        actionCalculateDensity.setOnClickListener {
            val liquid = liquidWeight()
            val milliliters = inputVolume.toDoubleOrNull()?.times(UserManager.settings.volume)
            if (liquid != null && milliliters != null && milliliters > 0) {
                density = (liquid / milliliters * UserManager.settings.density).toStringValue()
            }
        }
        actionCreate.setOnClickListener {
            val type = mGoodTypeViewModel.selectedGood.value
            val name = inputName.text.toString()
            // Only the name and the type are required; every numeric field may stay empty and is
            // sent as null.
            if (name.isEmpty() || type == null) {
                root.snack(
                    getString(R.string.fill_the_required_fields),
                    actionText = getString(R.string.label_hide),
                    isError = true
                )
            } else {
                root.hideKeyboard(requireContext())
                // Whether editedGood exists decides between the edit and create paths in
                // CreateGoodVM.
                mViewModel.createOrEdit(editedGood != null, goodParams(name, type))
            }
        }
    }

    /**
     * The liquid's weight in grams, full minus empty bottle, for the volume and density actions;
     * null unless both weights are typed and full is the heavier.
     */
    private fun liquidWeight(): Double? {
        val full = mBinding.inputBottleWeight.toDoubleOrNull() ?: return null
        val empty = mBinding.inputEmptyBottleWieght.toDoubleOrNull() ?: return null
        // Example: full 1.2 and empty 0.4 with settings.weight 1000 give 800 g. Equal or reversed
        // weights give zero or less and return null.
        return ((full - empty) * UserManager.settings.weight).takeIf { it > 0 }
    }

    private fun goodParams(name: String, type: GoodType): GoodParams = with(mBinding) {
        val settings = UserManager.settings
        // The one typed name fills all three language names. An empty barcode is sent as null.
        // image and id come from the edited good and are null on create.
        GoodParams(
            name_en = name,
            name_ru = name,
            name_hy = name,
            goods_type_id = type.id,
            barcode = inputBarcode.text.toString().ifEmpty { null },
            density = inputDensity.toDoubleOrNull()?.div(settings.density),
            litrage = inputVolume.toDoubleOrNull()?.times(settings.volume),
            measurement_unit = mGoodTypeViewModel.measurement.value,
            weight_empty = inputEmptyBottleWieght.toDoubleOrNull()?.times(settings.weight),
            weight_full = inputBottleWeight.toDoubleOrNull()?.times(settings.weight),
            token = "",
            image = editedGood?.image,
            id = editedGood?.id
        )
    }

    /**
     * A comma is read as a decimal point, so "1,5" parses as 1.5. Empty or unparsable text gives
     * null.
     */
    private fun EditText.toDoubleOrNull(): Double? = text.toString().replace(",", ".").toDoubleOrNull()

    /**
     * A plain dialog listing the loaded types; a pick also fills in the type's density.
     */
    private fun showGoodTypes() {
        val adapter = SelectGoodTypeAdapter()
        // The dialog is created before onItemClicked is assigned, so the click lambda can dismiss
        // it.
        val dialog = AlertDialog.Builder(requireActivity())
            .setTitle(R.string.label_select_good_type)
            .setView(RecyclerView(requireContext()).also {
                it.layoutManager = LinearLayoutManager(context)
                it.adapter = adapter
            })
            .setNegativeButton(R.string.dialog_cancel, null)
            .create()
        // Takes the types loaded at the moment the dialog opens. Types that load later appear only
        // when the dialog is opened again.
        adapter.items = mGoodTypeViewModel.types.value?.data ?: emptyList()
        adapter.onItemClicked = { type ->
            mGoodTypeViewModel.setSelectedGood(type)
            mBinding.density = type.getDensity(UserManager.settings)
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Each collector runs only while the view lifecycle is at least STARTED and stops with the
     * view.
     */
    private fun registerCallbacks() {
        viewLifecycleOwner.lifecycleScope.launch {
            mViewModel.error.flowWithLifecycle(viewLifecycleOwner.lifecycle).collect { error ->
                error?.let {
                    // Clears the progress bar before the error is shown.
                    hideProgress()
                    mBinding.root.snack(
                        it.message,
                        actionText = getString(R.string.label_hide),
                        isError = true
                    )
                    // A 401 logs the user out after the message is shown.
                    if (it.code == 401) logOutUser()
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // This error does not touch progress, because progress here follows only
            // CreateGoodVM's loading flow.
            mGoodTypeViewModel.error.flowWithLifecycle(viewLifecycleOwner.lifecycle).collect { error ->
                error?.let {
                    mBinding.root.snack(it.message, actionText = getString(R.string.label_hide), isError = true)
                    if (it.code == 401) logOutUser()
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            mViewModel.loading.flowWithLifecycle(viewLifecycleOwner.lifecycle).collect {
                // Drives the activity's progress bar through MainVM.
                if (it) showProgress() else hideProgress()
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Each emission sets or clears all three field errors, so a field that passes loses
            // its old message.
            mViewModel.bottleValidationErrors.flowWithLifecycle(viewLifecycleOwner.lifecycle).collect { errors ->
                mBinding.containerVolume.error =
                    if (BottleValidationFields.LITER in errors) getString(R.string.error_volume_not_valid) else null
                mBinding.containerEmptyBottleWeight.error =
                    if (BottleValidationFields.EMPTY_BOTTLE_WEIGHT in errors) getString(R.string.error_empty_bottle_weight_not_valid) else null
                mBinding.containerBottleWeight.error =
                    if (BottleValidationFields.FULL_BOTTLE_WEIGHT in errors) getString(R.string.error_full_bottle_weight_not_valid) else null
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            mViewModel.goods.flowWithLifecycle(viewLifecycleOwner.lifecycle).collect {
                // The analytics event is logged only for a created good, not for an edit.
                FirebaseAnalytics.getInstance(requireContext()).logEvent(Constants.ON_GOOD_CREATED, null)
                onGoodSaved(R.string.msg_good_was_successfully_created)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            mViewModel.editGood.flowWithLifecycle(viewLifecycleOwner.lifecycle).collect {
                onGoodSaved(R.string.msg_good_was_successfully_updated)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            mGoodTypeViewModel.measurement.flowWithLifecycle(viewLifecycleOwner.lifecycle).collect {
                mBinding.measurement = it
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            mGoodTypeViewModel.selectedGood.flowWithLifecycle(viewLifecycleOwner.lifecycle).collect {
                mBinding.type = it
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            mScannerViewModel.resultShared.flowWithLifecycle(viewLifecycleOwner.lifecycle).collect {
                // Scanned text replaces whatever barcode was typed.
                mBinding.inputBarcode.setText(it)
            }
        }
    }

    /**
     * Opened from AddScalingFrag, the result tells it to look the barcode up again.
     */
    private fun onGoodSaved(@StringRes message: Int) {
        hideProgress()
        val navController = findNavController()
        // The result is set only when the previous destination is addScalingFrag.
        if (navController.previousBackStackEntry?.destination?.id == R.id.addScalingFrag) {
            parentFragmentManager.setFragmentResult(
                AppConstants.ARGS_DATA_KEY_SCALING_NEW_GOOD,
                bundleOf(AppConstants.ARGS_DATA_KEY_NEW_GOOD_CREATED to true)
            )
        }
        // Shown on the activity's decor view, because this fragment's view goes away on
        // navigateUp.
        requireActivity().window.decorView.rootView.snack(getString(message))
        navController.navigateUp()
    }

    /**
     * Shows the picked file at once from its local file Uri.
     */
    override fun onImageTaken(file: File) {
        mBinding.imgBottle.loadImage(Uri.fromFile(file))
        // The file is uploaded on save, before the good is sent.
        mViewModel.setUploadingFile(file)
    }
}
