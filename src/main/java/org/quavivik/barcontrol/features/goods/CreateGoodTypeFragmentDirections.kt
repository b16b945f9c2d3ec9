/*
 * Gives this screen the navigation actions it can take by delegating each one to
 * NavGraphDirections; the private constructor leaves only the companion functions usable.
 */
package org.quavivik.barcontrol.features.goods

import androidx.navigation.NavDirections
import org.quavivik.barcontrol.NavGraphDirections

public class CreateGoodTypeFragmentDirections private constructor() {
  public companion object {
    public fun actionToDetailsFrag(): NavDirections = NavGraphDirections.actionToDetailsFrag()

    public fun actionGlobalScannerDialogFrag(): NavDirections =
        NavGraphDirections.actionGlobalScannerDialogFrag()

    public fun actionGlobalAddScalingFrag(): NavDirections =
        NavGraphDirections.actionGlobalAddScalingFrag()

    /**
     * newGoodName defaults to null and is passed unchanged to the global create-good action.
     */
    public fun actionGlobalCreateGoodFrag(newGoodName: String? = null):
        NavDirections = NavGraphDirections.actionGlobalCreateGoodFrag(
        newGoodName)
  }
}
