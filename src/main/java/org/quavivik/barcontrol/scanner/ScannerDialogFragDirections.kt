/*
 * Exposes the navigation graph's global actions under this screen's name. Each function delegates
 * to NavGraphDirections, so the scanner uses the same routes as the rest of the app.
 */
package org.quavivik.barcontrol.scanner

import androidx.navigation.NavDirections
import org.quavivik.barcontrol.NavGraphDirections

class ScannerDialogFragDirections private constructor() {
  companion object {
    fun actionToDetailsFrag(): NavDirections = NavGraphDirections.actionToDetailsFrag()

    fun actionGlobalScannerDialogFrag(): NavDirections =
        NavGraphDirections.actionGlobalScannerDialogFrag()

    fun actionGlobalAddScalingFrag(): NavDirections =
        NavGraphDirections.actionGlobalAddScalingFrag()

    /**
     * newGoodName is optional and is passed through unchanged, null included.
     */
    fun actionGlobalCreateGoodFrag(
      newGoodName: String? = null
    ): NavDirections = NavGraphDirections.actionGlobalCreateGoodFrag(newGoodName)
  }
}
