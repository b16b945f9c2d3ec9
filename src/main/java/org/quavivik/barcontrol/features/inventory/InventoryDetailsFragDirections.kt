/*
 * Holds the navigation directions for the inventory details screen. It defines one local action,
 * which leads to the scalings screen, and forwards every other action to the graph-wide global
 * actions in NavGraphDirections. The private constructor leaves only the companion functions to
 * use.
 */
package org.quavivik.barcontrol.features.inventory

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import org.quavivik.barcontrol.NavGraphDirections
import org.quavivik.barcontrol.R

class InventoryDetailsFragDirections private constructor() {
  companion object {
    fun actionDetailsFragToScalingsFrag(): NavDirections =
        ActionOnlyNavDirections(R.id.action_detailsFrag_to_scalingsFrag)

    fun actionToDetailsFrag(): NavDirections = NavGraphDirections.actionToDetailsFrag()

    fun actionGlobalScannerDialogFrag(): NavDirections =
        NavGraphDirections.actionGlobalScannerDialogFrag()

    fun actionGlobalAddScalingFrag(): NavDirections = NavGraphDirections.actionGlobalAddScalingFrag()

    /**
     * newGoodName defaults to null, so callers can open the create-good screen without a preset
     * name.
     */
    fun actionGlobalCreateGoodFrag(newGoodName: String? = null): NavDirections =
        NavGraphDirections.actionGlobalCreateGoodFrag(newGoodName)
  }
}
