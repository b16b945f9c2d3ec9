/*
 * Builds the query map for a paged goods request with an optional search. page and search are
 * private and reach callers only through getQueryMap.
 */
package org.quavivik.domain.model.params

class GetGoodsParams(
    private val page: Int,
    private val search: String?,
    val token: String
) {
    companion object {
        private const val DEFAULT_GOOD_LIMIT = 200
    }

    /**
     * Adds search only when it is non-null and non-empty. For example, page=2 and search="" give
     * {page=2, limit=200}.
     */
    fun getQueryMap(): Map<String, Any> =
        if (search.isNullOrEmpty()) {
            mapOf("page" to page, "limit" to DEFAULT_GOOD_LIMIT)
        } else {
            mapOf("page" to page, "search" to search, "limit" to DEFAULT_GOOD_LIMIT)
        }
}
