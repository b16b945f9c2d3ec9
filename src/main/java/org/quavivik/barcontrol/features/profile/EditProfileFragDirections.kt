/*
 * Exposes the navigation graph's global actions for this fragment, each delegating to
 * NavGraphDirections; the private constructor leaves only the companion functions usable.
 */
package org.quavivik.barcontrol.features.profile

import androidx.navigation.NavDirections
import org.quavivik.barcontrol.NavGraphDirections

class EditProfileFragDirections private constructor() {
  companion object {
    fun actionToDetailsFrag(): NavDirections =
        NavGraphDirections.actionToDetailsFrag()

    fun actionGlobalScannerDialogFrag(): NavDirections =
        NavGraphDirections.actionGlobalScannerDialogFrag()

    fun actionGlobalAddScalingFrag(): NavDirections =
        NavGraphDirections.actionGlobalAddScalingFrag()

    /**
     * newGoodName defaults to null and is passed through unchanged.
     */
    fun actionGlobalCreateGoodFrag(
        newGoodName: String? = null
    ): NavDirections = NavGraphDirections.actionGlobalCreateGoodFrag(newGoodName)
  }
}
