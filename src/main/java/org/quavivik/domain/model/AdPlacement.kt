/*
 * Closed set of ad placements, each a singleton, so a `when` over them can be exhaustive.
 */
package org.quavivik.domain.model

sealed class AdPlacement {

    object GoodsList3rd : AdPlacement()

    object GoodsList5th : AdPlacement()

    object InventoryList3rd : AdPlacement()

    object InventoryList5th : AdPlacement()

    object AdvertisementList : AdPlacement()

}
