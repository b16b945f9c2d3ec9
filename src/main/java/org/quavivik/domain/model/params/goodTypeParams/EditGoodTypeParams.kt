/*
 * Pairs the edited good type fields, including its id, with a token string.
 */
package org.quavivik.domain.model.params.goodTypeParams

data class EditGoodTypeParams(
    val goodTypeParams: GoodTypeEditParams,
    val token: String
)
