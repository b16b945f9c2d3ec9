/*
 * Exposes the global inventory and goods actions for the goods screen, each delegating to
 * HomeViewPagerDirections, and the class itself cannot be instantiated.
 */
package org.quavivik.barcontrol.features.goods

import androidx.navigation.NavDirections
import org.quavivik.barcontrol.HomeViewPagerDirections

public class GoodsFragDirections private constructor() {
  public companion object {
    public fun actionGlobalInventoryFrag(): NavDirections =
        HomeViewPagerDirections.actionGlobalInventoryFrag()

    public fun actionGlobalGoodsFrag(): NavDirections =
        HomeViewPagerDirections.actionGlobalGoodsFrag()
  }
}
