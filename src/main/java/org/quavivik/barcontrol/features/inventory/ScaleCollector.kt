/*
 * Fills the weight field from scale readings, skipping goods counted in pieces. The emitted scale
 * is only logged. The value actually used is the view model's current scale, and nothing happens
 * while that is null.
 */
package org.quavivik.barcontrol.features.inventory

import android.util.Log
import kotlinx.coroutines.flow.FlowCollector
import org.quavivik.domain.model.MeasurementUnit
import org.quavivik.local.models.Scale

internal class ScaleCollector(private val frag: AddScalingFrag) : FlowCollector<Scale> {
    override suspend fun emit(scale: Scale) {
        if (frag.good?.measurementUnit == MeasurementUnit.Piece) return
        Log.d(AddScalingFrag.TAG, "collectData:  ---------------> Scale Result: -----> $scale \n  ")
        frag.mViewModel.scale.value?.let {
            val inputField = if (frag.mBinding.isBottle == true) {
                frag.mBinding.inputBottleWeight
            } else {
                frag.mBinding.inputQuantity
            }
            // A reading of zero or less clears the field instead of showing a weight that is not
            // positive.
            if (it.weight > 0.0) {
                frag.handleScaleResult(inputField, it)
            } else {
                inputField.text?.clear()
            }
        }
    }
}
