/*
 * Shows the weight, volume, auto-save and language settings and saves each change. Every handler
 * updates settings and calls saveUserSettings. That method stores the whole object through
 * UserManager and sends the changed key and value, with the saved token, to the main view model. A
 * language change also recreates the activity.
 */
package org.quavivik.barcontrol.features

import android.os.Bundle
import android.content.SharedPreferences
import android.view.View
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named
import org.quavivik.barcontrol.R
import org.quavivik.barcontrol.databinding.FragSettingsBinding
import org.quavivik.barcontrol.features.base.BaseFrag
import org.quavivik.barcontrol.util.UserManager
import org.quavivik.core.utils.PreferencesUtils
import org.quavivik.domain.model.LanguageTypeEnum
import org.quavivik.domain.model.Settings

class SettingsFrag : BaseFrag<FragSettingsBinding>(R.layout.frag_settings) {

    private val sharedPreferences: SharedPreferences by inject(named("securePrefs"))

    /**
     * Read from UserManager when the fragment is constructed. The handlers change this object
     * before it is saved.
     */
    private var settings: Settings = UserManager.settings


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListeners()
    }

    private fun initView() {
        with(mBinding) {
            // A weight or volume of 1000 turns the switch on, and any other value leaves it off.
            switchWeight.isChecked = settings.weight == 1000
            switchVolume.isChecked = settings.volume == 1000
            // The switch is checked when auto-save is turned off
            switchAutosave.isChecked = !settings.autoSave
            // The controls are set before listeners exist, so opening the screen saves nothing. If
            // the order were reversed, checking the language button would trigger a recreate on
            // every open.
            when (settings.language) {
                LanguageTypeEnum.ENGLISH -> rbEnglish.isChecked = true
                LanguageTypeEnum.ARMENIAN -> rbArmenian.isChecked = true
                LanguageTypeEnum.RUSSIAN -> rbRussian.isChecked = true
            }
        }
    }

    private fun initListeners() {
        with(mBinding) {
            switchWeight.setOnCheckedChangeListener { _,isChecked ->
                val decimal = if (isChecked) Settings.KILOGRAM_KEY else Settings.GRAM_KEY
                settings.weight = if (isChecked) 1000 else 1
                saveUserSettings(Settings.WEIGHT_KEY, decimal)
            }
            switchVolume.setOnCheckedChangeListener { _,isChecked ->
                val decimal = if (isChecked) Settings.LITER_KEY else Settings.MILLILITER_KEY
                settings.volume = if (isChecked) 1000 else 1
                saveUserSettings(Settings.VOLUME_KEY, decimal)
            }
            switchAutosave.setOnCheckedChangeListener { _, isChecked ->
                settings.autoSave = !isChecked
                saveUserSettings(Settings.AUTOSAVE_KEY, settings.autoSave)
            }
            rgLanguage.setOnCheckedChangeListener { radioGroup, _ ->
                when (radioGroup.checkedRadioButtonId) {
                    R.id.rbEnglish -> {
                        changeAppLanguage(LanguageTypeEnum.ENGLISH)
                    }

                    R.id.rbArmenian -> {
                        changeAppLanguage(LanguageTypeEnum.ARMENIAN)
                    }

                    R.id.rbRussian -> {
                        changeAppLanguage(LanguageTypeEnum.RUSSIAN)
                    }
                }
            }
        }
    }

    private fun changeAppLanguage(language: LanguageTypeEnum){
        settings.language = language
        // Saving happens before recreate is requested, so the new language is already in
        // UserManager and sent to the view model when the activity is rebuilt.
        saveUserSettings(Settings.LANGUAGE_KEY, language.value)
        requireActivity().recreate()
    }

    private fun saveUserSettings(key: String, value: Any) {
        val token = PreferencesUtils.getToken(sharedPreferences)
        UserManager.saveSettings(settings)
        mMainViewModel.updateUserSetting(token, key, value)
    }
}
