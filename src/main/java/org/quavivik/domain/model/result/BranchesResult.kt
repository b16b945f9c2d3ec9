/*
 * Wraps the list of Branch models under a single data field.
 */
package org.quavivik.domain.model.result

import org.quavivik.domain.model.Branch

class BranchesResult(
    val data: List<Branch>
)
