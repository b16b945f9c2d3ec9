/*
 * Scaling statuses, each pairing a fixed English label with a string resource id for display.
 */
package org.quavivik.barcontrol.features.inventory.model

import org.quavivik.barcontrol.R

enum class ScalingStatusEnum(val value: String, val valueRes: Int) {
    UNMODIFIED("Unmodified", R.string.unmodified),
    DELETED("Deleted",R.string.deleted),
    EDITED("Edited", R.string.edited)
}
