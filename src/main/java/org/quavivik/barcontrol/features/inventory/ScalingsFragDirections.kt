/*
 * Holds the navigation directions for the scalings screen. It defines no local actions and
 * forwards only to the global actions in NavGraphDirections.
 */
package org.quavivik.barcontrol.features.inventory

import androidx.navigation.NavDirections
import org.quavivik.barcontrol.NavGraphDirections

class ScalingsFragDirections private constructor() {
  companion object {
    fun actionToDetailsFrag(): NavDirections = NavGraphDirections.actionToDetailsFrag()

    fun actionGlobalScannerDialogFrag(): NavDirections =
        NavGraphDirections.actionGlobalScannerDialogFrag()

    fun actionGlobalAddScalingFrag(): NavDirections = NavGraphDirections.actionGlobalAddScalingFrag()

    /**
     * newGoodName is passed through unchanged; leaving it null opens create-good with no prefilled
     * name.
     */
    fun actionGlobalCreateGoodFrag(newGoodName: String? = null): NavDirections =
        NavGraphDirections.actionGlobalCreateGoodFrag(newGoodName)
  }
}
