/*
 * Gives the settings screen the global inventory and goods navigation actions by forwarding to
 * HomeViewPagerDirections, without defining any actions of its own.
 */
package org.quavivik.barcontrol.features

import androidx.navigation.NavDirections
import org.quavivik.barcontrol.HomeViewPagerDirections

class SettingsFragDirections private constructor() {
  companion object {
    public fun actionGlobalInventoryFrag(): NavDirections =
        HomeViewPagerDirections.actionGlobalInventoryFrag()

    public fun actionGlobalGoodsFrag(): NavDirections =
        HomeViewPagerDirections.actionGlobalGoodsFrag()
  }
}
