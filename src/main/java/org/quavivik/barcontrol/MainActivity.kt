/*
 * Single host activity that sets the content view and reacts to the view model and incoming
 * intents. It wraps its base context in the locale taken from UserManager settings, and recreates
 * itself once fetched user settings are applied, so that wrapping runs again. On creation it ties
 * the progress flow to the progress bar, requests user settings with the stored token, and starts
 * the notification service once the permission is settled. Intents from both onCreate and
 * onNewIntent pass through one handler, which either opens an external link or moves the nav
 * controller.
 */
package org.quavivik.barcontrol

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import org.quavivik.barcontrol.databinding.ActivityMainBinding
import org.quavivik.barcontrol.service.FirebaseNotificationService
import org.quavivik.barcontrol.util.UserManager
import org.quavivik.barcontrol.util.applyNewLocale
import org.quavivik.barcontrol.util.navigation.IntentKeys
import org.quavivik.barcontrol.util.navigation.navigationId
import org.quavivik.barcontrol.util.navigation.passedExternalLinkByIntent
import org.quavivik.barcontrol.util.navigation.passedNavigationKeyByIntent
import org.quavivik.barcontrol.util.navigation.isBottomNavFragment
import org.quavivik.barcontrol.util.snack
import org.quavivik.barcontrol.viewmodels.MainVM
import org.quavivik.core.utils.PreferencesUtils
import java.util.Locale

class MainActivity : AppCompatActivity() {
    lateinit var binding: ActivityMainBinding
    private val mViewModel: MainVM by viewModel()
    /**
     * Koin resolves this by the "securePrefs" qualifier. It is lazy, so it is first read in
     * subscribeForUserSettings for the token.
     */
    private val sharedPreferences: SharedPreferences by inject(named("securePrefs"))

    /**
     * Runs before onCreate and again on every recreate(), so the language read here is whatever
     * UserManager holds at that moment.
     */
    override fun attachBaseContext(newBase: Context?) {
        val language =
            UserManager.settings.language.value
        super.attachBaseContext(
            newBase?.applyNewLocale(
                Locale(language)
            )
        )
    }

    // Регистрируем launcher для запроса разрешения
    private val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        if (isGranted) {
            // Разрешение предоставлено, запускаем сервис
            startFirebaseService()
        } else {
            // An indefinite snackbar stays on screen until dismissed, since denial leaves the
            // service unstarted.
            binding.root.snack(getString(R.string.notification_failure_message), length = Snackbar.LENGTH_INDEFINITE)
        }
    }

    /**
     * The binding must be inflated before the collectors and the permission callback touch
     * binding.root or the progress bar.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        handleProgressResponse()
        subscribeForUserSettings()
        askNotificationPermission()

        //Intents
        handleIntent(intent)
    }

    /**
     * setIntent makes the new intent the one later returned by getIntent, including after
     * recreate.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleIntent(intent)
    }

    /**
     * The coroutine is bound to lifecycleScope, so collection stops when the activity is
     * destroyed. Each emitted true shows the bar, and false removes it from layout.
     */
    private fun handleProgressResponse() = lifecycleScope.launch(Dispatchers.Main) {
        mViewModel.progress.collect { progress ->
            if (progress) binding.progressBar.visibility = VISIBLE else binding.progressBar.visibility =
                GONE

        }
    }

    private fun subscribeForUserSettings() {
        val token = PreferencesUtils.getToken(sharedPreferences)
        mViewModel.requestUserSettings(token)
        // The fetch result is awaited off the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            // first() suspends until the flow emits and takes only that one value, so later
            // emissions are ignored.
            val result = mViewModel.userSettings.first()
            UserManager.updateSettingsFrom(result) {
                // recreate must run on the main thread, while this callback comes from the IO
                // coroutine.
                runOnUiThread {
                    recreate()
                }
            }
        }
    }

    private fun askNotificationPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33. On older versions the
        // service starts directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            when {
                ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED -> {
                    startFirebaseService()
                }

                else -> {
                    requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            }
        } else {
            startFirebaseService()
        }
    }

    private fun startFirebaseService() {
        val intent = Intent(this, FirebaseNotificationService::class.java)
        startService(intent)
    }

    private fun handleIntent(intent: Intent) {
        val passedNavigationKey: IntentKeys? = intent.passedNavigationKeyByIntent
        val passedExternalLink: String? = intent.passedExternalLinkByIntent

        // An external link takes priority. When one is present, any navigation key is left
        // unhandled in this call.
        if (passedExternalLink != null) {
            val i = Intent(Intent.ACTION_VIEW).also {
                it.data = Uri.parse(passedExternalLink)
            }
            startActivity(i)
            // The extra is cleared so that handling the same intent again, for example after
            // recreate, does not reopen the link.
            intent.passedExternalLinkByIntent = null
        } else if (passedNavigationKey != null) {
            val navHostFragment =
                supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            val navController = navHostFragment.navController

            val isAlreadyOnNotifiedFragment =
                navController.currentDestination?.id == passedNavigationKey.navigationId

            // Skips navigation when the destination already matches, which avoids pushing a
            // duplicate copy.
            if (isAlreadyOnNotifiedFragment) return
            // Keys flagged as bottom-nav targets navigate to the HOME destination instead of their
            // own id, and in this branch the key stays on the intent.
            if (passedNavigationKey.isBottomNavFragment) {
                navController.navigate(IntentKeys.HOME.navigationId)
            } else {
                navController.navigate(passedNavigationKey.navigationId)
                // Clearing the key after navigating stops a repeat handling of this intent from
                // navigating again.
                intent.passedNavigationKeyByIntent = null
            }
        }
    }

    fun toastShort(@StringRes id: Int) {
        Toast.makeText(this, id, Toast.LENGTH_SHORT).show()
    }
}
