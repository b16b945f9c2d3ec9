/*
 * Holds the navigation directions for the inventory screen; both of its functions forward to
 * global actions in HomeViewPagerDirections.
 */
package org.quavivik.barcontrol.features.inventory

import androidx.navigation.NavDirections
import org.quavivik.barcontrol.HomeViewPagerDirections

class InventoryFragDirections private constructor() {
  companion object {
    fun actionGlobalInventoryFrag(): NavDirections =
        HomeViewPagerDirections.actionGlobalInventoryFrag()

    fun actionGlobalGoodsFrag(): NavDirections = HomeViewPagerDirections.actionGlobalGoodsFrag()
  }
}
