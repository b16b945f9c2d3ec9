/*
 * Renders a mixed list of goods and ad sliders through a diffing list adapter. getItemViewType
 * maps each GoodsItem subtype to a view type, and onCreateViewHolder inflates the matching holder.
 * onBindViewHolder then casts the item at that position back to the subtype that holder expects.
 * Good rows show an edit button only when an edit callback was supplied, and ad rows forward
 * clicks to onAdClick.
 */
package org.quavivik.barcontrol.features.goods.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil

import org.quavivik.barcontrol.databinding.ItemAdsSliderBinding
import org.quavivik.barcontrol.databinding.ItemGoodBinding
import org.quavivik.barcontrol.features.ad.adapter.AdsSliderViewHolder
import org.quavivik.barcontrol.features.goods.adapter.GoodsItem.AdType
import org.quavivik.barcontrol.features.goods.adapter.GoodsItem.GoodType
import org.quavivik.barcontrol.util.UserManager
import org.quavivik.barcontrol.util.recyclerView.LifecycleAwareListAdapter
import org.quavivik.barcontrol.util.recyclerView.LifecycleAwareViewHolder
import org.quavivik.domain.model.Good
import org.quavivik.domain.model.result.Ad

class GoodsAdapter(
   private val onGoodClicked: ((Good) -> Unit)? = null,
   private val onEditClicked: ((Good) -> Unit)? = null,
   private val onAdClick: (Ad) -> Unit,
) : LifecycleAwareListAdapter<GoodsItem, LifecycleAwareViewHolder>(differ) {

   companion object {
      /**
       * Goods match by id, so an edited good updates its existing row. Ad blocks match only when
       * their whole ad lists are equal, and items of different subtypes never match.
       */
      private val differ = object : DiffUtil.ItemCallback<GoodsItem>() {
         override fun areItemsTheSame(
            oldItem: GoodsItem,
            newItem: GoodsItem
         ): Boolean {
            return if (oldItem is GoodType && newItem is GoodType) {
               oldItem.good.id == newItem.good.id
            } else if (oldItem is AdType && newItem is AdType) {
               oldItem.ads == newItem.ads
            } else {
               false
            }
         }

         override fun areContentsTheSame(
            oldItem: GoodsItem,
            newItem: GoodsItem
         ): Boolean {
            // This uses data class equality of GoodType and AdType, which compares the wrapped
            // good or ad list with their own equals.
            return oldItem == newItem
         }
      }

      private const val VIEW_TYPE_GOOD = 1
      private const val VIEW_TYPE_AD = 2
   }

   /**
    * Only the two view type constants are valid, and getItemViewType returns nothing else.
    */
   override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LifecycleAwareViewHolder {
      return when (viewType) {
         VIEW_TYPE_GOOD -> ItemHolder(
            ItemGoodBinding.inflate(
               LayoutInflater.from(parent.context),
               parent,
               false
            )
         )

         VIEW_TYPE_AD -> AdsSliderViewHolder(
            binding = ItemAdsSliderBinding.inflate(
               LayoutInflater.from(parent.context),
               parent,
               false
            ),
            onAdClick = onAdClick
         )

         else -> throw IllegalArgumentException("Invalid view type")
      }
   }

   override fun onBindViewHolder(holder: LifecycleAwareViewHolder, position: Int) {
      when (holder) {
         is ItemHolder -> holder.bind((getItem(position) as GoodType).good)
         is AdsSliderViewHolder -> {
            // The cast holds because getItemViewType chose this holder type from the same
            // position.
            holder.bind((getItem(position) as AdType).ads)
         }
      }
   }

   override fun getItemViewType(position: Int): Int {
      // The when is exhaustive over the sealed GoodsItem, so it needs no else branch.
      return when (getItem(position)) {
         is GoodType -> VIEW_TYPE_GOOD
         is AdType -> VIEW_TYPE_AD
      }
   }

   private inner class ItemHolder(private val itemBinding: ItemGoodBinding) :
      LifecycleAwareViewHolder(itemBinding.root) {

      /**
       * Settings are read once when the holder is created, not on each bind.
       */
      init {
         itemBinding.settings = UserManager.settings
      }

      fun bind(data: Good) {
         itemBinding.good = data
         itemBinding.context = itemBinding.root.context
         // The button is hidden when there is no edit callback. Listeners are reset on every bind,
         // so a recycled holder reports its current good.
         itemBinding.actionEdit.isVisible = onEditClicked != null

         itemBinding.actionEdit.setOnClickListener {
            onEditClicked?.invoke(data)
         }

         itemBinding.root.setOnClickListener {
            onGoodClicked?.invoke(data)
         }
      }
   }
}
