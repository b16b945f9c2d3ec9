/*
 * Wraps either a single good or a block of ads as one list row.
 */
package org.quavivik.barcontrol.features.goods.adapter

import org.quavivik.domain.model.Good
import org.quavivik.domain.model.result.Ad

sealed class GoodsItem {
   data class GoodType(val good: Good) : GoodsItem()
   data class AdType(val ads: List<Ad>) : GoodsItem()
}
