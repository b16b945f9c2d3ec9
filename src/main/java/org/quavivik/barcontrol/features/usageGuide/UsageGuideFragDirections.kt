/*
 * Builds the navigation directions available from the usage guide. The action to the home screen
 * is built here as an action with no arguments. Every global action is handed on to
 * NavGraphDirections, and the create-good action forwards an optional name that defaults to null.
 */
package org.quavivik.barcontrol.features.usageGuide

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import org.quavivik.barcontrol.NavGraphDirections
import org.quavivik.barcontrol.R

class UsageGuideFragDirections private constructor() {
  companion object {
    fun actionUsageGuideFragToHomeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_usageGuideFrag_to_homeFragment)

    fun actionToDetailsFrag(): NavDirections =
        NavGraphDirections.actionToDetailsFrag()

    fun actionGlobalScannerDialogFrag(): NavDirections =
        NavGraphDirections.actionGlobalScannerDialogFrag()

    fun actionGlobalAddScalingFrag(): NavDirections =
        NavGraphDirections.actionGlobalAddScalingFrag()

    fun actionGlobalCreateGoodFrag(newGoodName: String? = null): NavDirections =
        NavGraphDirections.actionGlobalCreateGoodFrag(newGoodName)
  }
}
