/*
 * Names three bottle validation fields, each paired with a fixed snake_case key string.
 */
package org.quavivik.domain.util

enum class BottleValidationFields(val value: String) {
    LITER("liter"),
    EMPTY_BOTTLE_WEIGHT("empty_bottle_weight"),
    FULL_BOTTLE_WEIGHT("full_bottle_weight")
}
