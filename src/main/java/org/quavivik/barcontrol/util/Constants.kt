/*
 * Holds shared constants in a single object: event name strings prefixed ON_, keys for passing an
 * external link or an internal page, the support website link, and the Double MAX_SCALE_OFFSET.
 */
package org.quavivik.barcontrol.util

object Constants {
    const val ON_BLUETOOTH_SCAN = "on_bluetooth_scan"
    const val ON_GOOD_CREATED = "on_good_created"
    const val ON_NEW_INVENTORY_CREATED = "on_new_inventory_created"
    const val ON_INVENTORY_CLOSED = "on_inventory_closed"
    const val ON_INVENTORIED_GOOD_SAVED = "on_inventoried_good_saved"
    const val ON_AD_VIEWED = "on_ad_viewed"
    const val ON_AD_CLICKED = "on_ad_clicked"

    const val PASSED_EXTERNAL_LINK_KEY = "passedExternalLink"
    const val PASSED_INTERNAL_PAGE_KEY = "passedInternalPage"
    const val BARCONTROL_WEBSITE_LINK = "https://support-portal.example/support"

    const val MAX_SCALE_OFFSET = 1.04
}
