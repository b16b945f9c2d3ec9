/*
 * Data class holding a branch id and a token, both reassignable after construction.
 */
package org.quavivik.domain.model.params

data class CreateInventoryParams(
    var restaurant_branch_id: Long,
    var token: String
)
