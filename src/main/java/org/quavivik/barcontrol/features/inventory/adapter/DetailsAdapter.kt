/*
 * A RecyclerView adapter for an inventory's details, which mixes section headers and goods in one
 * list. Assigning items diffs the old list against the new one with InventoryDetailsDiffCallback
 * and dispatches only the changes. Each item's getViewType picks the holder. HEADER_TYPE gets a
 * HeaderHolder, and every other value gets an ItemHolder, which casts the item to Good and reports
 * taps through onItemClicked.
 */
package org.quavivik.barcontrol.features.inventory.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import org.quavivik.barcontrol.R
import org.quavivik.barcontrol.databinding.ItemHeaderBinding
import org.quavivik.barcontrol.databinding.ItemInventoryDetailsBinding
import org.quavivik.barcontrol.features.holders.BaseViewHolder
import org.quavivik.barcontrol.features.inventory.diffUtils.InventoryDetailsDiffCallback
import org.quavivik.barcontrol.features.inventory.model.ScalingStatusEnum
import org.quavivik.barcontrol.util.UserManager
import org.quavivik.domain.model.Good
import org.quavivik.domain.model.Header
import org.quavivik.domain.model.IType

class DetailsAdapter : RecyclerView.Adapter<BaseViewHolder>() {

    var onItemClicked: ((Good) -> Unit)? = null

    var items: List<IType> = emptyList()
        set(value) {
            // The diff has to be computed while field still holds the old list. The field is then
            // replaced before dispatching, so any rebinds caused by the dispatch read the new
            // list.
            val diffResult = DiffUtil.calculateDiff(InventoryDetailsDiffCallback(field, value))
            field = value
            diffResult.dispatchUpdatesTo(this)
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any view type other than HEADER_TYPE produces an ItemHolder, so a non-header item that
        // is not a Good would fail the cast in ItemHolder.onBind.
        return if (viewType == Header.HEADER_TYPE) {
            val binding = ItemHeaderBinding.inflate(inflater, parent, false)
            HeaderHolder(binding)
        } else {
            val binding = ItemInventoryDetailsBinding.inflate(inflater, parent, false)
            ItemHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.onBind(position)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        return items[position].getViewType()
    }

    inner class HeaderHolder(private var binding: ItemHeaderBinding) : BaseViewHolder(binding.root) {
        override fun onBind(position: Int) {
            binding.name = (items[position] as Header).name
        }
    }

    inner class ItemHolder(private var binding: ItemInventoryDetailsBinding) : BaseViewHolder(binding.root) {

        init {
            // The settings and context are set once, when the holder is created, and are not set
            // again when the holder is rebound.
            binding.settings = UserManager.settings
            binding.context = binding.root.context
        }

        override fun onBind(position: Int) {
            val good = (items[position] as Good)
            binding.good = good
            binding.root.setOnClickListener {
                onItemClicked?.invoke(good)
            }
            highlightInventoryItem(good)
        }

        // Goods added after the inventory was completed are always shown in blue
        private fun highlightInventoryItem(good: Good) {
            with(binding) {
                val context = itemView.context

                // Example: a DELETED good with addedAfterCompleted 0 gets color_state_deleted, and
                // an EDITED one gets color_state_edited. A status outside the three known values
                // falls back to primary_text_color, as UNMODIFIED does.
                val densityValueColor = when (good.status) {
                    ScalingStatusEnum.UNMODIFIED.value -> {
                        if (good.addedAfterCompleted == 1) ContextCompat.getColor(context, R.color.blue) else ContextCompat.getColor(context, R.color.primary_text_color)
                    }
                    ScalingStatusEnum.DELETED.value -> {
                        if (good.addedAfterCompleted == 1) ContextCompat.getColor(context, R.color.blue) else ContextCompat.getColor(context, R.color.color_state_deleted)
                    }
                    ScalingStatusEnum.EDITED.value -> {
                        if (good.addedAfterCompleted == 1) ContextCompat.getColor(context, R.color.blue) else ContextCompat.getColor(context, R.color.color_state_edited)
                    }
                    else -> if (good.addedAfterCompleted == 1) ContextCompat.getColor(context, R.color.blue) else ContextCompat.getColor(context, R.color.primary_text_color)
                }

                // Only the density value label is recoloured. Because a colour is picked on every
                // bind, a recycled row never keeps the previous good's colour.
                labelDensityVal.setTextColor(densityValueColor)
            }
        }
    }
}
