/*
 * Application subclass whose startup runs once per process: it starts Koin with the Android
 * context, error-only logging and six modules, then initialises the BleManager singleton, so both
 * are ready before any activity or service asks for them.
 */
package org.quavivik.barcontrol

import android.app.Application
import com.clj.fastble.BleManager
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import org.quavivik.barcontrol.di.interceptorsModule
import org.quavivik.barcontrol.di.localDataSourceModule
import org.quavivik.barcontrol.di.networkModule
import org.quavivik.barcontrol.di.remoteDataModule
import org.quavivik.barcontrol.di.useCaseModule
import org.quavivik.barcontrol.di.viewModelModules

class App : Application() {

    override fun onCreate() {
        super.onCreate()

        startKoin {
            androidLogger(Level.ERROR)
            androidContext(this@App)
            modules(
                networkModule,
                interceptorsModule,
                viewModelModules,
                localDataSourceModule,
                remoteDataModule,
                useCaseModule
            )
        }
        // Runs after Koin starts and receives the Application rather than an activity, so the BLE
        // manager is bound to the process-wide context.
        BleManager.getInstance().init(this)

    }
}
