/*
 * Shows good types in a RecyclerView and redraws the whole list whenever items is replaced. Each
 * row binds the shared user settings and its good type, and its edit button passes that good type
 * to onEditClicked.
 */
package org.quavivik.barcontrol.features.goods.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isInvisible
import androidx.recyclerview.widget.RecyclerView

import org.quavivik.barcontrol.databinding.ItemGoodTypeNewBinding
import org.quavivik.barcontrol.features.holders.BaseViewHolder
import org.quavivik.barcontrol.util.UserManager
import org.quavivik.domain.model.GoodType

class GoodTypesAdapter : RecyclerView.Adapter<BaseViewHolder>() {

    var items: List<GoodType> = emptyList()
        set(value) {
            field = value
            // Any new list rebinds every row, with no diffing and no item animations.
            notifyDataSetChanged()
        }

    var onEditClicked: ((GoodType) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return Holder(ItemGoodTypeNewBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.onBind(position)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    private inner class Holder(private val itemBinding: ItemGoodTypeNewBinding) :
        BaseViewHolder(itemBinding.root) {
        override fun onBind(position: Int) {
            val item = items[position]
            // Rows that have a related good type id keep the button's layout space but hide it, so
            // they cannot be edited.
            itemBinding.actionEdit.isInvisible = item.relatedGoodTypeId != null
            itemBinding.settings = UserManager.settings
            itemBinding.data = item

            // The lambda captures the item from this bind, and if onEditClicked is null a tap does
            // nothing.
            itemBinding.actionEdit.setOnClickListener {
                onEditClicked?.invoke(item)
            }
        }
    }
}
