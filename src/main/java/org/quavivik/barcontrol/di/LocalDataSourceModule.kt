/*
 * Registers one app-wide SharedPreferences in Koin under the "securePrefs" qualifier, opened from
 * the application in private mode.
 */
package org.quavivik.barcontrol.di

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import org.koin.android.ext.koin.androidApplication
import org.koin.core.qualifier.named
import org.koin.dsl.module

val localDataSourceModule = module {
    // Callers must ask for it with named("securePrefs"); an unqualified request does not match
    // this binding.
    single<SharedPreferences>(qualifier = named("securePrefs")) {
        provideSecurePreferences(androidApplication())
    }
}

private fun provideSecurePreferences(app: Application): SharedPreferences =
    app.getSharedPreferences(SECURE_PREFS_FILE_KEY, Context.MODE_PRIVATE)

private const val SECURE_PREFS_FILE_KEY = "com.nextstack.secure_preferences"
