/*
 * Supplies NavDirections for the app's navigation actions: three wrap only an action id with no
 * arguments, while the create-good action is a data class that packs an optional good name into
 * its argument Bundle.
 */
package org.quavivik.barcontrol

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class NavGraphDirections private constructor() {
    companion object {
        fun actionToDetailsFrag(): NavDirections =
            ActionOnlyNavDirections(R.id.action_to_detailsFrag)

        fun actionGlobalScannerDialogFrag(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_scannerDialogFrag)

        fun actionGlobalAddScalingFrag(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_addScalingFrag)

        fun actionGlobalCreateGoodFrag(newGoodName: String? = null): NavDirections =
            ActionGlobalCreateGoodFrag(newGoodName)

        private data class ActionGlobalCreateGoodFrag(
            val newGoodName: String? = null
        ) : NavDirections {
            override val actionId = R.id.action_global_createGoodFrag

            override val arguments: Bundle
                get() {
                    val result = Bundle()
                    // putString keeps the "new_good_name" key even when the name is null, so the
                    // Bundle holds that key whenever this action is used.
                    result.putString("new_good_name", this.newGoodName)
                    return result
                }
        }
    }
}
