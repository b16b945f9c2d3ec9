/*
 * Shows a full-height bottom sheet that lists branches from the inventory list view model and
 * starts an inventory for the branch the user taps. onViewCreated starts collecting the view
 * model's branches flow. A null value asks the view model to load branches, and each non-null
 * value rebuilds the list. A tap on a deactivated branch shows an error snackbar; a tap on any
 * other branch calls createInventory with that branch's id. Both paths then dismiss the sheet.
 */
package org.quavivik.barcontrol.features.inventory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.launch
import org.koin.android.viewmodel.ext.android.sharedViewModel
import org.quavivik.barcontrol.R
import org.quavivik.barcontrol.databinding.BranchItemBinding
import org.quavivik.barcontrol.databinding.ViewBottomSheetBinding
import org.quavivik.barcontrol.features.base.BaseBottomFrag
import org.quavivik.barcontrol.features.holders.BaseViewHolder
import org.quavivik.barcontrol.util.snack
import org.quavivik.barcontrol.viewmodels.InventoryListVM
import org.quavivik.domain.model.Branch

class BranchSheetDialogFragment :
    BaseBottomFrag<ViewBottomSheetBinding>(R.layout.view_bottom_sheet) {

    /**
     * Koin's sharedViewModel returns the instance scoped to the hosting activity, not a new one
     * for this sheet.
     */
    private val viewModel by sharedViewModel<InventoryListVM>()

    override fun getTheme(): Int = R.style.CustomBottomSheetDialogTheme

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        collectItems()
        // Makes the root fill the dialog height; with the expanded state set in onResume, the list
        // opens at full size instead of peeking.
        mBinding.root.layoutParams.height = MATCH_PARENT
        with(mBinding) {
            actionCancel.setOnClickListener { dismiss() }
        }
    }

    override fun onResume() {
        // Runs on every resume, so the sheet is expanded again after returning to it;
        // requireDialog throws if the fragment is not shown as a dialog.
        super.onResume()
        (requireDialog() as BottomSheetDialog).behavior.state =
            BottomSheetBehavior.STATE_EXPANDED
    }

    private fun collectItems() {
        // The coroutine runs in the fragment's lifecycleScope, so collection stops when the
        // fragment is destroyed.
        lifecycleScope.launch {
            // Example: the first emission is null, so loadBranches is called; a later result
            // holding three branches then renders three rows.
            viewModel.branches.collect { result ->
                result?.let {
                    showItems(it.data)
                } ?: viewModel.loadBranches()
            }
        }
    }

    private fun showItems(items: List<Branch>) {
        // Each emission installs a new adapter rather than updating the old one, so every change
        // rebinds the whole list.
        mBinding.recyclerBranches.adapter = BranchItemAdapter(items.toMutableList())
    }

    /**
     * Inner class so its view holders can reach the fragment's viewModel, getString and dismiss.
     */
    private inner class BranchItemAdapter(
        private val items: List<Branch>
    ) : RecyclerView.Adapter<BaseViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
            BranchItemViewHolder(
                BranchItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            holder.onBind(position)
        }

        override fun getItemCount(): Int = items.size

        private inner class BranchItemViewHolder(
            private val binding: BranchItemBinding
        ) : BaseViewHolder(binding.root) {

            override fun onBind(position: Int) {
                // getOrNull binds null for a position outside the list instead of throwing, and
                // setData receives that null.
                val item = items.getOrNull(position)
                with(binding) {
                    setData(item)
                    root.setOnClickListener {
                        // A status of 0 marks a deactivated branch
                        if (item?.status == 0) {
                            requireActivity().window.decorView.rootView.snack(
                                getString(R.string.message_branch_deactivated_action),
                                actionText = getString(R.string.label_hide),
                                isError = true
                            )
                            dismiss()
                            return@setOnClickListener
                        }
                        viewModel.createInventory(viewModel.branches.value!!.data[position].id)
                        // Both branches of the click handler end in dismiss, so any tap closes the
                        // sheet.
                        dismiss()
                    }
                }
            }
        }
    }

    companion object {
        const val TAG = "BranchSheet"
    }
}
