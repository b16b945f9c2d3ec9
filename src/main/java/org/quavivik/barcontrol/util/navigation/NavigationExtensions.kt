package org.quavivik.barcontrol.util.navigation

import android.content.Intent
import org.quavivik.barcontrol.R
import org.quavivik.barcontrol.util.Constants

/**
 * The [IntentKeys] associated with the passed internal page of an [Intent].
 *
 * Reading extracts the key from the [Intent]'s extras using the
 * `"passedInternalPage"` key. If present, it attempts to convert
 * it to an [IntentKeys] enum value using [IntentKeys.fromKey].
 * Writing stores the given [IntentKeys] value under the same key.
 *
 * @receiver The [Intent] to read from or modify.
 * @return The corresponding [IntentKeys] value, or `null` if not found or invalid.
 */
var Intent.passedNavigationKeyByIntent: IntentKeys?
    get() = this.getStringExtra(Constants.PASSED_INTERNAL_PAGE_KEY)?.let { IntentKeys.fromKey(it) }
    set(value) {
        // Assigning null still writes the extra with a null value. The getter then returns null,
        // the same as when the key is absent.
        putExtra(Constants.PASSED_INTERNAL_PAGE_KEY, value?.key)
    }

/**
 * The passed external link of an [Intent].
 *
 * Reading extracts the link from the [Intent]'s extras using the
 * `"passedExternalLink"` key. Writing stores the given link under the same key.
 *
 * @receiver The [Intent] to read from or modify.
 * @return The external link as a [String], or `null` if not found.
 */
var Intent.passedExternalLinkByIntent: String?
    get() = this.getStringExtra(Constants.PASSED_EXTERNAL_LINK_KEY)
    set(value) {
        // A null link is stored as a null extra, so reading it back gives null.
        putExtra(Constants.PASSED_EXTERNAL_LINK_KEY, value)
    }

/**
 * Extension property to get the navigation component ID (Int) from an IntentKeys value.
 *
 * This maps an IntentKeys value to its corresponding navigation ID
 * in your app's navigation graph.
 *
 * @return The navigation component ID corresponding to this IntentKeys value.
 */
val IntentKeys.navigationId: Int
    get() = when (this) {
        // The when has no else branch, so a new IntentKeys entry will not compile until it is
        // mapped here. AD_LIST resolves to the same homeFrag as HOME, so navigationId alone cannot
        // tell them apart.
        IntentKeys.HOME,
        IntentKeys.AD_LIST, -> R.id.homeFrag
        IntentKeys.PROFILE -> R.id.profFrag
        IntentKeys.CREATE_GOOD -> R.id.createGoodFrag
        IntentKeys.CREATE_GOOD_TYPE -> R.id.createGoodTypeFrag
        // GOODS and GOOD_TYPES both open goodsFrag; callers needing the distinction must keep the
        // IntentKeys value.
        IntentKeys.GOODS,
        IntentKeys.GOOD_TYPES, -> R.id.goodsFrag
        IntentKeys.CHANGE_PASSWORD -> R.id.changePasswordFrag
        IntentKeys.EDIT_PROFILE -> R.id.editProfileFrag
        IntentKeys.INVENTORY -> R.id.inventoryFrag
        IntentKeys.SETTINGS -> R.id.settingsFrag
    }

/**
 * Extension property to check if the given [IntentKeys] corresponds to a Fragment
 * that is part of the bottom navigation bar.
 *
 * @receiver The [IntentKeys] value to check.
 * @return `true` if the [IntentKeys] corresponds to a bottom navigation Fragment, `false` otherwise.
 */
val IntentKeys.isBottomNavFragment: Boolean
    get() = this == IntentKeys.INVENTORY ||
            this == IntentKeys.PROFILE ||
            this == IntentKeys.GOODS ||
            this == IntentKeys.GOOD_TYPES ||
            this == IntentKeys.SETTINGS ||
            this == IntentKeys.AD_LIST
