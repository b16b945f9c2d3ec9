/*
 * Shows a bottom sheet listing ads from AdListVM, opens an ad's link in a browser when it is
 * clicked, and logs click and view events to Firebase Analytics. Once the view is created, it
 * wires the close button, asks the view model for ads, and collects the ads and loading flows.
 * These flows fill the list and toggle an empty-state container and a progress indicator. A
 * caller-set callback is told when the sheet is dismissed.
 */
package org.quavivik.barcontrol.features.ad.sheet

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.koin.android.viewmodel.ext.android.viewModel
import org.quavivik.barcontrol.R
import org.quavivik.barcontrol.databinding.DialogAdListBinding
import org.quavivik.barcontrol.features.ad.adapter.AdsListAdapter
import org.quavivik.barcontrol.features.base.BaseBottomFrag
import org.quavivik.barcontrol.util.logAdEvent
import org.quavivik.barcontrol.util.openUrlInBrowser
import org.quavivik.barcontrol.util.setPeekHeight
import org.quavivik.barcontrol.util.recyclerView.MarginItemDecoration
import org.quavivik.barcontrol.viewmodels.AdListVM
import org.quavivik.domain.model.result.Ad
import org.quavivik.barcontrol.util.Constants

class AdListBottomSheetFragment :
    BaseBottomFrag<DialogAdListBinding>(R.layout.dialog_ad_list) {

    private val viewModel: AdListVM by viewModel()

    var onDismissCallback: (() -> Unit)? = null

    /**
     * Built lazily on first use, which happens in the ads collector after the view exists, so
     * mBinding is ready and the adapter and decoration are attached once.
     */
    private val adapter: AdsListAdapter by lazy {
        AdsListAdapter({
            // An ad with no link opens nothing, but its click is still logged.
            it.link?.toString()?.let {
                context?.openUrlInBrowser(it)
            }
            FirebaseAnalytics.getInstance(this.requireContext()).logAdEvent(Constants.ON_AD_CLICKED, it)
        }).also {
            mBinding.listAds.adapter = it
            mBinding.listAds.addItemDecoration(
                MarginItemDecoration(
                    resources.getDimensionPixelSize(
                        R.dimen._10sdp
                    ), resources.getDimensionPixelSize(
                        R.dimen._5sdp
                    )
                )
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initActionListeners()
        subscribeForChanges()
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        setPeekHeight(80)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base dismissal; if no callback is set, nobody is notified.
        onDismissCallback?.invoke()
    }

    private fun initActionListeners() {
        mBinding.actionClose.setOnClickListener {
            dismiss()
        }
    }

    private fun subscribeForChanges() {
        viewModel.requestAds()
        // Each flow gets its own child coroutine because collect suspends while the flow is
        // active, so one coroutine would never reach the second flow.
        lifecycleScope.launch {
            launch {
                viewModel.ads.collect {
                    // View events are logged only after the list is applied, and each emission
                    // logs every ad in it again.
                    adapter.submitList(it) {
                        sendFirebaseAnalyticsEvents(it)
                    }
                    mBinding.containerNoResult.visibility =
                        if (it.isEmpty()) View.VISIBLE else View.GONE
                }
            }
            launch {
                viewModel.loading.collect {
                    mBinding.progress.visibility = if (it) View.VISIBLE else View.GONE
                }
            }
        }
    }

    private fun sendFirebaseAnalyticsEvents(ads: List<Ad>) {
        ads.forEach {
            FirebaseAnalytics.getInstance(this.requireContext()).logAdEvent(Constants.ON_AD_VIEWED, it)
        }
    }
}
