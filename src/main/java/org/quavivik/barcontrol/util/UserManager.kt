package org.quavivik.barcontrol.util

import android.content.SharedPreferences
import com.google.gson.Gson
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import org.quavivik.barcontrol.features.inventory.model.SortingData
import org.quavivik.core.utils.PreferencesUtils
import org.quavivik.domain.model.LanguageTypeEnum
import org.quavivik.domain.model.Settings
import org.quavivik.domain.model.User
import org.quavivik.domain.model.result.UserSettingsResult

/**
 * Singleton manager for user data and settings
 * Handles storage and retrieval of user information and app preferences
 * Uses secure SharedPreferences for data storage
 */
object UserManager : KoinComponent {
    /**
     * Loaded lazily by settings and then kept in memory; later reads skip preferences.
     */
    private var mSettings: Settings? = null
    private lateinit var user: User

    // Initialize secure SharedPreferences using Koin DI
    private val sharedPreferences: SharedPreferences by inject(qualifier = named("securePrefs"))

    /**
     * Gets the current user from stored preferences
     * @return Current User object
     */
    fun getUser(): User = PreferencesUtils.getUserData(sharedPreferences).let {
        // Parses the stored JSON on every call and caches the result.
        Gson().fromJson(it, User::class.java).also { user -> this.user = user }
    }

    /**
     * Saves user data to preferences
     * @param user User object to save
     */
    fun saveUser(user: User) {
        val data = Gson().toJson(user)
        PreferencesUtils.saveUserData(sharedPreferences, data)
    }

    /**
     * Gets the current app settings
     * Initializes default settings if none exist
     * @return Settings object with current preferences
     */
    val settings: Settings get() {
        // Only the first call reads preferences. Later changes reach this cache only through
        // saveSettings or updateSettingsFrom.
        if (mSettings == null) initSettings()
        return mSettings!!
    }

    /**
     * Initializes app settings with defaults or saved values
     * Creates default settings for first-time users
     */
    private fun initSettings() {
        PreferencesUtils.getSettings(sharedPreferences).run {
            if (this.isNullOrEmpty()) {
                // Factor 1 means gram and milliliter, the same units updateSettingsFrom uses when
                // none are sent.
                mSettings = Settings(
                    volume = 1,
                    weight = 1,
                    density = 1,
                    language = LanguageTypeEnum.ENGLISH
                )
                saveSettings(settings)
            } else {
                mSettings = Gson().fromJson(this, Settings::class.java)
            }
        }
    }

    /**
     * Saves app settings to preferences
     * @param set Settings object to save
     */
    fun saveSettings(set: Settings) {
        mSettings = set
        val settings = Gson().toJson(settings)
        PreferencesUtils.saveSettings(sharedPreferences, settings)
    }

    /**
     * Updates settings from UserSettingsResult
     * @param result UserSettingsResult object containing updated settings
     */
    fun updateSettingsFrom(result: UserSettingsResult, onLanguageUpdated: () -> Unit) {
        val sets = this.settings
        val data = result.data
        var language = sets.language.value
        // Units missing from the result reset to gram and milliliter, while language and autoSave
        // keep their current values.
        var weight = Settings.GRAM_KEY
        var volume = Settings.MILLILITER_KEY
        var autoSave = sets.autoSave
        data.forEach {
            when (it.key) {
                Settings.LANGUAGE_KEY -> language = it.value
                Settings.VOLUME_KEY -> volume = it.value
                Settings.WEIGHT_KEY -> weight = it.value
                Settings.AUTOSAVE_KEY -> autoSave = it.value.toBooleanStrict()
            }
        }
        val oldLanguage = sets.language
        // Any unit other than gram or milliliter is stored as a factor of 1000.
        sets.weight = if (weight == Settings.GRAM_KEY) 1 else 1000
        sets.volume = if (volume == Settings.MILLILITER_KEY) 1 else 1000
        sets.language = LanguageTypeEnum.getTypeBy(language)
        sets.autoSave = autoSave
        // sets is the same object as this.settings, so this JSON already holds the changes above.
        val settings = Gson().toJson(this.settings)
        PreferencesUtils.saveSettings(sharedPreferences, settings)
        this.mSettings = sets
        // Runs only after the new settings are saved, and only when the language actually changed.
        if (oldLanguage != sets.language) onLanguageUpdated.invoke()
    }

    /**
     * Logs out the user by clearing stored data
     * Removes all user data and sets first-time flag to false
     */
    fun logOut() {
        // The cached settings and user stay in memory here, so settings returns the old values
        // until they are replaced.
        PreferencesUtils.clearData(sharedPreferences)
        PreferencesUtils.isFirst(sharedPreferences, false)
    }

    fun saveFilter(data: SortingData) {
        // Filters are stored per inventory, keyed by inventoryId.
        PreferencesUtils.saveFilter(sharedPreferences, data.inventoryId, data.filter)
    }

    fun getFilter(id: String): SortingData {
        return SortingData(
            inventoryId = id,
            filter = PreferencesUtils.getFilter(sharedPreferences, id)
        )
    }
}
