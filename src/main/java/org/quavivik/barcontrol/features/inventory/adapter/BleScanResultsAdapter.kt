/*
 * A RecyclerView adapter for the BLE devices found during a scan. addDevice appends each result as
 * it arrives, and clear empties the list between scans. A tapped row passes its BleDevice to
 * onItemClicked.
 */
package org.quavivik.barcontrol.features.inventory.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import com.clj.fastble.data.BleDevice

import org.quavivik.barcontrol.databinding.ItemBluetoothBinding
import org.quavivik.barcontrol.features.holders.BaseViewHolder

import androidx.recyclerview.widget.RecyclerView

class BleScanResultsAdapter : RecyclerView.Adapter<BaseViewHolder>() {

    companion object {
        private const val BAR_CONTROL_SCALE_NAME = "BarControl Scale"
    }

    var onItemClicked: ((BleDevice) -> Unit)? = null

    private val data = mutableListOf<BleDevice>()

    fun addDevice(device: BleDevice) {
        // Devices are appended without any duplicate check, so a device reported twice gets two
        // rows.
        data.add(device)
        // Only the new last position is announced, so the rows already shown are not rebound.
        notifyItemInserted(data.size - 1)
    }

    fun clear() {
        data.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.onBind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = ItemBluetoothBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    inner class ViewHolder(private val itemBinding: ItemBluetoothBinding) : BaseViewHolder(itemBinding.root) {
        override fun onBind(position: Int) {
            val device = data[position]
            // Every row shows this same fixed label. The device only decides what onItemClicked
            // receives.
            itemBinding.labelName.text = BAR_CONTROL_SCALE_NAME
            itemBinding.root.setOnClickListener {
                onItemClicked?.invoke(device)
            }
        }

    }
}
