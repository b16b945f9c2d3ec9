/*
 * Handles each add-scaling result. It stops the progress indicator, builds a readable amount and
 * shows it in the confirmation card, then resets the form and registers for scale notifications
 * again. It reads the fragment's binding, good, settings and view model directly, so it must run
 * while the fragment's view and context exist.
 */
package org.quavivik.barcontrol.features.inventory

import android.util.Log
import kotlinx.coroutines.flow.FlowCollector
import org.quavivik.barcontrol.R
import org.quavivik.barcontrol.util.calculateBottleVolume
import org.quavivik.barcontrol.util.formatCapacity
import org.quavivik.domain.model.MeasurementUnit
import org.quavivik.domain.model.result.AddScalingResult

internal class AddScalingResultCollector(private val frag: AddScalingFrag) :
    FlowCollector<AddScalingResult> {
    override suspend fun emit(result: AddScalingResult) {
        Log.d(AddScalingFrag.TAG, "collectData:  ---------------> Add Scaling Result: -----> $result \n    ")
        frag.hideProgress()

        // A full bottle is reported as a bottle count, with a missing count shown as 0. In every
        // other case the measured quantity is formatted in the good's unit, which falls back to
        // milliliters.
        val volumeString = if (frag.mBinding.isFullBottle == true && frag.mBinding.isBottle == true) {
            formatCapacity(frag.requireContext(), result.bottleCount ?: 0)
        } else {
            val quantity = when (frag.good?.measurementUnit) {
                MeasurementUnit.Gram, MeasurementUnit.Piece -> result.leftover ?: 0.0
                else -> {
                    // Liquids get their volume from the current, empty and full weights and the
                    // litrage, then divide by settings.volume. Missing weights count as 0.0.
                    calculateBottleVolume(
                        frag.settings,
                        currentBottleWeight = result.bottleWeight ?: 0.0,
                        emptyBottleWeight = frag.good?.weightEmpty ?: 0.0,
                        fullBottleWeight = frag.good?.weightFull ?: 0.0,
                        bottleLitrage =frag.good?.litrage ?: 0.0
                    ) / frag.settings.volume
                }
            }
            formatCapacity(frag.requireContext(), frag.good?.measurementUnit ?: MeasurementUnit.Milliliter, quantity)
        }

        val message = frag.getString(
            R.string.scaling_added_message,
            frag.good?.getName(frag.settings),
            volumeString
        )

        frag.mBinding.scalingAddedMessageCard.run {
            setMessage(message)
            show()
        }
        // The form is cleared before registering again, so the next weighing starts with empty
        // fields. Nothing registers when the view model holds no device.
        frag.clearViewData()
        frag.mViewModel.bleDevice?.let { frag.regForNotifications(it) }
    }
}
