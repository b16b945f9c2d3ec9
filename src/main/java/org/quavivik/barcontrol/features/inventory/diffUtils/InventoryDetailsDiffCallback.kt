/*
 * Compares two lists of IType rows for DiffUtil. Rows that report Header.HEADER_TYPE in both lists
 * match when their names are equal, and any other pair matches by equality.
 */
package org.quavivik.barcontrol.features.inventory.diffUtils

import androidx.recyclerview.widget.DiffUtil
import org.quavivik.domain.model.Header
import org.quavivik.domain.model.IType

class InventoryDetailsDiffCallback(private val oldList: List<IType>, private val newList: List<IType>): DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return checkItems(oldItemPosition, newItemPosition)
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return checkItems(oldItemPosition, newItemPosition)
    }

    /**
     * Both the identity check and the content check come here, so two headers with equal names are
     * also reported as having unchanged content.
     */
    private fun checkItems(oldItemPosition: Int, newItemPosition: Int): Boolean {
        if (isHeaderType(oldItemPosition, newItemPosition)) {
            val oldItem = oldList[oldItemPosition] as Header
            val newItem = newList[newItemPosition] as Header
            return oldItem.name == newItem.name
        } else {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }
    }

    /**
     * The Header casts in checkItems rely on this: both rows must report the header view type
     * before either is cast.
     */
    private fun isHeaderType(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].getViewType() == Header.HEADER_TYPE && newList[newItemPosition].getViewType() == Header.HEADER_TYPE
    }

}
