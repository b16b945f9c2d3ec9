/*
 * Holds app-wide constants: the SharedPreferences keys that PreferencesUtils uses, string keys for
 * passing arguments, paging and animation values, and base addresses that system properties can
 * override.
 */
package org.quavivik.core

object AppConstants {
    const val TOKEN = "token"

    const val FIRST_PAGE = 0

    const val PAGE_SIZE = 4
    const val PAGE_LAST_SIZE = 3

    const val ARGS_DATA_KEY_INV_INFO_MANUALLY_OPENED = "ARGS_DATA_KEY_INV_INFO_MANUALLY_OPENED"

    const val SHOW_INV_INFO_DIALOG = "SHOW_INV_INFO_DIALOG"
    const val ARGS_DATA_KEY_INVENTORY = "ARGS_DATA_KEY_INVENTORY"
    const val ARGS_DATA_KEY_SCALE = "ARGS_DATA_KEY_SCALE"
    const val ARGS_DATA_KEY_GOODS = "ARGS_DATA_KEY_GOODS"
    const val ARGS_DATA_KEY_INVENTORY_ID = "ARGS_DATA_KEY_INVENTORY_ID"
    const val ARGS_DATA_KEY_NEW_GOOD_CREATED = "ARGS_DATA_KEY_SCALING_NEW_GOOD"
    const val ARGS_DATA_KEY_GOOD = "ARGS_DATA_KEY_GOOD"
    const val ARGS_DATA_KEY_CREATE = "ARGS_DATA_KEY_CREATE"
    const val ARGS_DATA_KEY_SCALING_NEW_GOOD = "ARGS_DATA_KEY_SCALING_NEW_GOOD"

    const val POSITION = "position"
    const val FILTER = "filter"

    const val USER_DATA = "user.data"
    const val SETTINGS = "settings"
    const val IS_FIRST = "is_first"

    const val TERMS_OF_USE = "https://app.example/terms"
    const val SIGN_UP_LINK = "https://app.example/sign_up"

    const val ANIMATION_DURATION = 700L
    const val DOTS_SIZE = 35f
    const val DOTS_SOURCE = "&#8226"

    /**
     * This is a getter rather than a stored value, so the system property is read on each access,
     * and the built-in default is used when the property is unset.
     */
    val apiBaseUrl: String
        get() = System.getProperty("app.api.base.url", "https://api.app.example/api/")

    /**
     * Resolved the same way as apiBaseUrl, from its own property and default.
     */
    val imgBaseUrl: String
        get() = System.getProperty("app.img.base.url", "https://api.app.example/public")
}
