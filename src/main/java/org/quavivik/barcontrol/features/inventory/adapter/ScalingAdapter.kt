/*
 * Shows a list of Scaling rows, each with a popup menu for edit and delete and a collapsible
 * history list held in a nested RecyclerView. The shared historyItems map is keyed by adapter
 * position, and a key being present is what marks a row as expanded. When the arrow expands a row,
 * the adapter reports SCALING_ACTION_MENU_CLICKED through onItemClicked. The caller is then
 * expected to push the loaded changelog back through updateHistoryItems, which rebinds that row.
 * updateItems replaces the rows and clears every key, because position keys from the old list
 * would point at unrelated rows.
 */
package org.quavivik.barcontrol.features.inventory.adapter

import android.graphics.Color
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.quavivik.barcontrol.R
import org.quavivik.barcontrol.databinding.ItemScalingBinding
import org.quavivik.barcontrol.features.holders.BaseViewHolder
import org.quavivik.barcontrol.features.inventory.model.ScalingStatusEnum
import org.quavivik.barcontrol.util.UserManager
import org.quavivik.core.utils.showPopupMenu
import org.quavivik.domain.model.MeasurementUnit
import org.quavivik.domain.model.Scaling
import org.quavivik.domain.model.result.changelog.ChangelogResultItem

class ScalingAdapter(
    private var items: List<Scaling>,
    private var historyItems: HashMap<Int, List<ChangelogResultItem>>
) : RecyclerView.Adapter<BaseViewHolder>() {
    fun updateItems(list: List<Scaling>) {
        items = list
        historyItems.clear()
        notifyDataSetChanged()
    }

    /**
     * Storing the list under the row's position keeps the row expanded. Rebinding only that row
     * makes onBind build a fresh ScalingHistoryAdapter over the new data.
     */
    fun updateHistoryItems(position: Int, data: List<ChangelogResultItem>) {
        historyItems[position] = data
        notifyItemChanged(position)
    }

    /**
     * Receives the row position, one of the companion's action codes, and the row's Scaling.
     */
    var onItemClicked: ((position: Int, action: Int, data: Scaling) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = ItemScalingBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ScalingHolder(binding)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.onBind(position)
    }

    override fun getItemCount(): Int = items.size


    private inner class ScalingHolder(var binding: ItemScalingBinding) :
        BaseViewHolder(binding.root) {
        private lateinit var adapter: ScalingHistoryAdapter

        init {
            binding.settings = UserManager.settings
            binding.actionMore.setOnClickListener { view ->
                val data = binding.data!!
                val menu = showPopupMenu(itemView.context, view, R.menu.menu_scaling) {
                    when (it.itemId) {
                        R.id.action_edit -> onItemClicked?.invoke(
                            bindingAdapterPosition,
                            SCALING_ACTION_MORE_EDIT_CLICKED,
                            data
                        )

                        R.id.action_delete -> onItemClicked?.invoke(
                            bindingAdapterPosition,
                            SCALING_ACTION_MORE_DELETE_CLICKED,
                            data
                        )
                    }
                    true
                }
                // Replaces the Delete entry's title with a span that colours the text red from
                // index 0 to its full length.
                val deleteTitle = SpannableString(itemView.context.getString(R.string.label_delete))
                deleteTitle.setSpan(
                    ForegroundColorSpan(Color.RED),
                    0,
                    deleteTitle.length,
                    0
                )
                menu.menu.findItem(R.id.action_delete).title = deleteTitle
            }
            binding.actionMenu.setOnClickListener { view ->
                val data = binding.data!!
                // A key present means the row is open. Collapsing hides the list, drops the key so
                // later binds keep it closed, and turns the arrow back to 0 degrees.
                if (historyItems.containsKey(absoluteAdapterPosition)) {
                    binding.listScalingHistory.visibility = View.GONE
                    historyItems.remove(absoluteAdapterPosition)
                    binding.actionMenu.animate().rotationBy(500f).rotation(0f)
                } else {
                    // An empty list is stored first so the row already counts as expanded before
                    // the caller's data arrives. The nested adapter is emptied so that no previous
                    // entries show while loading.
                    historyItems[absoluteAdapterPosition] = ArrayList()
                    onItemClicked?.invoke(
                        bindingAdapterPosition,
                        SCALING_ACTION_MENU_CLICKED,
                        data
                    )
                    binding.listScalingHistory.visibility = View.VISIBLE

                    (binding.listScalingHistory.adapter as ScalingHistoryAdapter).updateItems(
                        ArrayList()
                    )
                    binding.actionMenu.animate().rotationBy(500f).rotation(90f)
                }
            }
        }

        override fun onBind(position: Int) {
            val data = items[position]
            // A new history adapter is created on every bind over this row's stored list. That
            // list is null for a collapsed row, which the history adapter counts as zero rows.
            adapter = ScalingHistoryAdapter(historyItems[position])
            // Each bind gives the nested list its own new view pool, so its holders are not shared
            // with other rows.
            binding.listScalingHistory.setRecycledViewPool(RecyclerView.RecycledViewPool())
            binding.listScalingHistory.adapter = adapter

            // Bottle details are shown only for Milliliter units.
            binding.containerBottleInfo.visibility =
                if (data.measurementUnit == MeasurementUnit.Milliliter) View.VISIBLE else View.GONE
            // The arrow and the history list follow this row's state, whatever an earlier bind of
            // this holder left.
            val expanded = historyItems.containsKey(position)
            binding.actionMenu.rotation = if (expanded) 90f else 0f
            binding.listScalingHistory.visibility = if (expanded) View.VISIBLE else View.GONE
            binding.data = data
            binding.labelLeft.isSelected = data.isDeleted
            // The history arrow is shown only for rows whose status differs from UNMODIFIED.
            binding.actionMenu.visibility =
                if (binding.data?.status != ScalingStatusEnum.UNMODIFIED.value) View.VISIBLE else View.GONE
            // DELETED hides the more menu and the other two listed statuses show it. Any other
            // status value leaves whatever visibility an earlier bind set.
            when(data.status) {
                ScalingStatusEnum.UNMODIFIED.value -> binding.actionMore.visibility = View.VISIBLE
                ScalingStatusEnum.DELETED.value -> binding.actionMore.visibility = View.GONE
                ScalingStatusEnum.EDITED.value -> binding.actionMore.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Action codes passed as the second onItemClicked argument.
     */
    companion object {
        const val SCALING_ACTION_MORE_EDIT_CLICKED = 0
        const val SCALING_ACTION_MORE_DELETE_CLICKED = 1
        const val SCALING_ACTION_MENU_CLICKED = 2
    }
}
