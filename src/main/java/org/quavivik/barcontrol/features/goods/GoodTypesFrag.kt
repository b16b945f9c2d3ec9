/*
 * Lists good types with a search that waits for typing to pause. GoodTypeVM loads the types for a
 * query. The types collector switches between the list and the empty view and gives the items to
 * the adapter. A row's edit action navigates through the activity's nav host.
 */
package org.quavivik.barcontrol.features.goods

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.viewmodel.ext.android.viewModel
import org.quavivik.barcontrol.R
import org.quavivik.barcontrol.databinding.FragGoodTypesBinding
import org.quavivik.barcontrol.features.base.BaseFrag
import org.quavivik.barcontrol.features.goods.adapter.GoodTypesAdapter
import org.quavivik.barcontrol.util.UserManager
import org.quavivik.barcontrol.util.snack
import org.quavivik.barcontrol.viewmodels.GoodTypeVM
import org.quavivik.core.utils.hideKeyboard
import org.quavivik.domain.model.GoodType

/**
 * The good types list shown inside GoodsFrag. Types related to another type show no edit action.
 */
class GoodTypesFrag : BaseFrag<FragGoodTypesBinding>(R.layout.frag_good_types) {

    private val mViewModel: GoodTypeVM by viewModel()

    /**
     * The pending delayed search, cancelled and replaced on every keystroke.
     */
    private var searchJob: Job? = null

    /**
     * Created with the fragment, so it outlives each view and is attached again to every new
     * recycler in initAdapter.
     */
    private val adapter = GoodTypesAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initAdapter()
        initListeners()
        registerCallbacks()
    }

    /**
     * Reloads every time the fragment starts again, including on return from editing a type.
     */
    override fun onStart() {
        super.onStart()
        // Uses the current query, so a reload keeps the filter the user typed.
        mViewModel.loadTypes(mBinding.searchGoodTypes.query.toString())
    }

    private fun initAdapter() {
        mBinding.recyclerGoodTypes.layoutManager = LinearLayoutManager(context)
        adapter.onEditClicked = { editGoodType(it) }
        mBinding.recyclerGoodTypes.adapter = adapter
    }

    private fun initListeners() {
        mBinding.searchGoodTypes.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // Submitting only hides the keyboard, because the search already runs from text
                // changes.
                mBinding.searchGoodTypes.hideKeyboard(requireContext())
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Only input left unchanged for 500 ms is searched.
                searchJob?.cancel()
                // Launched in the view's lifecycle scope, so a pending search is cancelled when
                // the view is destroyed.
                searchJob = viewLifecycleOwner.lifecycleScope.launch {
                    delay(500)
                    // Null text is searched as an empty query.
                    mViewModel.loadTypes(newText ?: "")
                }
                return true
            }
        })
    }

    private fun registerCallbacks() {
        viewLifecycleOwner.lifecycleScope.launch {
            mViewModel.error.flowWithLifecycle(viewLifecycleOwner.lifecycle).collect { error ->
                error?.let {
                    mBinding.root.snack(
                        it.message,
                        actionText = getString(R.string.label_hide),
                        isError = true,
                    )
                    // A 401 logs the user out after the message is shown.
                    if (it.code == 401) logOutUser()
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            mViewModel.types.flowWithLifecycle(viewLifecycleOwner.lifecycle).collect { types ->
                types?.let {
                    // Exactly one of the list and the empty view is visible at a time.
                    mBinding.recyclerGoodTypes.isVisible = it.data.isNotEmpty()
                    mBinding.viewEmptyGoodTypes.isVisible = it.data.isEmpty()
                    adapter.items = it.data
                }
            }
        }
    }

    /**
     * Opens CreateGoodTypeFragment in edit mode with the "edit" name and "id" it reads.
     */
    private fun editGoodType(type: GoodType) {
        // Resolves the controller from the activity's nav_host_fragment rather than from this
        // fragment's own view.
        Navigation.findNavController(requireActivity(), R.id.nav_host_fragment).navigate(
            R.id.action_homeFrag_to_createGoodTypeFrag,
            bundleOf("edit" to type.getName(UserManager.settings), "id" to type.id)
        )
    }
}
