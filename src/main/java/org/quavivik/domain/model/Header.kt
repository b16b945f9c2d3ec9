/*
 * List header holding a name, reporting view type 2.
 */
package org.quavivik.domain.model

class Header(val name: String) : IType {
    companion object {
        val HEADER_TYPE = 2
    }

    override fun getViewType(): Int = HEADER_TYPE
}
