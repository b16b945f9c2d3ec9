/*
 * Gives ProfileFrag its own entry points to the nav graph's global actions. Each factory forwards
 * to NavGraphDirections unchanged, and the private constructor leaves the companion as the only
 * way in.
 */
package org.quavivik.barcontrol.features.profile

import androidx.navigation.NavDirections

import org.quavivik.barcontrol.NavGraphDirections

class ProfileFragDirections private constructor() {
  companion object {
    public fun actionToDetailsFrag(): NavDirections = NavGraphDirections.actionToDetailsFrag()

    public fun actionGlobalScannerDialogFrag(): NavDirections =
        NavGraphDirections.actionGlobalScannerDialogFrag()

    public fun actionGlobalAddScalingFrag(): NavDirections =
        NavGraphDirections.actionGlobalAddScalingFrag()

    /**
     * newGoodName defaults to null and is passed on as given.
     */
    public fun actionGlobalCreateGoodFrag(newGoodName: String? = null): NavDirections =
        NavGraphDirections.actionGlobalCreateGoodFrag(newGoodName)
  }
}
