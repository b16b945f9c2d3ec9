/*
 * Builds the NavDirections used to leave the home screen. Each factory returns an action id, and
 * only the create-good actions carry an argument. The global actions are taken from
 * NavGraphDirections rather than defined here.
 */
package org.quavivik.barcontrol.features

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import org.quavivik.barcontrol.NavGraphDirections
import org.quavivik.barcontrol.R

/**
 * The private constructor leaves the companion's factories as the only way to get directions.
 */
class HomeFragDirections private constructor() {
  /**
   * Because this is a data class, two instances with the same name compare equal.
   */
  private data class ActionHomeFragToCreateGoodFrag(
    val newGoodName: String? = null,
  ) : NavDirections {
    override val actionId: Int = R.id.action_homeFrag_to_createGoodFrag

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // putString keeps the key even when the name is null, so the destination receives an
        // explicit null rather than no entry.
        result.putString("new_good_name", this.newGoodName)
        return result
      }
  }

  companion object {
    public fun actionHomeFragToDetailsFrag(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFrag_to_detailsFrag)

    public fun actionHomeFragToCreateGoodFrag(newGoodName: String? = null): NavDirections =
        ActionHomeFragToCreateGoodFrag(newGoodName)

    public fun actionHomeFragToCreateGoodTypeFrag(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFrag_to_createGoodTypeFrag)

    public fun actionHomeFragToChangePasswordFrag(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFrag_to_changePasswordFrag)

    public fun actionHomeFragToEditProfileFrag(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFrag_to_editProfileFrag)

    public fun actionHomeFragToTermsOfUseFrag(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFrag_to_termsOfUseFrag)

    public fun actionHomeFragToProfFrag(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFrag_to_profFrag)

    public fun actionToDetailsFrag(): NavDirections = NavGraphDirections.actionToDetailsFrag()

    public fun actionGlobalScannerDialogFrag(): NavDirections =
        NavGraphDirections.actionGlobalScannerDialogFrag()

    public fun actionGlobalAddScalingFrag(): NavDirections =
        NavGraphDirections.actionGlobalAddScalingFrag()

    public fun actionGlobalCreateGoodFrag(newGoodName: String? = null): NavDirections =
        NavGraphDirections.actionGlobalCreateGoodFrag(newGoodName)
  }
}
