/*
 * Shows one inventory's contents as a list of group headers, each followed by its goods, loaded
 * through InventoryDetailsVM and reloaded on pull-to-refresh or on a debounced search. onCreate
 * reads the Inventory argument and starts the first load. onViewCreated builds the filter sheet
 * and the list, subscribes to the view-model flows, and, when opened for a newly created
 * inventory, may go straight to the add-scaling screen. Each details emission replaces the shared
 * inventoryDetailsList. sortItems then reorders it in place by the filter saved for this inventory
 * through UserManager, before it is flattened into DetailsAdapter. The toolbar completes or
 * exports the inventory, and completion navigates back once InventoryListVM emits a result.
 */
package org.quavivik.barcontrol.features.inventory

import android.animation.ValueAnimator
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RadioGroup
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import org.quavivik.barcontrol.R
import org.quavivik.barcontrol.databinding.FragInventoryDetailsBinding
import org.quavivik.barcontrol.features.base.BaseFrag
import org.quavivik.barcontrol.features.inventory.adapter.DetailsAdapter
import org.quavivik.barcontrol.features.inventory.model.SortingData
import org.quavivik.barcontrol.features.inventory.model.SortingType
import org.quavivik.barcontrol.util.showIfNotShown
import org.quavivik.barcontrol.util.snack
import org.quavivik.barcontrol.util.UserManager
import org.quavivik.barcontrol.viewmodels.InventoryDetailsVM
import org.quavivik.barcontrol.viewmodels.InventoryListVM
import org.quavivik.core.utils.hideKeyboard
import org.quavivik.domain.model.Good
import org.quavivik.domain.model.Header
import org.quavivik.domain.model.IType
import org.quavivik.domain.model.Inventory
import org.quavivik.domain.model.InventoryDetails
import org.quavivik.core.AppConstants
import org.quavivik.barcontrol.util.Constants

/**
 * InventoryDetailsVM supplies details and errors, while InventoryListVM is used only to complete
 * the inventory and report the result.
 */
class InventoryDetailsFrag : BaseFrag<FragInventoryDetailsBinding>(R.layout.frag_inventory_details) {

    private val mViewModel: InventoryDetailsVM by viewModel()
    private val mInventoryVM: InventoryListVM by viewModel()

    /**
     * Read only for the SHOW_INV_INFO_DIALOG flag, which is treated as true when it is absent.
     */
    private val sharedPreferences: SharedPreferences by inject(named("securePrefs"))

    private lateinit var adapter: DetailsAdapter
    /**
     * Key for every details load and for the saved sort filter; while it is null, no load is
     * requested and filters use an empty-string key.
     */
    private var currentInventoryId: Long? = null

    /**
     * Built in initFilterBottomSheet, which runs before initView wires actionFilter, so it is
     * initialised before any click can reach it.
     */
    private lateinit var filterBottomSheetDialog: BottomSheetDialog

    /**
     * Shared by updateInventoryDetails, sortItems and the filter's Done button, so a new sort can
     * re-render without reloading.
     */
    private val inventoryDetailsList = mutableListOf<InventoryDetails>()

    private var inventory: Inventory? = null

    /**
     * The pending debounced search, cancelled and replaced on each query change.
     */
    private var searchJob: Job? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        inventory = arguments?.get(AppConstants.ARGS_DATA_KEY_INVENTORY) as Inventory
        currentInventoryId = inventory?.id
        currentInventoryId?.let {
            // Started in onCreate rather than onViewCreated, so recreating the view does not
            // trigger another load; the first load has no search query.
            mViewModel.getDetails(it.toString())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Order matters: the filter sheet must exist before initView wires actionFilter, and the
        // adapter must exist before collectData can deliver details to handleDataAndShow.
        initFilterBottomSheet()

        initList()

        collectData()

        handleData()

        mBinding.initView()

        mBinding.startAnimate()
    }

    /**
     * Pulses the add button between 0.8 and 1.2 scale; REVERSE repeat mode plays each cycle
     * backwards, so the scale swings smoothly back and forth rather than jumping.
     */
    private fun FragInventoryDetailsBinding.startAnimate() {
        val scaleUpDown = ValueAnimator.ofFloat(0.8f, 1.2f).apply {
            duration = AppConstants.ANIMATION_DURATION
            addUpdateListener { animation ->
                actionAdd.scaleX = animation.animatedValue as Float
                actionAdd.scaleY = animation.animatedValue as Float
            }
        }
        scaleUpDown.repeatCount = ValueAnimator.INFINITE
        scaleUpDown.repeatMode = ValueAnimator.REVERSE

        scaleUpDown.start()
        // The pulse never ends by itself, so it stops with this view; the next view starts its own.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) scaleUpDown.cancel()
        })
    }

    private fun FragInventoryDetailsBinding.initView() {

        initToolbar()

        actionAdd.setOnClickListener {
            // A branch status of 0 shows an error and returns without navigating, while a null or
            // any other status lets the add-scaling screen open.
            inventory?.branch?.status?.let {
                if (it == 0) {
                    root.snack(
                        getString(R.string.message_branch_deactivated_inventory_action),
                        actionText = getString(R.string.label_hide),
                        isError = true
                    )
                    return@setOnClickListener
                }
            }
            val bundle = bundleOf(AppConstants.ARGS_DATA_KEY_INVENTORY_ID to inventory?.id)
            findNavController().navigate(R.id.action_global_addScalingFrag, bundle)
        }


        actionShowInfo.setOnClickListener {
            val infoDialog = BarcodeScanInfoDialog().apply {
                arguments = bundleOf(AppConstants.ARGS_DATA_KEY_INV_INFO_MANUALLY_OPENED to true)
            }
            infoDialog.showIfNotShown(parentFragmentManager, BarcodeScanInfoDialog.TAG)
        }

        viewRefresh.setOnRefreshListener {
            currentInventoryId?.let {
                // Passes the current search text so the refreshed list stays filtered the same
                // way.
                mViewModel.getDetails(it.toString(), searchView.query.toString())
            }
        }

        actionFilter.setOnClickListener {
            // Syncs the radio group to the saved filter before showing the sheet; any saved value
            // other than date checks the name option. check() fires the change listener, which
            // updates sortingType to match.
            val rgFilter = filterBottomSheetDialog
                .findViewById<RadioGroup?>(R.id.rgFilter)
            rgFilter?.let {
                val inventoryId = currentInventoryId?.toString().orEmpty()
                val filter = UserManager.getFilter(inventoryId).filter

                if (filter == SortingType.SORT_BY_DATE.value) {
                    it.check(R.id.filter_by_date)
                } else {
                    it.check(R.id.filter_by_name)
                }
            }

            filterBottomSheetDialog.show()
        }

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                searchView.hideKeyboard(requireContext())
                return true
            }

            // Debounces the search so details are only reloaded once typing pauses
            override fun onQueryTextChange(newText: String): Boolean {
                // Typing "a" then "ab" within 500 ms cancels the first job, so only "ab" is
                // loaded; the job runs in the fragment's lifecycleScope, not the view's.
                searchJob?.cancel()
                searchJob = lifecycleScope.launch {
                    delay(500)
                    currentInventoryId?.let {
                        mViewModel.getDetails(it.toString(), newText)
                    }
                }
                return true
            }

        })

        // An inventory without a row_number is shown as 0.
        setInventoryRowNumber(inventory?.row_number ?: 0L)
    }

    private fun FragInventoryDetailsBinding.initToolbar() {
        toolbar.imgMenu.visibility = View.VISIBLE
        toolbar.actionCompleted.setOnClickListener {
            completeInventory()
        }
        toolbar.actionExport.setOnClickListener {
            exportInventory()
        }
        toolbar.actionBack.visibility = View.VISIBLE
        toolbar.actionHelp.visibility = View.GONE

        toolbar.actionBack.setOnClickListener {
            // Pops a child-fragment back-stack entry first, if there is one, and leaves this
            // screen only when none remain.
            if (childFragmentManager.backStackEntryCount > 0) {
                childFragmentManager.popBackStack()
            } else {
                findNavController().navigateUp()
            }
        }


        // Completion is offered only when isOngoing is true; false or a missing inventory hides
        // it.
        toolbar.actionCompleted.visibility = if (inventory?.isOngoing == true) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun completeInventory() {
        AlertDialog.Builder(requireActivity())
            .setTitle(R.string.label_complete_inventory)
            .setMessage(getString(R.string.label_are_you_sure_you_want_to_complete_the_inventory))
            .setCancelable(true)
            .setPositiveButton(R.string.dialog_ok) { dialog, _ ->
                dialog.dismiss()
                // The progress indicator stays until the completeInventory flow emits in
                // collectData. The analytics event is logged as soon as the request is made,
                // before any result.
                showProgress()
                inventory?.let {
                    mInventoryVM.completeInventory(it.id)
                }
                FirebaseAnalytics.getInstance(requireContext()).logEvent(Constants.ON_INVENTORY_CLOSED, null)
            }
            .setNegativeButton(R.string.dialog_cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .create()
            .show()
    }

    private fun exportInventory() {
        // Refreshes the id from the inventory before handing it to the export dialog.
        currentInventoryId = inventory?.id
        ExportDataDialog().apply {
            arguments = bundleOf(AppConstants.ARGS_DATA_KEY_INVENTORY_ID to currentInventoryId)
            show(this@InventoryDetailsFrag.childFragmentManager, ExportDataDialog.TAG)
        }
    }

    private fun handleData() {
        // Runs only when the create flag is present and true; navigateToScalingPage removes it, so
        // coming back here does not redirect again.
        if (requireArguments().containsKey(AppConstants.ARGS_DATA_KEY_CREATE) && requireArguments().getBoolean(
                AppConstants.ARGS_DATA_KEY_CREATE)) {

            // The info dialog is shown first unless the preference was set to false; navigation
            // then waits for the dialog's dismiss callback.
            if (sharedPreferences.getBoolean(AppConstants.SHOW_INV_INFO_DIALOG, true)) {
                val infoDialog = BarcodeScanInfoDialog()

                infoDialog.showIfNotShown(parentFragmentManager, BarcodeScanInfoDialog.TAG)

                infoDialog.onDismiss = {
                    navigateToScalingPage()
                }
            } else navigateToScalingPage()
        }
    }

    private fun initList() = with(mBinding) {
        recyclerDetails.layoutManager = LinearLayoutManager(context)

        adapter = DetailsAdapter().apply {
            onItemClicked = { item -> navigateGoodsDetails(item) }
        }
        recyclerDetails.adapter = adapter
    }

    /**
     * An empty result shows viewEmpty and an empty list. Either way the progress and refresh
     * spinners are stopped, so every load ends both indicators.
     */
    private fun FragInventoryDetailsBinding.updateInventoryDetails(inventoryDetailsResult: List<InventoryDetails>) {
        inventoryDetailsList.clear()
        if (inventoryDetailsResult.isEmpty()) {
            viewEmpty.visibility = View.VISIBLE
            handleDataAndShow(emptyList())
        } else {
            viewEmpty.visibility = View.GONE
            inventoryDetailsList.addAll(inventoryDetailsResult)
            handleDataAndShow(inventoryDetailsList)
        }


        hideProgress()
        viewRefresh.isRefreshing = false
    }

    private fun collectData() {
        viewLifecycleOwner.lifecycleScope.launch {
            mViewModel.error.flowWithLifecycle(lifecycle).collect { error ->
                error?.let {
                    hideProgress()
                    mBinding.viewRefresh.isRefreshing = false
                    mBinding.root.snack(
                        it.message,
                        actionText = getString(R.string.label_hide),
                        isError = true
                    )
                    // A 401 code logs the user out after the error snack has been shown.
                    if (it.code == 401) {
                        logOutUser()
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            mViewModel.details.flowWithLifecycle(lifecycle).collect { details ->
                details?.let {
                    mBinding.updateInventoryDetails(it)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            mInventoryVM.completeInventory.flowWithLifecycle(lifecycle).collect { result ->
                result?.let {
                    hideProgress()
                    // Once completion succeeds, the screen closes.
                    findNavController().navigateUp()
                }
            }
        }
    }

    private fun handleDataAndShow(details: List<InventoryDetails>) {

        // sortItems reorders inventoryDetailsList, not the details parameter; on a non-empty load
        // they are the same list, so the sort affects what is shown.
        sortItems()

        // Flattens each group into a Header followed by its goods, for example A[g2,g1], B[g3]
        // sorted by name gives Header(A), g1, g2, Header(B), g3.
        val items = mutableListOf<IType>()
        details.forEach { detail ->
            items.add(Header(detail.name))
            items.addAll(detail.goods)
        }
        adapter.items = items
    }

    private fun navigateGoodsDetails(good: Good) {
        arguments?.let {
            // Copies this screen's arguments and adds the good, so the target also receives the
            // inventory.
            val bundle = Bundle(it)
            bundle.putSerializable(AppConstants.ARGS_DATA_KEY_GOOD, good)
            findNavController().navigate(R.id.action_detailsFrag_to_scalingsFrag, bundle)
        }
    }

    private fun navigateToScalingPage() {
        val bundle = bundleOf(AppConstants.ARGS_DATA_KEY_INVENTORY_ID to currentInventoryId)

        findNavController().navigate(R.id.action_global_addScalingFrag, bundle)

        hideProgress()

        // Clears the create flag so a later return to this screen does not navigate again.
        requireArguments().remove(AppConstants.ARGS_DATA_KEY_CREATE)
    }

    /**
     * Creates a full-width, content-height, titleless sheet that can be cancelled by back press or
     * by touching outside it.
     */
    private fun initBottomSheet(@LayoutRes resId: Int): BottomSheetDialog {
        val dialog =
            BottomSheetDialog(requireContext(), R.style.CustomBottomSheetDialogTheme)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        dialog.setContentView(resId)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return dialog
    }

    private fun sortItems() {
        val inventoryId = currentInventoryId?.toString().orEmpty()
        val filter = UserManager.getFilter(inventoryId).filter
        // Name order uses getName with the current user settings, and date order sorts createdAt
        // ascending; any other saved value leaves the order unchanged. goods is replaced with a
        // new sorted list, not sorted in place.
        if (filter == SortingType.SORT_BY_NAME.value) {

            val settings = UserManager.settings

            inventoryDetailsList.forEach { details ->
                details.goods = details.goods.sortedBy {
                    it.getName(settings)
                }
            }
        } else if (filter == SortingType.SORT_BY_DATE.value) {
            inventoryDetailsList.forEach { details ->
                details.goods = details.goods.sortedBy {
                    it.createdAt
                }
            }
        }
    }


    private fun initFilterBottomSheet() {
        // Captured by both listeners below: the radio group updates it, and Done saves it for this
        // inventory's id and re-renders the current data without reloading. It defaults to date
        // until a radio change sets it.
        var sortingType = SortingType.SORT_BY_DATE

        filterBottomSheetDialog = initBottomSheet(R.layout.filter_bottom_sheet)
        filterBottomSheetDialog.findViewById<TextView?>(R.id.action_done)?.setOnClickListener {
            val inventoryId = currentInventoryId?.toString().orEmpty()
            UserManager.saveFilter(SortingData(sortingType.value, inventoryId))
            filterBottomSheetDialog.dismiss()
            handleDataAndShow(inventoryDetailsList)
        }

        filterBottomSheetDialog.findViewById<RadioGroup?>(R.id.rgFilter)?.let { radioGroup ->

            radioGroup.setOnCheckedChangeListener { group, _ ->

                when (group.checkedRadioButtonId) {
                    R.id.filter_by_date -> {
                        sortingType = SortingType.SORT_BY_DATE
                    }
                    R.id.filter_by_name -> {
                        sortingType = SortingType.SORT_BY_NAME
                    }
                }
            }
        }
    }
}
