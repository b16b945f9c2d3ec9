/*
 * Pairs the names of a new good type with a token string.
 */
package org.quavivik.domain.model.params.goodTypeParams

data class CreateGoodTypeParams(
    val goodTypeParams: GoodTypeParams,
    val token: String
)
