/*
 * Navigation shortcuts for the change-password screen, each delegating to the app-wide
 * NavGraphDirections action of the same name. The private constructor leaves only the companion
 * functions in use.
 */
package org.quavivik.barcontrol.features.profile

import androidx.navigation.NavDirections
import org.quavivik.barcontrol.NavGraphDirections

class ChangePasswordFragDirections private constructor() {
  companion object {
    fun actionToDetailsFrag(): NavDirections = NavGraphDirections.actionToDetailsFrag()

    fun actionGlobalScannerDialogFrag(): NavDirections =
        NavGraphDirections.actionGlobalScannerDialogFrag()

    fun actionGlobalAddScalingFrag(): NavDirections = NavGraphDirections.actionGlobalAddScalingFrag()

    /**
     * newGoodName is null when the caller gives no name.
     */
    fun actionGlobalCreateGoodFrag(newGoodName: String? = null): NavDirections =
        NavGraphDirections.actionGlobalCreateGoodFrag(newGoodName)
  }
}
