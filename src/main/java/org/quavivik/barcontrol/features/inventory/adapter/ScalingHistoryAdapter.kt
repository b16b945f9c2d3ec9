/*
 * Nested adapter listing changelog entries for one scaling row. Its list may be null, which counts
 * as zero rows. The parent builds a new instance on each bind and calls updateItems with an empty
 * list when a row expands. Each row strikes through its left label and shows bottle details only
 * when the entry's after-state is in milliliters.
 */
package org.quavivik.barcontrol.features.inventory.adapter

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.quavivik.barcontrol.databinding.ItemScalingHistoryBinding
import org.quavivik.barcontrol.features.holders.BaseViewHolder
import org.quavivik.barcontrol.util.UserManager
import org.quavivik.domain.model.MeasurementUnit
import org.quavivik.domain.model.result.changelog.ChangelogResultItem

class ScalingHistoryAdapter(private var items: List<ChangelogResultItem>?) :
    RecyclerView.Adapter<BaseViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = ItemScalingHistoryBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ScalingHistoryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.onBind(position)
    }

    override fun getItemCount(): Int = items?.size ?: 0

    private inner class ScalingHistoryViewHolder(private val binding: ItemScalingHistoryBinding) : BaseViewHolder(binding.root) {
        init {
            binding.settings = UserManager.settings
            // The strike-through flag is added once per holder and persists across rebinds, so
            // onBind never needs to set it again.
            binding.labelLeft.paintFlags = (binding.labelLeft.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG)
        }

        override fun onBind(position: Int) {
            // With getOrNull, a null list or an out-of-range position binds nothing and leaves the
            // holder's previous data in place.
            items?.getOrNull(position)?.let { data ->
                binding.data = data
                binding.containerBottleInfo.visibility =
                    if (data.after.data.measurementUnit == MeasurementUnit.Milliliter) View.VISIBLE else View.GONE
            }
        }
    }

    fun updateItems(newItems: ArrayList<ChangelogResultItem>) {
        items = newItems
        notifyDataSetChanged()
    }
}
