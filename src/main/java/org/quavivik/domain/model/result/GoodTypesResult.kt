/*
 * One page of GoodType models, plus total, limit and page number fields.
 */
package org.quavivik.domain.model.result

import org.quavivik.domain.model.GoodType

class GoodTypesResult(
    val total: Int,
    val limit: Int,
    val page: Int,
    val data: List<GoodType>
)
