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
import com.google.android.material.tabs.TabLayout
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.viewmodel.ext.android.viewModel
import org.quavivik.barcontrol.R
import org.quavivik.barcontrol.databinding.FragGoodsBinding
import org.quavivik.barcontrol.features.HomeFragDirections
import org.quavivik.barcontrol.features.base.BaseFrag
import org.quavivik.barcontrol.features.goods.adapter.GoodsAdapter
import org.quavivik.barcontrol.features.goods.adapter.GoodsItem
import org.quavivik.barcontrol.util.ad.AdRequestHandler
import org.quavivik.barcontrol.util.logAdEvent
import org.quavivik.barcontrol.util.openUrlInBrowser
import org.quavivik.barcontrol.util.recyclerView.MarginItemDecoration
import org.quavivik.barcontrol.util.snack
import org.quavivik.barcontrol.viewmodels.GoodsVM
import org.quavivik.core.utils.hideKeyboard
import org.quavivik.domain.model.Good
import org.quavivik.core.AppConstants
import org.quavivik.barcontrol.util.Constants

/**
 * Page 1 of the home pager. Its first tab lists the goods with the ad sliders, its second tab
 * hosts GoodTypesFrag; the add button opens the create screen of the tab shown.
 */
class GoodsFrag : BaseFrag<FragGoodsBinding>(R.layout.frag_goods) {

    private val mViewModel: GoodsVM by viewModel()

    private var searchJob: Job? = null

    /**
     * Resolved on first use. It is null when the parent fragment is not an AdRequestHandler, and
     * then the ad requests are skipped.
     */
    private val adRequestHandler: AdRequestHandler? by lazy {
        parentFragment as? AdRequestHandler
    }

    lateinit var adapter: GoodsAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initAdapter()
        initTabs()
        initListeners()
        registerCallbacks()
    }

    /**
     * Reloads every time the fragment starts again, including on return from the create screens.
     */
    override fun onStart() {
        super.onStart()
        mViewModel.searchGoods(mBinding.searchView.query.toString())
        adRequestHandler?.requestHasUnseenAds()
    }

    /**
     * Rows format their units only when bound, and the reload finds the same goods, so the rows
     * are bound again each time the tab is shown: a unit change made on another tab shows here.
     */
    override fun onResume() {
        super.onResume()
        adapter.notifyDataSetChanged()
    }

    private fun initTabs() {
        // The types list is added once; after the view is created again the fragment manager puts
        // it back into its container.
        if (childFragmentManager.findFragmentById(R.id.container_good_types) == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.container_good_types, GoodTypesFrag())
                .commit()
        }
        mBinding.tabGoods.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                showTab(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        showTab(mBinding.tabGoods.selectedTabPosition)
    }

    private fun showTab(position: Int) {
        mBinding.containerGoods.isVisible = position == GOODS_TAB
        mBinding.containerGoodTypes.isVisible = position != GOODS_TAB
    }

    private fun initListeners() {
        mBinding.viewRefresh.setOnRefreshListener {
            mViewModel.searchGoods(mBinding.searchView.query.toString())
            adRequestHandler?.requestHasUnseenAds()
        }
        mBinding.actionAdd.setOnClickListener {
            val navController = Navigation.findNavController(requireActivity(), R.id.nav_host_fragment)
            if (mBinding.tabGoods.selectedTabPosition == GOODS_TAB) {
                navController.navigate(HomeFragDirections.actionHomeFragToCreateGoodFrag())
            } else {
                navController.navigate(HomeFragDirections.actionHomeFragToCreateGoodTypeFrag())
            }
        }
        mBinding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                mBinding.searchView.hideKeyboard(requireContext())
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Each keystroke cancels the pending search, so only input left unchanged for
                // 500 ms is searched.
                searchJob?.cancel()
                searchJob = viewLifecycleOwner.lifecycleScope.launch {
                    delay(500)
                    mViewModel.searchGoods(newText ?: "")
                }
                return true
            }
        })
    }

    /**
     * With no goods the list is hidden and the empty view shown, even when ads came back.
     */
    private fun updateView(size: Int) {
        mBinding.recyclerGoods.isVisible = size > 0
        mBinding.viewEmpty.isVisible = size == 0
    }

    private fun registerCallbacks() {
        viewLifecycleOwner.lifecycleScope.launch {
            mViewModel.error.flowWithLifecycle(viewLifecycleOwner.lifecycle).collect { error ->
                error?.let {
                    mBinding.viewRefresh.isRefreshing = false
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
            mViewModel.goods.flowWithLifecycle(viewLifecycleOwner.lifecycle).collect { goods ->
                mBinding.viewRefresh.isRefreshing = false
                updateView(goods.count { it is GoodsItem.GoodType })
                adapter.submitList(goods)
            }
        }
    }

    private fun initAdapter() {
        mBinding.recyclerGoods.layoutManager = LinearLayoutManager(context)
        mBinding.recyclerGoods.addItemDecoration(
            MarginItemDecoration(resources.getDimensionPixelSize(R.dimen._10sdp), resources.getDimensionPixelSize(R.dimen._5sdp))
        )
        adapter = GoodsAdapter(
            onEditClicked = { editGood(it) },
            onAdClick = { ad ->
                ad.link?.toString()?.let { url ->
                    context?.let { it.openUrlInBrowser(url) }
                }
                FirebaseAnalytics.getInstance(requireContext()).logAdEvent(Constants.ON_AD_CLICKED, ad)
            }
        )
        mBinding.recyclerGoods.adapter = adapter
        mBinding.recyclerGoods.itemAnimator = null
    }

    /**
     * Opens the create-good screen loaded with this good; it saves with PUT.
     */
    private fun editGood(good: Good) {
        Navigation.findNavController(requireActivity(), R.id.nav_host_fragment).navigate(
            R.id.action_homeFrag_to_createGoodFrag,
            bundleOf(AppConstants.ARGS_DATA_KEY_GOOD to good)
        )
    }

    companion object {
        private const val GOODS_TAB = 0
    }
}
