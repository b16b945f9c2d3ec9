/*
 * Checks, under Robolectric with a plain Application, the shared-preference helpers, the email and
 * decimal string extensions, and the check on a location-permission result, calling each helper
 * directly with fixed inputs. The preferences test is one sequence on a single preferences file:
 * it reads the defaults, then saves values, then clears them, so each of its asserts depends on
 * the steps before it.
 */
package org.quavivik.core.utils

import android.content.Context
import android.content.pm.PackageManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CoreUtilsTest {

    @Test
    fun preferencesGiveDefaultsUntilSavedAndClearingResetsThem() {
        // A real SharedPreferences from the Robolectric application, so the helpers write to and
        // read from an actual store; the file name only has to stay the same across the calls.
        val prefs = RuntimeEnvironment.getApplication()
            .getSharedPreferences("test_prefs", Context.MODE_PRIVATE)

        assertEquals("", PreferencesUtils.getToken(prefs))
        assertTrue(PreferencesUtils.isFirst(prefs))
        // Before anything is saved, the expected values are an empty token, a first-run flag of
        // true and a filter of 1 for key 42.
        assertEquals(1, PreferencesUtils.getFilter(prefs, "42"))

        PreferencesUtils.saveToken(prefs, "tok")
        // The two-argument isFirst overload sets the flag, and the one-argument form reads it.
        PreferencesUtils.isFirst(prefs, false)
        PreferencesUtils.saveFilter(prefs, "42", 2)
        assertEquals("tok", PreferencesUtils.getToken(prefs))
        assertFalse(PreferencesUtils.isFirst(prefs))
        assertEquals(2, PreferencesUtils.getFilter(prefs, "42"))
        // Filters are kept per key: saving 2 under 42 leaves 43 at the default 1.
        assertEquals(1, PreferencesUtils.getFilter(prefs, "43"))

        // Saving a null token is expected to read back as the empty string, the same as never
        // saving one.
        PreferencesUtils.saveToken(prefs, null)
        assertEquals("", PreferencesUtils.getToken(prefs))
        // After clearData, both the first-run flag and the saved filter return to their defaults.
        PreferencesUtils.clearData(prefs)
        assertTrue(PreferencesUtils.isFirst(prefs))
        assertEquals(1, PreferencesUtils.getFilter(prefs, "42"))
    }

    @Test
    fun emailValidationAcceptsAddressesAndRefusesTheRest() {
        assertTrue("demo@bar.example".isEmailValid())
        assertTrue("anna.lee+bar@mail.example.com".isEmailValid())
        // Each input is also passed as the assertion message, so a failure names it; the cases are
        // empty, no at sign, no domain, no local part, and a space inside.
        listOf("", "demo", "demo@", "@bar.example", "demo bar@bar.example").forEach {
            assertFalse(it, it.isEmailValid())
        }
    }

    @Test
    fun decimalsParseWithPointOrCommaAndElseGiveZero() {
        assertEquals(1.5, "1.5".toDoubleOrZero(), 0.0)
        assertEquals(1.5, "1,5".toDoubleOrZero(), 0.0)
        // Empty and non-numeric text give 0.0 instead of throwing.
        assertEquals(0.0, "".toDoubleOrZero(), 0.0)
        assertEquals(0.0, "abc".toDoubleOrZero(), 0.0)
    }

    @Test
    fun locationPermissionCountsOnlyAGrantForItsOwnRequest() {
        val granted = intArrayOf(PackageManager.PERMISSION_GRANTED)
        // The same granted result counts for request code 101 but not for 12, and under 101 a
        // denied result or an empty result array is refused.
        assertTrue(isLocationPermissionGranted(101, granted))
        assertFalse(isLocationPermissionGranted(12, granted))
        assertFalse(isLocationPermissionGranted(101, intArrayOf(PackageManager.PERMISSION_DENIED)))
        assertFalse(isLocationPermissionGranted(101, intArrayOf()))
    }
}
