/*
 * Navigation directions: each companion function wraps a global action id in argument-free
 * ActionOnlyNavDirections, and the private constructor blocks instances.
 */
package org.quavivik.barcontrol

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class HomeViewPagerDirections private constructor() {
    companion object {
        fun actionGlobalInventoryFrag(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_inventoryFrag)

        fun actionGlobalGoodsFrag(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_goodsFrag)

    }
}
