/*
 * Lists good types to pick from. Each row binds the shared settings and its good type, and a tap
 * passes that type to onItemClicked. Replacing items redraws the whole list.
 */
package org.quavivik.barcontrol.features.goods.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import org.quavivik.barcontrol.databinding.ItemGoodTypeBinding
import org.quavivik.barcontrol.features.holders.BaseViewHolder
import org.quavivik.barcontrol.util.UserManager
import org.quavivik.domain.model.GoodType

class SelectGoodTypeAdapter : RecyclerView.Adapter<BaseViewHolder>() {

    var items: List<GoodType> = emptyList()
        set(value) {
            field = value
            // Every assignment rebinds all rows, whether or not the contents changed.
            notifyDataSetChanged()
        }

    var onItemClicked: ((GoodType) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return Holder(ItemGoodTypeBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.onBind(position)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    private inner class Holder(private val itemBinding: ItemGoodTypeBinding) :
        BaseViewHolder(itemBinding.root) {
        override fun onBind(position: Int) {
            itemBinding.settings = UserManager.settings
            itemBinding.data = items[position]
            // Unlike the binding above, the click looks up items[position] at tap time, so it
            // reads whatever list is current at that moment.
            itemBinding.root.setOnClickListener {
                onItemClicked?.invoke(items[position])
            }
        }
    }
}
