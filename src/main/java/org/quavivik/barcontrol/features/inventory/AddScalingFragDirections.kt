/*
 * Gives the add-scaling screen its navigation actions. Each one hands off to the matching global
 * action on NavGraphDirections, so every route and its arguments are defined in one place.
 */
package org.quavivik.barcontrol.features.inventory

import androidx.navigation.NavDirections
import org.quavivik.barcontrol.NavGraphDirections

/**
 * The private constructor leaves the companion functions as the only way to use the class.
 */
class AddScalingFragDirections private constructor() {
  companion object {
    fun actionToDetailsFrag(): NavDirections = NavGraphDirections.actionToDetailsFrag()

    fun actionGlobalScannerDialogFrag(): NavDirections =
        NavGraphDirections.actionGlobalScannerDialogFrag()

    fun actionGlobalAddScalingFrag(): NavDirections =
        NavGraphDirections.actionGlobalAddScalingFrag()

    fun actionGlobalCreateGoodFrag(newGoodName: String? = null): NavDirections =
        NavGraphDirections.actionGlobalCreateGoodFrag(newGoodName)
  }
}
