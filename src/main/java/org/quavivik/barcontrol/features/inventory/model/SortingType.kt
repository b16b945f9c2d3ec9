/*
 * Sort orders, each keyed by an integer code.
 */
package org.quavivik.barcontrol.features.inventory.model

enum class SortingType(val value: Int) {
    SORT_BY_DATE(1),
    SORT_BY_NAME(2);
    companion object {
        /**
         * Unknown codes fall back to date sorting, so from(0) and from(3) both return
         * SORT_BY_DATE.
         */
        fun from(value: Int): SortingType {
            return entries.firstOrNull {
                it.value == value
            } ?: SORT_BY_DATE
        }
    }
}
