/*
 * A lifecycle-aware list adapter that shows inventories mixed with ad slider rows, with each row
 * wrapped in an InventoryItem. Submitted lists are diffed as follows: inventories match by id, ad
 * rows match when their ads are equal, and an inventory never matches an ad row. getItemViewType
 * maps each kind to a view type, onCreateViewHolder builds the matching holder, and
 * onBindViewHolder casts the item back to its kind. The constructor callbacks go to inventory
 * rows, except onAdClick, which is given to each AdsSliderViewHolder.
 */
package org.quavivik.barcontrol.features.inventory.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import org.quavivik.barcontrol.R
import org.quavivik.barcontrol.databinding.ItemAdsSliderBinding
import org.quavivik.barcontrol.databinding.ItemInventoryBinding
import org.quavivik.barcontrol.features.ad.adapter.AdsSliderViewHolder
import org.quavivik.barcontrol.util.recyclerView.LifecycleAwareListAdapter
import org.quavivik.barcontrol.util.recyclerView.LifecycleAwareViewHolder
import org.quavivik.domain.model.Inventory
import org.quavivik.domain.model.result.Ad

class InventoryAdapter(
    private val onCompleteClick: (Inventory) -> Unit,
    private val onInventoryClick: (Inventory) -> Unit,
    private val onInventoryExport: (Inventory) -> Unit,
    private val onAdClick: (Ad) -> Unit
) : LifecycleAwareListAdapter<InventoryItem, LifecycleAwareViewHolder>(differ) {

    companion object {
        private const val VIEW_TYPE_INVENTORY = 1
        private const val VIEW_TYPE_AD = 2

        /**
         * This lives in the companion object because it is passed to the superclass constructor,
         * where instance members cannot be used yet.
         */
        private val differ = object : DiffUtil.ItemCallback<InventoryItem>() {
            override fun areItemsTheSame(oldItem: InventoryItem, newItem: InventoryItem): Boolean {
                return when {
                    oldItem is InventoryItem.InventoryType && newItem is InventoryItem.InventoryType ->
                        oldItem.inventory.id == newItem.inventory.id
                    oldItem is InventoryItem.AdType && newItem is InventoryItem.AdType ->
                        oldItem.ads == newItem.ads
                    else -> false
                }
            }

            override fun areContentsTheSame(oldItem: InventoryItem, newItem: InventoryItem): Boolean {
                // Items are compared by full equality, so any changed field in an inventory or in
                // the ads rebinds that row.
                return oldItem == newItem
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // No else branch is needed, because the when covers every subtype of InventoryItem.
        return when (getItem(position)) {
            is InventoryItem.InventoryType -> VIEW_TYPE_INVENTORY
            is InventoryItem.AdType -> VIEW_TYPE_AD
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LifecycleAwareViewHolder {
        return when (viewType) {
            VIEW_TYPE_INVENTORY -> {
                InventoryViewHolder(
                    ItemInventoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
            }
            VIEW_TYPE_AD -> {
                AdsSliderViewHolder(
                    ItemAdsSliderBinding.inflate(LayoutInflater.from(parent.context), parent, false), onAdClick
                )
            }
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    override fun onBindViewHolder(holder: LifecycleAwareViewHolder, position: Int) {
        // The casts rely on getItemViewType having picked the holder from the same item. A holder
        // of any other type is left unbound.
        when (holder) {
            is InventoryViewHolder -> holder.bind((getItem(position) as InventoryItem.InventoryType).inventory)
            is AdsSliderViewHolder -> holder.bind((getItem(position) as InventoryItem.AdType).ads)
        }
    }

    inner class InventoryViewHolder(private val binding: ItemInventoryBinding) : LifecycleAwareViewHolder(binding.root) {
        fun bind(inventory: Inventory) {
            binding.inventory = inventory
            // Ongoing inventories are shown in the selected state.
            binding.root.isSelected = inventory.isOngoing
            // The status comparison ignores case, so both "open" and "OPEN" show the ongoing
            // label. Any other status shows the completed label, with closedDate added only when
            // it is neither null nor empty.
            binding.labelInventoryStatus.text = when (inventory.status.lowercase()) {
                "open" -> binding.root.context.getString(R.string.label_ongoing)
                else -> {
                    inventory.closedDate.run {
                        if (this.isNullOrEmpty()) {
                            binding.root.context.getString(R.string.label_completed)
                        } else {
                            binding.root.context.getString(R.string.label_completed_at, inventory.closedDate)
                        }
                    }
                }
            }
            binding.actionInventoryExport.setOnClickListener { onInventoryExport.invoke(inventory) }
            binding.root.setOnClickListener { onInventoryClick.invoke(inventory) }
            // Unlike the other two listeners, this one looks up the item at the holder's current
            // position when clicked, not the inventory captured at bind time. A row being removed
            // or rebound has no position, and the tap is ignored.
            binding.actionInventoryComplete.setOnClickListener {
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                onCompleteClick.invoke((getItem(bindingAdapterPosition) as InventoryItem.InventoryType).inventory)
            }
        }
    }
}
