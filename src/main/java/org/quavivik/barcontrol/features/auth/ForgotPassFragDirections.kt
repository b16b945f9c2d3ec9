/*
 * Exposes navigation actions for the forgot-password screen. Each function just forwards to the
 * matching action in NavGraphDirections, and the private constructor means it is used only through
 * the companion.
 */
package org.quavivik.barcontrol.features.auth

import androidx.navigation.NavDirections
import org.quavivik.barcontrol.NavGraphDirections

class ForgotPassFragDirections private constructor() {
  companion object {
    fun actionToDetailsFrag(): NavDirections = NavGraphDirections.actionToDetailsFrag()

    fun actionGlobalScannerDialogFrag(): NavDirections =
        NavGraphDirections.actionGlobalScannerDialogFrag()

    fun actionGlobalAddScalingFrag(): NavDirections =
        NavGraphDirections.actionGlobalAddScalingFrag()

    /**
     * The name defaults to null when the caller has none to pass.
     */
    fun actionGlobalCreateGoodFrag(newGoodName: String? = null): NavDirections =
        NavGraphDirections.actionGlobalCreateGoodFrag(newGoodName)
  }
}
