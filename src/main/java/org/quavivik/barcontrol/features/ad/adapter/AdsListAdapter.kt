package org.quavivik.barcontrol.features.ad.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import org.quavivik.barcontrol.databinding.ItemSingleAdBinding
import org.quavivik.barcontrol.util.UserManager
import org.quavivik.domain.model.result.Ad

/**
 * The ads of the ad list sheet, one item_single_ad row each; a row click hands its ad to onClick.
 */
class AdsListAdapter(
    private val onClick: (Ad) -> Unit
) : ListAdapter<Ad, AdsListAdapter.AdViewHolder>(differ) {

    companion object {
        /**
         * Ads match by id and are rebound when any field differs.
         */
        internal val differ = object : DiffUtil.ItemCallback<Ad>() {
            override fun areItemsTheSame(oldItem: Ad, newItem: Ad): Boolean = oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: Ad, newItem: Ad): Boolean = oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdViewHolder {
        return AdViewHolder(
            ItemSingleAdBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: AdViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class AdViewHolder(private val binding: ItemSingleAdBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(ad: Ad) {
            // The settings pick the image of the user's language.
            binding.settings = UserManager.settings
            binding.ad = ad
            binding.root.setOnClickListener { onClick(ad) }
        }
    }
}
