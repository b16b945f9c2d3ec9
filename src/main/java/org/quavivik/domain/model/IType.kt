/*
 * List items report an integer view type: goods return 1, headers 2.
 */
package org.quavivik.domain.model

interface IType {
    fun getViewType(): Int
}
