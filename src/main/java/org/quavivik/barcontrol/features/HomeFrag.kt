/*
 * Runs the home screen: a bottom navigation menu tied to a four-page ViewPager2, plus a toolbar
 * that shows the current user and opens the ad list sheet. onViewCreated first starts the flow
 * collectors, then sets up the toolbar, then picks the starting page from the launching intent.
 * Only after that does it link the menu and the pager in both directions. The menu item order,
 * positionById, positionByIntentKey and the pager pages all share the indexes 0 to 3, so they must
 * change together. Closing the ad sheet asks for the unseen-ads flag again, and that flag's flow
 * drives the toolbar dot.
 */
package org.quavivik.barcontrol.features

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.annotation.IdRes
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.viewpager2.widget.ViewPager2
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.koin.android.viewmodel.ext.android.sharedViewModel
import org.koin.android.viewmodel.ext.android.viewModel
import org.quavivik.barcontrol.R
import org.quavivik.barcontrol.databinding.FragHomeBinding
import org.quavivik.barcontrol.features.ad.sheet.AdListBottomSheetFragment
import org.quavivik.barcontrol.features.base.BaseFrag
import org.quavivik.barcontrol.util.UserManager
import org.quavivik.barcontrol.util.showIfNotShown
import org.quavivik.barcontrol.util.ad.AdRequestHandler
import org.quavivik.barcontrol.util.navigation.IntentKeys
import org.quavivik.barcontrol.util.navigation.passedNavigationKeyByIntent
import org.quavivik.barcontrol.viewmodels.HomeVM
import org.quavivik.barcontrol.viewmodels.UserDataVM

/**
 * Implements AdRequestHandler by sending the refresh request on to homeVM.
 */
class HomeFrag : BaseFrag<FragHomeBinding>(R.layout.frag_home), AdRequestHandler {

    private val homeVM by viewModel<HomeVM>()
    private val _userDataVM by sharedViewModel<UserDataVM>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        subscribeForChanges()
        initToolbar()
        initBottomNavigation()
    }

    private fun subscribeForChanges() {
        // The collectors end when the view is destroyed. Each one runs in its own child launch,
        // because collect never returns and would otherwise block the ones after it.
        viewLifecycleOwner.lifecycleScope.launch {
            launch {
                _userDataVM.user.collect {
                    // Null users are skipped. A non-null user is saved before initToolbar runs,
                    // because initToolbar reads the user from UserManager and not from the flow.
                    it?.let {
                        UserManager.saveUser(it)
                        initToolbar()
                    }
                }
            }
            launch {
                homeVM.hasUnseenAds.collect {
                    mBinding.lToolbar.unseenAdsDot.isVisible = it
                }
            }
            launch {
                // The callback is tied to this fragment's view. Back on inventoryFrag closes
                // the activity, otherwise it goes back to inventoryFrag. The pages of the inner graph
                // live in the view pager, which holds no NavController, so the pager is what goes back.
                requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
                    val pager = mBinding.homeViewPager

                    // For example, back on Goods (position 1) moves the pager to 0, and a second
                    // back on 0 finishes the activity.
                    if (pager.currentItem == positionById(R.id.inventoryFrag)) {
                        requireActivity().finish()
                    } else {
                        pager.currentItem = positionById(R.id.inventoryFrag)
                    }
                }
            }
        }
    }

    private fun initToolbar() {
        mBinding.lToolbar.setUser(UserManager.getUser())
        mBinding.lToolbar.actionGoToAds.setOnClickListener {
            showAdListSheet()
        }
    }

    private fun initBottomNavigation() {
        val intent = requireActivity().intent
        val passedIntentKey = intent.passedNavigationKeyByIntent
        // With no key the screen opens on 0. SETTINGS gives 2. AD_LIST gives 0 and also opens the
        // ad sheet.
        val navigateToPosition = positionByIntentKey(passedIntentKey ?: IntentKeys.INVENTORY)

        if (passedIntentKey == IntentKeys.AD_LIST) {
            showAdListSheet()
        }

        mBinding.homeViewPager.adapter = TabFragmentPagerAdapter(this)
        // Swiping is turned off, so pages change only through the menu or from code.
        mBinding.homeViewPager.isUserInputEnabled = false
        // The ads button shows only on the first two pages. onPageSelected applies the same rule,
        // so keep the two in step.
        mBinding.lToolbar.actionGoToAds.isVisible =
            navigateToPosition == 0 || navigateToPosition == 1

        // Runs before subscribeForTabChanges, so this selection does not pass through that
        // listener: the pager is moved to the same page here.
        mBinding.navBottomHome.selectedItemId =
            mBinding.navBottomHome.menu.getItem(navigateToPosition).itemId
        mBinding.homeViewPager.setCurrentItem(navigateToPosition, false)
        subscribeForTabChanges()
    }

    private fun subscribeForTabChanges() {
        mBinding.navBottomHome.setOnItemSelectedListener { menuItem ->
            val position = positionById(menuItem.itemId)
            mBinding.homeViewPager.currentItem = position
            true
        }

        mBinding.homeViewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // This keeps the menu check in sync when the pager is moved from code, as the back
                // handler does.
                mBinding.navBottomHome.menu.getItem(position).isChecked = true
                mBinding.lToolbar.actionGoToAds.isVisible = position == 0 || position == 1
            }
        })
    }

    override fun requestHasUnseenAds() {
        homeVM.requestHasUnseenAds()
    }

    /**
     * Every key not listed, including INVENTORY and AD_LIST, falls back to page 0.
     */
    private fun positionByIntentKey(intentKeys: IntentKeys): Int = when (intentKeys) {
        IntentKeys.GOODS -> 1
        IntentKeys.SETTINGS -> 2
        IntentKeys.PROFILE -> 3
        else -> 0
    }

    private fun showAdListSheet() {
        AdListBottomSheetFragment().apply {
            onDismissCallback = {
                homeVM.requestHasUnseenAds()
            }
        }.showIfNotShown(childFragmentManager, "adListSheet")
    }

    /**
     * inventoryFrag and any unknown id both map to 0, which the back handler relies on.
     */
    private fun positionById(@IdRes id: Int): Int = when (id) {
        R.id.goodsFrag -> 1
        R.id.settingsFrag -> 2
        R.id.profFrag -> 3
        else -> 0
    }
}
