/*
 * Drives MainActivity under Robolectric through the account flows. Each test launches the
 * activity, types into fields and taps buttons, then waits for a navigation destination or a
 * snackbar text. It finally checks the saved token, UserManager's user or the preferences. Tests
 * that log in and expect home first clear the first-run flag with PreferencesUtils.isFirst(prefs,
 * false), because while the flag is set a login lands on the usage guide instead.
 */
package org.quavivik.barcontrol

import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.quavivik.barcontrol.util.UserManager
import org.quavivik.core.utils.PreferencesUtils
import org.quavivik.domain.model.LanguageTypeEnum
import org.quavivik.domain.model.params.UpdateUserSettingParams
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger

/** Log in, stay logged in, sign up, forgotten password, usage guide, log out, settings at start. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest : AppTestSupport() {

    /**
     * Puts each (view id, text) pair into its EditText, then clicks the button id; setText
     * replaces earlier input, so several calls can follow each other on one screen.
     */
    private fun MainActivity.typeAndTap(vararg fields: Pair<Int, String>, button: Int) {
        fields.forEach { (id, text) -> findViewById<EditText>(id).setText(text) }
        findViewById<Button>(button).performClick()
    }

    @Test
    fun logInStoresTheSessionAndOpensHome() {
        val logged = mutableListOf<String>()
        // Collects every record that the java.util.logging logger named okhttp3.OkHttpClient
        // publishes during login, so the last assertion can look for the password in the HTTP
        // logging.
        val httpLog = Logger.getLogger("okhttp3.OkHttpClient")
        val recorder = object : Handler() {
            override fun publish(record: LogRecord) { logged += record.message }
            override fun flush() {}
            override fun close() {}
        }
        httpLog.addHandler(recorder)
        PreferencesUtils.isFirst(prefs, false)
        val activity = launch()
        try {
            activity.typeAndTap(R.id.input_email to SEED_EMAIL, R.id.input_password to SEED_PASSWORD, button = R.id.action_login)
            waitFor("home") { activity.nav().currentDestination?.id == R.id.homeFrag }
        } finally {
            // The logger is process-wide, so the recorder is removed in finally, even when the
            // wait fails.
            httpLog.removeHandler(recorder)
        }
        assertTrue(PreferencesUtils.getToken(prefs).isNotEmpty())
        assertEquals(SEED_EMAIL, UserManager.getUser().email)
        assertTrue("the password is in the log", logged.none { SEED_PASSWORD in it })
    }

    @Test
    fun logInAfterVisitingForgottenPasswordOpensHome() {
        val crashes = mutableListOf<Throwable>()
        val main = Looper.getMainLooper().thread
        val handler = main.uncaughtExceptionHandler
        // Swaps the main thread's uncaught exception handler so crashes on that thread are
        // collected and asserted empty, not lost; the old handler comes back in finally.
        main.setUncaughtExceptionHandler { _, e -> crashes += e }
        PreferencesUtils.isFirst(prefs, false)
        val activity = launch()
        activity.findViewById<android.view.View>(R.id.action_forgot_password).performClick()
        idle()
        // Back from the forgotten password screen, the login screen must still log in; the crash
        // list checks that this round trip breaks nothing.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(R.id.loginFrag, activity.nav().currentDestination?.id)
        activity.typeAndTap(R.id.input_email to SEED_EMAIL, R.id.input_password to SEED_PASSWORD, button = R.id.action_login)
        try {
            waitFor("home") { activity.nav().currentDestination?.id == R.id.homeFrag }
            idle()
        } finally {
            main.uncaughtExceptionHandler = handler
        }
        assertEquals(emptyList<Throwable>(), crashes)
        assertEquals(R.id.homeFrag, activity.nav().currentDestination?.id)
    }

    @Test
    fun logInRefusesEmptyMalformedAndWrongInput() {
        val activity = launch()
        // An empty email gives the required-fields message, and a malformed email gives the
        // invalid-email message; both are checked before any network call.
        activity.typeAndTap(R.id.input_email to "", R.id.input_password to "x", button = R.id.action_login)
        idle()
        assertEquals("All fields are required", lastSnack())
        activity.typeAndTap(R.id.input_email to "not-an-email", R.id.input_password to "x", button = R.id.action_login)
        idle()
        assertEquals("Email is invalid", lastSnack())
        // A wrong password waits for any snackbar other than the previous one, because the
        // server's error text is not fixed here; the unchanged screen and the empty token show
        // that no session was made.
        activity.typeAndTap(R.id.input_email to SEED_EMAIL, R.id.input_password to "wrong", button = R.id.action_login)
        waitFor("server error") { lastSnack().let { it != null && it != "Email is invalid" } }
        assertEquals(R.id.loginFrag, activity.nav().currentDestination?.id)
        assertTrue(PreferencesUtils.getToken(prefs).isEmpty())
    }

    @Test
    fun savedTokenSkipsLogin() {
        // With a session saved by loggedIn, home is already the destination right after launch,
        // with no wait.
        loggedIn()
        val activity = launch()
        assertEquals(R.id.homeFrag, activity.nav().currentDestination?.id)
    }

    @Test
    fun signUpOpensTheBrowser() {
        val activity = launch()
        activity.findViewById<android.view.View>(R.id.action_register).performClick()
        // Robolectric records started activities instead of running them, so the sign-up action
        // must yield an ACTION_VIEW intent whose URI ends in /sign_up.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertTrue(started.data.toString().endsWith("/sign_up"))
    }

    @Test
    fun forgottenPasswordAnswersKnownMalformedAndUnknownEmails() {
        val activity = launch()
        activity.findViewById<android.view.View>(R.id.action_forgot_password).performClick()
        idle()
        assertEquals(R.id.forgotPassFrag, activity.nav().currentDestination?.id)
        // Three answers in order: a malformed email is refused locally, an unknown email gets a
        // server error and stays on the screen, and the seed email returns to login with the
        // check_email text.
        activity.typeAndTap(R.id.input_email to "bad", button = R.id.action_reset)
        idle()
        assertEquals("Email is invalid", lastSnack())
        activity.typeAndTap(R.id.input_email to "nobody@bar.example", button = R.id.action_reset)
        waitFor("server error") { lastSnack() != "Email is invalid" }
        assertEquals(R.id.forgotPassFrag, activity.nav().currentDestination?.id)
        activity.typeAndTap(R.id.input_email to SEED_EMAIL, button = R.id.action_reset)
        waitFor("back on login") { activity.nav().currentDestination?.id == R.id.loginFrag }
        assertEquals(activity.getString(R.string.check_email), lastSnack())
    }

    @Test
    fun firstLoginShowsTheUsageGuideOnce() {
        // The first-run flag is not cleared here, so a successful login opens the usage guide
        // rather than home.
        val activity = launch()
        activity.typeAndTap(R.id.input_email to SEED_EMAIL, R.id.input_password to SEED_PASSWORD, button = R.id.action_login)
        waitFor("usage guide") { activity.nav().currentDestination?.id == R.id.usageGuideFrag }
        val pager = activity.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.pager)
        // Jumps without animation to page index 3 before tapping Continue; afterwards the flag
        // reads false, so the guide will not show again.
        pager.setCurrentItem(3, false)
        idle()
        activity.findViewById<android.view.View>(R.id.action_continue).performClick()
        idle()
        assertEquals(R.id.homeFrag, activity.nav().currentDestination?.id)
        assertEquals(false, PreferencesUtils.isFirst(prefs))
    }

    @Test
    fun logOutFromProfileClearsTheSession() {
        loggedIn()
        val activity = launch()
        activity.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.nav_bottom_home)
            .selectedItemId = R.id.profFrag
        idle()
        activity.findViewById<android.view.View>(R.id.action_log_out).performClick()
        idle()
        assertEquals(R.id.loginFrag, activity.nav().currentDestination?.id)
        assertTrue(PreferencesUtils.getToken(prefs).isEmpty())
    }

    @Test
    fun anErrorWithCode401LogsOut() {
        loggedIn()
        // Replaces the saved token with one the server rejects; the error with code 401 at start
        // must clear the token and return to login.
        PreferencesUtils.saveToken(prefs, "expired-token")
        val activity = launch()
        waitFor("login after 401") { activity.nav().currentDestination?.id == R.id.loginFrag }
        assertTrue(PreferencesUtils.getToken(prefs).isEmpty())
    }

    @Test
    fun fetchedLanguageIsAppliedAtStart() {
        loggedIn()
        // Changes the language on the server before launch, so only the settings fetched at start
        // can switch UserManager to Russian.
        runBlocking { api.updateUserSettings(PreferencesUtils.getToken(prefs), UpdateUserSettingParams("language", "ru")) }
        launch()
        waitFor("settings applied") { UserManager.settings.language == LanguageTypeEnum.RUSSIAN }
    }
}
