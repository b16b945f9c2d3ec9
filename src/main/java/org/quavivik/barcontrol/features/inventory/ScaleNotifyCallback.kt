/*
 * BLE notification callback that parses scale readings from characteristic changes and saves them
 * to the fragment's view model.
 */
package org.quavivik.barcontrol.features.inventory

import com.clj.fastble.callback.BleNotifyCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.exception.BleException
import org.quavivik.local.models.Scale

class ScaleNotifyCallback constructor(
    private val bleDevice: BleDevice?,
    private val frag: AddScalingFrag
) : BleNotifyCallback() {
    override fun onNotifySuccess() {
    }

    override fun onNotifyFailure(exception: BleException) {
    }

    override fun onCharacteristicChanged(data: ByteArray) {
        // Packets shorter than five bytes are dropped without parsing.
        if (data.size >= 5) {
            // handle scale data
            val scale = Scale.handle(data, bleDevice?.name)
            // Readings that arrive while the fragment is not visible are parsed but discarded.
            if (frag.isCurrentFragmentVisible()) {
                frag.mViewModel.saveScaleData(scale)
            }
        }
    }
}
