/*
 * Shows a list of ads as the pages of one slider row. The holder builds a single PagesAdapter and
 * installs it on pagerAds when it is constructed. bind only hands a new list to that adapter,
 * which diffs it with AdsListAdapter.differ and binds one PageHolder per ad. Because PageHolder is
 * an inner class, each page's click reaches the holder's onAdClick.
 */
package org.quavivik.barcontrol.features.ad.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import org.quavivik.barcontrol.databinding.ItemAdSliderImageBinding
import org.quavivik.barcontrol.databinding.ItemAdsSliderBinding
import org.quavivik.barcontrol.util.UserManager
import org.quavivik.barcontrol.util.recyclerView.LifecycleAwareViewHolder
import org.quavivik.domain.model.result.Ad

/**
 * An ad row inside a list: its ads are the pages of a slider, one item_ad_slider_image each, and
 * a page click hands its ad to onAdClick.
 */
class AdsSliderViewHolder(
    private val binding: ItemAdsSliderBinding,
    private val onAdClick: (Ad) -> Unit,
) : LifecycleAwareViewHolder(binding.root) {

    /**
     * One adapter for the holder's whole life, so a recycled row reuses it and only its list
     * changes.
     */
    private val pagesAdapter = PagesAdapter()

    init {
        // Set once here rather than in bind, so rebinding the row never swaps the pager's adapter.
        binding.pagerAds.adapter = pagesAdapter
    }

    fun bind(ads: List<Ad>) {
        // ListAdapter diffs the new list against the shown one, so pages judged the same by the
        // differ are not rebound.
        pagesAdapter.submitList(ads)
    }

    private inner class PagesAdapter : ListAdapter<Ad, PageHolder>(AdsListAdapter.differ) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
            return PageHolder(
                ItemAdSliderImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }

        override fun onBindViewHolder(holder: PageHolder, position: Int) {
            holder.bind(getItem(position))
        }
    }

    private inner class PageHolder(private val pageBinding: ItemAdSliderImageBinding) :
        RecyclerView.ViewHolder(pageBinding.root) {

        fun bind(ad: Ad) {
            // Settings are read at bind time, so a page shows the settings current when it was
            // bound.
            pageBinding.settings = UserManager.settings
            pageBinding.ad = ad
            // The listener is replaced on every bind, so a recycled page reports its current ad,
            // not a former one.
            pageBinding.root.setOnClickListener { onAdClick(ad) }
        }
    }
}
