/*
 * Stores and reads app state in a SharedPreferences passed in by the caller: the token, user data
 * and settings strings, a first-launch flag and integer filters keyed by id. Writes use apply(),
 * so they are committed to disk asynchronously, while later reads in the same process already see
 * them.
 */
package org.quavivik.core.utils

import android.content.SharedPreferences
import org.quavivik.core.AppConstants.IS_FIRST
import org.quavivik.core.AppConstants.SETTINGS
import org.quavivik.core.AppConstants.TOKEN
import org.quavivik.core.AppConstants.USER_DATA

object PreferencesUtils {
    fun saveToken(sharedPreferences: SharedPreferences, token: String?) {
        sharedPreferences.edit().putString(TOKEN, token).apply()
    }

    /**
     * An unset token comes back as an empty string, not null.
     */
    fun getToken(sharedPreferences: SharedPreferences) =
        sharedPreferences.getString(TOKEN, "")!!

    fun saveUserData(sharedPreferences: SharedPreferences, data: String) {
        sharedPreferences.edit().putString(USER_DATA, data).apply()
    }

    fun getUserData(sharedPreferences: SharedPreferences) =
        sharedPreferences.getString(USER_DATA, "")

    fun saveSettings(sharedPreferences: SharedPreferences, data: String) {
        sharedPreferences.edit().putString(SETTINGS, data).apply()
    }

    fun getSettings(sharedPreferences: SharedPreferences) =
        sharedPreferences.getString(SETTINGS, "")

    /**
     * Removes every key, including the token, the first-launch flag and all saved filters.
     */
    fun clearData(sharedPreferences: SharedPreferences) {
        sharedPreferences.edit().clear().apply()
    }

    fun isFirst(sharedPreferences: SharedPreferences, isFirst: Boolean) {
        sharedPreferences.edit().putBoolean(IS_FIRST, isFirst).apply()
    }

    /**
     * Defaults to true until the setter stores false.
     */
    fun isFirst(sharedPreferences: SharedPreferences) =
        sharedPreferences.getBoolean(IS_FIRST, true)

    fun saveFilter(sharedPreferences: SharedPreferences, id: String, filter: Int) {
        sharedPreferences.edit().putInt(id, filter).apply()
    }

    /**
     * Returns 1 when no filter was saved for this id.
     */
    fun getFilter(sharedPreferences: SharedPreferences, id: String) =
        sharedPreferences.getInt(id, 1)
}
