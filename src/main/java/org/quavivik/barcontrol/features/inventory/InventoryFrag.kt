/*
 * Shows the user's inventories from a view model shared with the activity, and lets them create,
 * open, export or complete an inventory. Loading starts in onStart and on pull-to-refresh, and
 * each result comes back through a flow that the view-lifecycle collectors in registerCallbacks
 * turn into list, error or navigation updates. Creating goes through a branch picker when there
 * are several branches, and completing needs a confirm dialog. The view model's completion flow
 * then triggers a reload of the list. A looping scale animation on the add button draws attention
 * to it.
 */
package org.quavivik.barcontrol.features.inventory

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.appcompat.app.AlertDialog
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import org.koin.android.viewmodel.ext.android.sharedViewModel
import org.quavivik.barcontrol.R
import org.quavivik.barcontrol.features.base.BaseFrag
import org.quavivik.barcontrol.features.inventory.adapter.InventoryAdapter
import org.quavivik.barcontrol.features.inventory.adapter.InventoryItem
import org.quavivik.barcontrol.databinding.FragInventoryBinding
import org.quavivik.barcontrol.util.logAdEvent
import org.quavivik.barcontrol.util.openUrlInBrowser
import org.quavivik.barcontrol.util.snack
import org.quavivik.barcontrol.util.recyclerView.MarginItemDecoration
import org.quavivik.barcontrol.util.ad.AdRequestHandler
import org.quavivik.barcontrol.viewmodels.InventoryListVM
import org.quavivik.domain.model.Inventory
import org.quavivik.domain.model.result.BranchesResult
import org.quavivik.core.AppConstants
import org.quavivik.barcontrol.util.Constants

class InventoryFrag : BaseFrag<FragInventoryBinding>(R.layout.frag_inventory) {

    /**
     * Created once per fragment instance and kept across view recreations, so it is cancelled in
     * onDestroyView and restarted by startAnimate.
     */
    private var anim: ValueAnimator? = null

    /**
     * Resolved only once; null when the parent fragment is not an AdRequestHandler, and then every
     * unseen-ads request is skipped.
     */
    private val adRequestHandler: AdRequestHandler? by lazy {
        parentFragment as? AdRequestHandler
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter has to exist before registerCallbacks, because the inventories collector
        // calls adapter.submitList.
        initAdapter()
        initListeners()
        registerCallbacks()
        startAnimate()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning from details or export shows fresh data.
        mViewModel.loadInventories()
        mViewModel.loadBranches()
        adRequestHandler?.requestHasUnseenAds()
    }

    override fun onDestroyView() {
        // The pulse never ends by itself, so it stops with the view; startAnimate starts it again.
        anim?.cancel()
        super.onDestroyView()
    }

    private fun startAnimate() {
        if (anim == null) {
            // Scale swings from 0.8 to 1.2 and back without end.
            anim = ValueAnimator.ofFloat(0.8f, 1.2f).apply {
                duration = AppConstants.ANIMATION_DURATION
                addUpdateListener { animation ->
                    mBinding.actionAdd.scaleX = animation.animatedValue as Float
                    mBinding.actionAdd.scaleY = animation.animatedValue as Float
                }
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.REVERSE
            }
        }
        // Calling start again after cancel restarts the same animator, so no second one is built.
        anim?.start()
    }

    private fun initListeners() {
        mBinding.viewRefresh.setOnRefreshListener {
            mViewModel.loadInventories()
            mViewModel.loadBranches()
            adRequestHandler?.requestHasUnseenAds()
        }
        mBinding.actionAdd.setOnClickListener {
            lifecycleScope.launch {
                // Waits for the first branches value; a null value or an empty flow means the tap
                // does nothing.
                mViewModel.branches.firstOrNull()?.let { addInventory(it) }
            }
        }
    }

    /**
     * Any size of zero or less shows the empty-state view instead of the list.
     */
    fun updateView(size: Int) {
        if (size > 0) {
            mBinding.recyclerInventories.visibility = View.VISIBLE
            mBinding.viewEmpty.visibility = View.GONE
        } else {
            mBinding.recyclerInventories.visibility = View.GONE
            mBinding.viewEmpty.visibility = View.VISIBLE
        }
    }

    /**
     * Koin's sharedViewModel scopes this to the activity, so other fragments using it see the same
     * state.
     */
    val mViewModel: InventoryListVM by sharedViewModel()

    private fun addInventory(branches: BranchesResult) {
        // More than one branch opens a picker, exactly one creates the inventory at once, and zero
        // branches does nothing.
        if (branches.data.size > 1) {
            val fragmentManager = requireActivity().supportFragmentManager
            // Returns early if a picker with this tag is already showing, so repeated taps don't
            // stack sheets.
            if (fragmentManager.findFragmentByTag(BranchSheetDialogFragment.TAG) != null) return
            val dialogFragment = BranchSheetDialogFragment().also {
                it.dialog?.setOnDismissListener { showProgress() }
            }
            dialogFragment.show(fragmentManager, BranchSheetDialogFragment.TAG)
        } else if (branches.data.size == 1) {
            showProgress()
            mViewModel.createInventory(branches.data[0].id)
        }
    }

    private fun registerCallbacks() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection pauses while the lifecycle is below STARTED, and null errors are ignored.
            mViewModel.error.flowWithLifecycle(lifecycle).collect { error ->
                error?.let {
                    hideProgress()
                    mBinding.viewRefresh.isRefreshing = false
                    mBinding.root.snack(
                        it.message,
                        actionText = getString(R.string.label_hide),
                        isError = true,
                    )
                    // An HTTP 401 code means the session is no longer accepted, so the user is
                    // logged out after the snackbar.
                    if (it.code == 401) logOutUser()
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Every non-null list hides the progress indicator, toggles the empty state and stops
            // the refresh spinner.
            mViewModel.inventories.flowWithLifecycle(lifecycle).collect { inventories ->
                inventories?.let {
                    hideProgress()
                    updateView(it.size)
                    mBinding.viewRefresh.isRefreshing = false
                    adapter.submitList(inventories)
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            mViewModel.createInventory.flowWithLifecycle(lifecycle).collect { inventory ->
                hideProgress()
                inventory?.let {
                    if (isVisible) {
                        mViewModel.loadInventories()
                        // Resets the created value so that collecting again doesn't navigate to
                        // the same inventory twice.
                        mViewModel.createInventorySetNull()
                        val navController: NavController =
                            Navigation.findNavController(requireActivity(), R.id.nav_host_fragment)
                        // Counts only real inventory rows in the current list, skipping ads, then
                        // adds one. With 3 inventories and 2 ads, the new item gets row 4.
                        val rowNumber =
                            (mViewModel.inventories.value?.count { inv -> inv is InventoryItem.InventoryType }
                                ?: 0) + 1
                        it.item.row_number = rowNumber.toLong()
                        navController.navigate(
                            R.id.action_to_detailsFrag,
                            bundleOf(
                                AppConstants.ARGS_DATA_KEY_INVENTORY to it.item,
                                AppConstants.ARGS_DATA_KEY_CREATE to true
                            )
                        )
                        FirebaseAnalytics.getInstance(requireContext()).logEvent(Constants.ON_NEW_INVENTORY_CREATED,null)
                    }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            mViewModel.completeInventory.flowWithLifecycle(lifecycle).collect {
                // Any non-null completion result reloads the list. The new list then arrives
                // through the inventories collector.
                it?.let { mViewModel.loadInventories() }
            }
        }
    }

    /**
     * Set in initAdapter, which onViewCreated calls before anything reads it.
     */
    lateinit var adapter: InventoryAdapter

    private fun initAdapter() {
        mBinding.recyclerInventories.layoutManager = LinearLayoutManager(context)
        mBinding.recyclerInventories.addItemDecoration(
            MarginItemDecoration(resources.getDimensionPixelSize(R.dimen._10sdp),resources.getDimensionPixelSize(R.dimen._5sdp))
        )
        // The callbacks, in order, are: complete an inventory, open its details, open the export
        // dialog with the inventory id, and open an ad's link in the browser and log the click.
        adapter = InventoryAdapter(
            {
                completeInventory(it)
            }, {
                Navigation.findNavController(requireActivity(), R.id.nav_host_fragment).navigate(
                    R.id.action_homeFrag_to_detailsFrag,
                    bundleOf(AppConstants.ARGS_DATA_KEY_INVENTORY to it),
                )
            }, {
                ExportDataDialog().apply {
                    arguments = bundleOf(
                        AppConstants.ARGS_DATA_KEY_INVENTORY_ID to it.id
                    )
                }.show(childFragmentManager, ExportDataDialog.TAG)
            }, { ad ->
                ad.link?.toString()?.let { url ->
                    context?.let { it.openUrlInBrowser(url) }
                }
                FirebaseAnalytics.getInstance(requireContext()).logAdEvent(Constants.ON_AD_CLICKED,ad)
            }
        )
        mBinding.recyclerInventories.adapter = adapter
        // With no item animator, resubmitted lists redraw without change animations.
        mBinding.recyclerInventories.itemAnimator = null
    }

    private fun completeInventory(inventory: Inventory) {
        // The view model is only asked to complete the inventory after the user confirms. Cancel
        // or dismissing the dialog changes nothing.
        AlertDialog.Builder(requireActivity())
            .setTitle(R.string.label_complete_inventory)
            .setMessage(getString(R.string.label_are_you_sure_you_want_to_complete_the_inventory))
            .setCancelable(true)
            .setPositiveButton(R.string.dialog_ok) { dI, _ ->
                dI.dismiss()
                showProgress()
                mViewModel.completeInventory(inventory.id)
                FirebaseAnalytics.getInstance(requireContext()).logEvent(Constants.ON_INVENTORY_CLOSED,null)
            }.setNegativeButton(R.string.dialog_cancel) { dI, _ ->
                dI.dismiss()
            }.create().show()
    }
}
