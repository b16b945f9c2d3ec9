/*
 * A bottom-sheet dialog for searching goods by name and picking one, or for starting the creation
 * of a good from the typed text. Text changes wait 500 ms before reaching SearchGoodsVM.search,
 * and each new change cancels the wait before it. Results come back through the searchResult flow,
 * which fills the adapter and toggles the no-result panel. Picking a good hands it to the shared
 * AddScalingVM and then closes the dialog.
 */
package org.quavivik.barcontrol.features.inventory

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.viewmodel.ext.android.sharedViewModel
import org.koin.android.viewmodel.ext.android.viewModel
import org.quavivik.barcontrol.NavGraphDirections
import org.quavivik.barcontrol.R
import org.quavivik.barcontrol.databinding.DialogSearchGoodNameBinding
import org.quavivik.barcontrol.features.base.BaseBottomFrag
import org.quavivik.barcontrol.features.goods.adapter.GoodsAdapter
import org.quavivik.barcontrol.util.recyclerView.MarginItemDecoration
import org.quavivik.barcontrol.util.setPeekHeight
import org.quavivik.barcontrol.viewmodels.AddScalingVM
import org.quavivik.barcontrol.viewmodels.SearchGoodsVM
import org.quavivik.core.utils.hideKeyboard

class SearchGoodNameDialog: BaseBottomFrag<DialogSearchGoodNameBinding>(R.layout.dialog_search_good_name) {

    private val mViewModel by viewModel<SearchGoodsVM>()
    /**
     * Shared with the host scope, so the good selected here stays readable after this dialog is
     * dismissed.
     */
    private val mScalingViewModel by sharedViewModel<AddScalingVM>()

    /**
     * Pending debounced search; only text left unchanged for 500 ms gets searched.
     */
    private var searchJob: Job? = null


    /**
     * The first use, from either the collector or the blank-text branch, attaches the adapter and
     * item decoration to the list, so the binding must already exist.
     */
    private val adapter: GoodsAdapter by lazy {
        GoodsAdapter(
            onGoodClicked = { good -> mScalingViewModel.selectGood(good); this.dismiss() },
            onAdClick = { _ -> }
        ).apply {
            mBinding.listGoods.adapter = this
            mBinding.listGoods.addItemDecoration(MarginItemDecoration(0, resources.getDimension(R.dimen._5sdp).toInt()))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initActionListeners()
        subscribeForChanges()
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        mBinding.searchView.requestFocus()
        setPeekHeight(70)

    }

    private fun subscribeForChanges() {
        // flowWithLifecycle pauses collection below STARTED and resumes it later, so results are
        // never applied to a stopped view.
        lifecycleScope.launch {
            mViewModel.searchResult
                .flowWithLifecycle(lifecycle)
                .collect { result ->
                    /* Post result to UI */
                    adapter.submitList(result) { mBinding.listGoods.scrollToPosition(0) }
                    /* Update warnings and labels for the case there are not suitable results */
                    handleResult(result.isEmpty())
                }
        }
    }

    private fun initActionListeners() {
        mBinding.actionCreate.setOnClickListener {
            dismiss()
            // The current search text, possibly empty, is passed as the argument of the
            // create-good destination.
            findNavController().navigate(NavGraphDirections.actionGlobalCreateGoodFrag(mBinding.searchView.query.toString()))
        }
        mBinding.actionClose.setOnClickListener { dismiss() }


        mBinding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // Submitting only hides the keyboard, because searching already follows every text
                // change.
                mBinding.root.hideKeyboard(requireContext())
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                /* Cancel previous search job so only the latest input is searched after the delay */
                searchJob?.cancel()
                // Typing "be" then "bee" within 500 ms cancels the first job, so only "bee"
                // reaches the view model.
                searchJob = lifecycleScope.launch {
                    delay(500)
                    if (newText.isNullOrBlank().not()) {
                        mViewModel.search(newText!!)
                        mBinding.labelTypeToSearch.visibility = View.GONE
                    }
                    else {
                        if (newText.isNullOrBlank()) {
                            // Blank or null text skips the view model, shows the prompt, hides the
                            // no-result panel and clears the list.
                            mBinding.labelTypeToSearch.visibility = View.VISIBLE
                            mBinding.containerNoResult.visibility = View.GONE
                            adapter.submitList(emptyList())
                        }
                    }
                }
                return true
            }

        })
    }

    private fun handleResult(isEmpty: Boolean) {
        mBinding.containerNoResult.visibility = if (isEmpty) View.VISIBLE else View.GONE
        // The description reads the live query, which may be newer than the query that produced
        // this empty result.
        if (isEmpty) mBinding.labelNoResultDescription.text = getString(R.string.format_we_can_create_a_category_now ,mBinding.searchView.query)
    }



}
