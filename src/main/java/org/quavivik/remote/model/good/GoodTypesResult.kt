/*
 * A page of remote GoodType models, with total, limit and page values.
 */
package org.quavivik.remote.model.good

class GoodTypesResult(
    val total: Int,
    val limit: Int,
    val page: Int,
    val data: List<GoodType>
)
