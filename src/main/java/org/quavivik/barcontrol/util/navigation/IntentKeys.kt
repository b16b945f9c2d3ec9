package org.quavivik.barcontrol.util.navigation

/**
 * Keys used by Frags to navigate to other
 * Frag.
 *
 * Any Intent who wants to be interpreted
 * correctly for Navigation need a String
 * extra named `"passedInternalPage"`
 * and one of these values as its [String].
 */
enum class IntentKeys(val key: String) {
    HOME("home"),
    PROFILE("profile"),
    CREATE_GOOD_TYPE("createGoodType"),
    CREATE_GOOD("createGood"),
    GOOD_TYPES("goodTypes"),
    CHANGE_PASSWORD("changePassword"),
    EDIT_PROFILE("editProfile"),
    INVENTORY("inventory"),
    GOODS("goods"),
    SETTINGS("settings"),
    AD_LIST("adList"),
    ;
    companion object {
        fun fromKey(key: String): IntentKeys? {
            // The key must match exactly, including case. An unknown key returns null instead of
            // throwing, so callers must handle a missing page.
            return entries.firstOrNull { it.key == key }
        }
    }
}
