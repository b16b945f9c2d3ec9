/*
 * Lists Good entries for picking one. Assigning items redraws the whole list, and tapping a row
 * hands that row's Good to onItemClicked.
 */
package org.quavivik.barcontrol.features.inventory.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.quavivik.barcontrol.databinding.ItemSelectGoodBinding
import org.quavivik.barcontrol.features.holders.BaseViewHolder
import org.quavivik.barcontrol.util.UserManager
import org.quavivik.domain.model.Good

class SelectGoodAdapter: RecyclerView.Adapter<BaseViewHolder>() {
    /**
     * Every assignment triggers a full refresh with no diffing, even when the same list is
     * assigned again.
     */
    var items = listOf<Good>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    var onItemClicked: ((Good) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = ItemSelectGoodBinding
            .inflate(LayoutInflater.from(parent.context),
                parent,
                false)
        return ItemHolder(binding)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.onBind(position)
    }

    override fun getItemCount(): Int = items.size

    private inner class ItemHolder(var itemBinding: ItemSelectGoodBinding) :
        BaseViewHolder(itemBinding.root) {

        init {
            itemBinding.settings = UserManager.settings
        }

        /**
         * The click listener is replaced on every bind. It keeps the bound position but reads
         * items when the tap happens, which is consistent because the items setter rebinds every
         * row.
         */
        override fun onBind(position: Int) {
            itemBinding.good = items[position]
            itemBinding.context = itemBinding.root.context
            itemBinding.root.setOnClickListener {
                onItemClicked?.invoke(items[position])
            }
        }
    }
}
