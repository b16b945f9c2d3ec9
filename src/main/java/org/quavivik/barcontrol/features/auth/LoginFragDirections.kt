/*
 * Builds the NavDirections used to leave the login screen. Three of them are action-only
 * directions, built from resource IDs, for forgot password, home and the usage guide. The other
 * four hand off to the graph-wide NavGraphDirections. The private constructor leaves the companion
 * functions as the only entry points.
 */
package org.quavivik.barcontrol.features.auth

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import org.quavivik.barcontrol.NavGraphDirections
import org.quavivik.barcontrol.R

class LoginFragDirections private constructor() {
  companion object {
    public fun actionLoginFragToForgotPassFrag(): NavDirections =
        ActionOnlyNavDirections(R.id.action_loginFrag_to_forgotPassFrag)

    public fun actionLoginFragToHomeFrag(): NavDirections =
        ActionOnlyNavDirections(R.id.action_loginFrag_to_homeFrag)

    public fun actionLoginFragToUsageGuideFrag(): NavDirections =
        ActionOnlyNavDirections(R.id.action_loginFrag_to_usage_guideFrag)

    public fun actionToDetailsFrag(): NavDirections = NavGraphDirections.actionToDetailsFrag()

    public fun actionGlobalScannerDialogFrag(): NavDirections =
        NavGraphDirections.actionGlobalScannerDialogFrag()

    public fun actionGlobalAddScalingFrag(): NavDirections =
        NavGraphDirections.actionGlobalAddScalingFrag()

    /**
     * newGoodName defaults to null and is passed on unchanged.
     */
    public fun actionGlobalCreateGoodFrag(newGoodName: String? = null): NavDirections =
        NavGraphDirections.actionGlobalCreateGoodFrag(newGoodName)
  }
}
