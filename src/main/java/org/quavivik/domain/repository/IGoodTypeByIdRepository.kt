/*
 * Unlike the other repository contracts here, returns a GoodType directly from the suspending
 * call, with no Flow.
 */
package org.quavivik.domain.repository

import org.quavivik.domain.model.GoodType
import org.quavivik.domain.model.params.GoodTypeByIdParams

interface IGoodTypeByIdRepository {
    suspend fun getGoodType(goodTypeByIdParams: GoodTypeByIdParams): GoodType
}
