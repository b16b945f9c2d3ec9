/*
 * Drives MainActivity under Robolectric through the profile, edit-profile, change-password,
 * settings, terms and help screens, then checks both the UI and what the backend now holds, read
 * back through api. Private extensions navigate from home to a bottom tab, and from the profile
 * tab to a screen, each waiting on the nav controller before returning the fragment. The photo and
 * permission helpers answer results the activity started, so a prompt or picker must already be
 * pending when it is answered. Every test begins with loggedIn() and launch(); token is read from
 * prefs at each use, so it follows what the app has stored.
 */
package org.quavivik.barcontrol

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import backend.BackendServer
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.quavivik.barcontrol.features.HomeFrag
import org.quavivik.barcontrol.features.SettingsFrag
import org.quavivik.barcontrol.features.goods.CreateGoodFrag
import org.quavivik.barcontrol.features.goods.GoodsFrag
import org.quavivik.barcontrol.features.goods.adapter.GoodsItem
import org.quavivik.barcontrol.features.profile.ChangePasswordFrag
import org.quavivik.barcontrol.features.profile.EditProfileFrag
import org.quavivik.barcontrol.features.profile.ProfileFrag
import org.quavivik.barcontrol.features.profile.TermsOfUseFrag
import org.quavivik.barcontrol.features.webview.WebViewBottomFragment
import org.quavivik.barcontrol.util.UserManager
import org.quavivik.core.utils.PreferencesUtils
import org.quavivik.domain.model.LanguageTypeEnum
import org.quavivik.domain.model.Settings
import org.quavivik.domain.model.params.LoginParams
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.ByteArrayInputStream
import java.io.File
import java.net.URL

/** Profile, edit profile, change password, settings, language, terms of use, help sheet. */
@RunWith(RobolectricTestRunner::class)
class ProfileSettingsJobsTest : AppTestSupport() {

    /**
     * Read on each access rather than once, so it is always the token the app has in prefs at that
     * moment.
     */
    private val token get() = PreferencesUtils.getToken(prefs)

    /**
     * Waits until the nav controller sits on homeFrag before casting the current fragment, so the
     * cast never runs against a screen that precedes home.
     */
    private fun MainActivity.home(): HomeFrag {
        waitFor("home") { nav().currentDestination?.id == R.id.homeFrag }
        return current() as HomeFrag
    }

    /**
     * Selects the bottom navigation item, then waits for a resumed child of HomeFrag of type T; it
     * returns the first resumed one because tab fragments shown earlier can remain in the child
     * manager without being resumed.
     */
    private inline fun <reified T : Fragment> MainActivity.tab(item: Int): T {
        val home = home()
        home.mBinding.navBottomHome.selectedItemId = item
        waitFor("tab") { home.childFragmentManager.fragments.any { it is T && it.isResumed } }
        return home.childFragmentManager.fragments.filterIsInstance<T>().first { it.isResumed }
    }

    /**
     * Opens the profile tab, taps the given button and waits for both the destination id and the
     * fragment type to match, since the destination can change before the new fragment becomes
     * current.
     */
    private inline fun <reified T : Fragment> MainActivity.fromProfile(button: Int, destination: Int): T {
        tab<ProfileFrag>(R.id.profFrag).requireView().findViewById<View>(button).performClick()
        waitFor("screen") { nav().currentDestination?.id == destination && current() is T }
        return current() as T
    }

    /** The settings MainActivity fetches at start are in (the seed's autosave false replaces the default true). */
    private fun settingsFetched() = waitFor("settings fetched") { !UserManager.settings.autoSave }

    /** Keeps the stand-in from answering while [block] runs. */
    private fun <T> serverHeld(block: () -> T): T =
        synchronized(BackendServer::class.java.getDeclaredField("store").apply { isAccessible = true }.get(backend)) { block() }

    /**
     * Folds the server's key/value settings list into a map so a whole expected set is compared in
     * one equality; a duplicate key keeps its last value.
     */
    private fun serverSettings() = runBlocking { api.getUserSettings(token) }.data.associate { it.key to it.value }

    /** The type name of Highland Malt as the server names it in the language the app's requests ask for. */
    private fun maltType() = runBlocking { api.getGoods(mapOf("search" to "Highland"), token) }.data.single().good_type_name

    /**
     * Only an exception from the login call counts as a refusal; a call that returns normally is
     * taken as an accepted password.
     */
    private fun logsIn(password: String) =
        runCatching { runBlocking { api.login(LoginParams(SEED_EMAIL, password)) } }.isSuccess

    /** Answers the activity the app started for a result (the photo picker, the camera). */
    private fun MainActivity.answer(result: Intent?) {
        // Takes, and so removes, the next activity started for a result and sends RESULT_OK with
        // the given data back to it; idle() lets the result's handling run before the test goes
        // on.
        val started = shadowOf(this).nextStartedActivityForResult
        shadowOf(this).receiveResult(started.intent, Activity.RESULT_OK, result)
        idle()
    }

    /** Taps the photo and one of the sources the alert offers: 0 take a photo, 1 choose from the gallery. */
    private fun EditProfileFrag.choosePhotoSource(item: Int) {
        // Tapping the photo area opens an AlertDialog that lists the sources, and the idle() is
        // needed before ShadowDialog can return it.
        mBinding.userImageLayout.performClick()
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, item, item.toLong())
        // Lets the chosen source start its permission prompt or picker before the caller answers
        // it.
        idle()
    }

    /**
     * Chooses the gallery and answers with a file Uri as the result data, which is the shape a
     * picker result carries.
     */
    private fun EditProfileFrag.pickPhoto(file: File) {
        choosePhotoSource(1)
        (requireActivity() as MainActivity).answer(Intent().setData(Uri.fromFile(file)))
    }

    /**
     * Peeks rather than takes the pending permission request, so a later answerPrompt can still
     * answer it; the !! fail the test if no request or no names are pending.
     */
    private fun MainActivity.promptedPermissions() =
        shadowOf(this).peekNextStartedActivityForResult()!!.intent.getStringArrayExtra(PERMISSION_NAMES)!!.toList()

    /** Answers the system's permission prompt with [results], or cancels it when there are none. */
    private fun MainActivity.answerPrompt(vararg results: Int) {
        // The permission request must be the next activity started for a result, or this fails.
        val prompt = shadowOf(this).nextStartedActivityForResult.intent
        val names = prompt.getStringArrayExtra(PERMISSION_NAMES)!!
        // Grants each name whose result at the same index is PERMISSION_GRANTED. For names
        // [CAMERA] and results [DENIED], nothing is granted, and a name with no result at its
        // index also stays ungranted.
        names.filterIndexed { i, _ -> results.getOrNull(i) == PackageManager.PERMISSION_GRANTED }
            .forEach { shadowOf(application).grantPermissions(it) }
        // With no results the data is null, which is how a dismissed prompt comes back, as opposed
        // to a denial that carries its results.
        val answer = if (results.isEmpty()) null
            else Intent().putExtra(PERMISSION_NAMES, names).putExtra(PERMISSION_RESULTS, results)
        // RESULT_OK is sent even for denials, because the outcome of each permission travels in
        // the results extra.
        shadowOf(this).receiveResult(prompt, Activity.RESULT_OK, answer)
        idle()
    }

    @Test
    fun profileShowsTheCachedUserThenTheFetchedOneAndTheToolbarFollows() {
        loggedIn()
        UserManager.saveUser(UserManager.getUser().copy(name = "Cached", surname = "Person"))
        val activity = launch()
        val home = activity.home()
        // Holding the backend lets the profile tab open before the user fetch can be answered, so
        // the name asserted inside comes from the cached user saved above.
        val profile = serverHeld {
            activity.tab<ProfileFrag>(R.id.profFrag).also {
                idle()
                assertEquals("Cached Person", it.mBinding.userName.text.toString())
            }
        }
        // Once the hold ends, the fetched user replaces the cached one on screen, then in
        // UserManager, and then in the home toolbar.
        waitFor("fetched user") { profile.mBinding.userName.text.toString() == "Demo Barkeeper" }
        assertEquals("Demo", UserManager.getUser().name)
        waitFor("toolbar user") { home.mBinding.lToolbar.user?.name == "Demo" }
    }

    @Test
    fun editProfileUploadsThePickedPhotoAndSavesTheNames() {
        loggedIn()
        val activity = launch()
        val edit = activity.fromProfile<EditProfileFrag>(R.id.action_edit, R.id.editProfileFrag)
        // The bytes are compared byte for byte with what the backend serves at the end, so any
        // content will do.
        val photo = File(activity.cacheDir, "picked.jpg").apply { writeBytes(byteArrayOf(7, 1, 2, 3, 4, 5)) }
        // Keeps the drawable shown before the pick, so the wait below can tell a new preview from
        // the old one by identity.
        val before = edit.mBinding.userImage.drawable
        edit.pickPhoto(photo)
        waitFor("preview") { edit.mBinding.userImage.drawable.let { it is BitmapDrawable && it !== before } }
        edit.mBinding.inputFirstName.setText("Anna")
        edit.mBinding.inputLastName.setText("Lee")
        edit.mBinding.actionSave.performClick()
        waitFor("back from edit profile") { activity.nav().currentDestination?.id == R.id.homeFrag }
        assertEquals("Success", lastSnack())

        val served = runBlocking { api.getUser(token) }
        assertEquals("Anna Lee", served.fullName())
        assertEquals(served, UserManager.getUser())
        // Downloads the stored image from imgBaseUrl plus the user's image path, showing that the
        // upload carried the picked bytes unchanged.
        assertArrayEquals(photo.readBytes(), URL(backend.imgBaseUrl + served.image).readBytes())
    }

    @Test
    fun aTakenPhotoWaitsForTheCameraPermissionAndIsUploaded() {
        loggedIn()
        val activity = launch()
        // Answers the permission prompt started while launching, denying its first name, so the
        // next pending prompt is the one the camera choice raises.
        activity.answerPrompt(PackageManager.PERMISSION_DENIED)
        val edit = activity.fromProfile<EditProfileFrag>(R.id.action_edit, R.id.editProfileFrag)
        edit.choosePhotoSource(0)
        // Taking a photo asks for CAMERA alone.
        assertEquals(listOf(Manifest.permission.CAMERA), activity.promptedPermissions())
        activity.answerPrompt(PackageManager.PERMISSION_GRANTED)
        val camera = shadowOf(activity).peekNextStartedActivityForResult()!!.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
        val shot = byteArrayOf(9, 8, 7, 6, 5)
        // Registers the shot bytes at the EXTRA_OUTPUT Uri the camera intent carries, so whatever
        // the app reads from that Uri is the shot.
        shadowOf(activity.contentResolver)
            .registerInputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)!!, ByteArrayInputStream(shot))
        // A camera that writes to EXTRA_OUTPUT returns no data, so the result carries null.
        activity.answer(null)
        edit.mBinding.actionSave.performClick()
        waitFor("back from edit profile") { activity.nav().currentDestination?.id == R.id.homeFrag }
        assertArrayEquals(shot, URL(backend.imgBaseUrl + runBlocking { api.getUser(token) }.image).readBytes())
    }

    @Test
    fun aDeniedOrCancelledCameraPromptOpensNoCameraAndAsksNoMore() {
        loggedIn()
        val activity = launch()
        // Clears the launch-time prompt as in the test above.
        activity.answerPrompt(PackageManager.PERMISSION_DENIED)
        val edit = activity.fromProfile<EditProfileFrag>(R.id.action_edit, R.id.editProfileFrag)
        edit.choosePhotoSource(0)
        activity.answerPrompt(PackageManager.PERMISSION_DENIED)
        // A denied CAMERA leaves no camera intent pending.
        assertNull(shadowOf(activity).peekNextStartedActivityForResult())
        edit.choosePhotoSource(0)
        // Answering with no results returns null data, the dismissed case, and again no camera is
        // started.
        activity.answerPrompt()
        assertNull(shadowOf(activity).peekNextStartedActivityForResult())
    }

    @Test
    fun emptyNamesAreRefusedAServerRefusalShowsAndWithoutAPhotoTheImageStays() {
        loggedIn()
        val activity = launch()
        val edit = activity.fromProfile<EditProfileFrag>(R.id.action_edit, R.id.editProfileFrag)
        // The empty-name check shows R.string.error_invalid_password as its field error, so the
        // expected text is read from that resource.
        val required = activity.getString(R.string.error_invalid_password)
        edit.mBinding.inputFirstName.setText("")
        edit.mBinding.inputLastName.setText("")
        edit.mBinding.actionSave.performClick()
        idle()
        assertEquals(required, edit.mBinding.inputFirstName.error)
        assertEquals(required, edit.mBinding.inputLastName.error)

        // A single space gets past the local check for empty names, so the request goes out; the
        // server's validation message comes back as a snackbar, the screen stays open and the
        // server's user keeps its name.
        edit.mBinding.inputFirstName.setText(" ")
        edit.mBinding.inputLastName.setText("Lee")
        edit.mBinding.actionSave.performClick()
        waitFor("server refusal") { lastSnack() != null }
        assertEquals("The name field is required.", lastSnack())
        assertEquals(R.id.editProfileFrag, activity.nav().currentDestination?.id)
        assertEquals("Demo", runBlocking { api.getUser(token) }.name)

        edit.mBinding.inputFirstName.setText("Anna")
        edit.mBinding.actionSave.performClick()
        waitFor("back from edit profile") { activity.nav().currentDestination?.id == R.id.homeFrag }
        val served = runBlocking { api.getUser(token) }
        assertEquals("Anna Lee", served.fullName())
        // No photo was picked in this test, so the saved user has no image.
        assertNull(served.image)
        assertEquals(served, UserManager.getUser())
    }

    @Test
    fun changePasswordChangesIt() {
        loggedIn()
        val activity = launch()
        val change = activity.fromProfile<ChangePasswordFrag>(R.id.action_change_pass, R.id.changePasswordFrag)
        change.mBinding.inputPassword.setText(SEED_PASSWORD)
        change.mBinding.inputNewPassword.setText("new-secret-1")
        change.mBinding.inputReplyPassword.setText("new-secret-1")
        change.mBinding.actionChange.performClick()
        waitFor("back from change password") { activity.nav().currentDestination?.id == R.id.homeFrag }
        assertEquals("Success", lastSnack())
        // Logging in through the api with each password checks the server's state, not just the
        // UI.
        assertTrue(logsIn("new-secret-1"))
        assertFalse(logsIn(SEED_PASSWORD))
    }

    @Test
    fun emptyAndMismatchedPasswordsAreRefusedAndAWrongOldOneShowsTheServerError() {
        loggedIn()
        val activity = launch()
        val change = activity.fromProfile<ChangePasswordFrag>(R.id.action_change_pass, R.id.changePasswordFrag)
        with(change.mBinding) {
            // With every field empty, only the current and new password fields get an error, and
            // the repeat field is left unmarked.
            actionChange.performClick()
            idle()
            assertEquals(activity.getString(R.string.error_invalid_password), inputPassword.error)
            assertEquals(activity.getString(R.string.error_invalid_password), inputNewPassword.error)
            assertNull(inputReplyPassword.error)

            inputPassword.setText(SEED_PASSWORD)
            inputNewPassword.setText("new-secret-1")
            inputReplyPassword.setText("new-secret-2")
            actionChange.performClick()
            idle()
            // A mismatch is caught on the repeat field before any request is made, so the screen
            // does not move.
            assertEquals(activity.getString(R.string.error_password_mismath), inputReplyPassword.error)
            assertEquals(R.id.changePasswordFrag, activity.nav().currentDestination?.id)

            // Matching new passwords with a wrong current one reach the server, whose message is
            // shown as a snackbar.
            inputPassword.setText("not-my-password")
            inputReplyPassword.setText("new-secret-1")
            actionChange.performClick()
        }
        waitFor("server error") { lastSnack() != null }
        assertEquals("The old password is incorrect.", lastSnack())
        assertEquals(R.id.changePasswordFrag, activity.nav().currentDestination?.id)
        // The refused change leaves the seed password working.
        assertTrue(logsIn(SEED_PASSWORD))
    }

    @Test
    fun unitAndAutoSaveSwitchesStoreAndSendTheSettingsAndTheUnitsShowElsewhere() {
        loggedIn()
        val activity = launch()
        // Waits for the start-up settings fetch first; otherwise a fetch answered after the taps
        // below could replace the settings they set.
        settingsFetched()
        // Opens the goods tab before switching, so the same fragment, built with the old units, is
        // checked afterwards.
        val goods = activity.tab<GoodsFrag>(R.id.goodsFrag)
        waitFor("goods listed") { goods.adapter.currentList.any { it is GoodsItem.GoodType } }
        val settings = activity.tab<SettingsFrag>(R.id.settingsFrag)
        settings.mBinding.switchWeight.performClick()
        settings.mBinding.switchVolume.performClick()
        settings.mBinding.switchAutosave.performClick()
        // Each tap sends its own update, and the wait ends once the server holds all three new
        // values plus the unchanged language.
        waitFor("settings sent") {
            serverSettings() == mapOf("language" to "en", "volume" to "liter", "weight" to "kilogram", "autosave" to "true")
        }
        with(UserManager.settings) {
            // Kilograms and liters are kept as the factor 1000 each, the same weight factor
            // userSettings in ScalingJobsTest stores, where grams are 1.
            assertEquals(1000 to 1000, weight to volume)
            assertTrue(autoSave)
        }
        // The same settings are also kept as JSON in prefs, read back here with Gson for the
        // comparison.
        assertEquals(UserManager.settings, Gson().fromJson(PreferencesUtils.getSettings(prefs), Settings::class.java))

        // The goods tab made before the switch shows the new units when it is shown again.
        assertTrue(goods === activity.tab<GoodsFrag>(R.id.goodsFrag))
        // Finds the adapter index of the GoodType row with the barcode; indexOfFirst gives -1 when
        // no such row exists.
        fun row(barcode: String) = goods.mBinding.recyclerGoods.row(goods.adapter.currentList
            .indexOfFirst { (it as? GoodsItem.GoodType)?.good?.barcode == barcode })
        val malt = row("4800000000017")
        // The title and volume show liters and the coffee shows kg, so both unit switches reached
        // the list.
        assertEquals("Highland Malt 0.7 (l)", malt.findViewById<TextView>(R.id.label_title).text.toString())
        assertEquals("0.7 l", malt.findViewById<TextView>(R.id.label_volume_val).text.toString())
        assertEquals("Espresso Beans (kg)", row("4800000000048").findViewById<TextView>(R.id.label_title).text.toString())
        malt.findViewById<View>(R.id.action_edit).performClick()
        waitFor("edit good") { activity.nav().currentDestination?.id == R.id.createGoodFrag && activity.current() is CreateGoodFrag }
        with((activity.current() as CreateGoodFrag).mBinding) {
            // The edit screen converts too: 0.7 l, with bottle weights of 1.208 and 0.55 in
            // kilograms.
            assertEquals("0.7", inputVolume.text.toString())
            assertEquals("1.208", inputBottleWeight.text.toString())
            assertEquals("0.55", inputEmptyBottleWieght.text.toString())
        }
    }

    @Test
    fun languageIsSentAndTheAppIsRecreatedInIt() {
        loggedIn()
        val first = launch()
        settingsFetched()
        // Collects every activity created from here on; the recreation caused by the language tap
        // shows up as a new MainActivity in this list.
        val created = mutableListOf<Activity>()
        first.application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) { created += activity }
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
        // Before the change, the server names the type in English.
        assertEquals("Whiskey", maltType())
        first.tab<SettingsFrag>(R.id.settingsFrag).mBinding.rbRussian.performClick()
        // Recreation can happen before the settings update reaches the server, so the two are
        // awaited separately.
        waitFor("recreated") { created.isNotEmpty() }
        waitFor("language sent") { serverSettings()["language"] == "ru" }
        assertEquals(LanguageTypeEnum.RUSSIAN, UserManager.settings.language)
        val again = created.last() as MainActivity
        // The recreated activity's configuration carries the Russian locale, and its resources
        // resolve Russian strings.
        assertEquals("ru", again.resources.configuration.locales[0].language)
        assertEquals("Настройки", again.getString(R.string.label_settings))
        // The same type name, read again from the server, now comes back in Russian.
        assertEquals("Виски", maltType())
    }

    @Test
    fun termsOfUseOpenInTheirWebView() {
        loggedIn()
        val activity = launch()
        val terms = activity.fromProfile<TermsOfUseFrag>(R.id.action_terms, R.id.termsOfUseFrag)
        val web = terms.mBinding.webView
        // Opening the screen loads the terms URL and shows the activity's progress bar until the
        // page reports it has finished.
        assertEquals("https://app.example/terms", shadowOf(web).lastLoadedUrl)
        assertEquals(View.VISIBLE, activity.binding.progressBar.visibility)
        // The page finish is reported by hand through the client the screen set on its web view.
        shadowOf(web).webViewClient.onPageFinished(web, "https://app.example/terms")
        idle()
        assertEquals(View.GONE, activity.binding.progressBar.visibility)
        // Back from the terms returns to home.
        terms.mBinding.actionBack.performClick()
        idle()
        assertEquals(R.id.homeFrag, activity.nav().currentDestination?.id)
    }

    @Test
    fun helpOpensTheWebSheetWithItsActions() {
        loggedIn()
        val activity = launch()
        activity.home().mBinding.lToolbar.actionHelp.performClick()
        idle()
        // The help sheet is added to the activity's fragment manager under the tag
        // webViewFragment.
        val sheet = activity.supportFragmentManager.findFragmentByTag("webViewFragment") as WebViewBottomFragment
        val root = sheet.requireView()
        val web = root.findViewById<WebView>(R.id.web_view)
        assertEquals("https://helpdesk.example/support", shadowOf(web).lastLoadedUrl)

        val back = root.findViewById<View>(R.id.action_back)
        // With no history, the back button is not clickable.
        assertFalse(back.isClickable)
        // Two history entries followed by a doUpdateVisitedHistory call make the sheet check again
        // whether the web view can go back.
        shadowOf(web).pushEntryToHistory("https://helpdesk.example/support")
        shadowOf(web).pushEntryToHistory("https://helpdesk.example/support/faq")
        shadowOf(web).webViewClient.doUpdateVisitedHistory(web, web.url, false)
        assertTrue(back.isClickable)
        // Back and forward move through the shadow's history, so web.url follows each step.
        back.performClick()
        assertEquals("https://helpdesk.example/support", web.url)
        root.findViewById<View>(R.id.action_forward).performClick()
        assertEquals("https://helpdesk.example/support/faq", web.url)
        root.findViewById<View>(R.id.action_reload).performClick()
        // Reload calls the web view's reload once.
        assertEquals(1, shadowOf(web).reloadInvocations)

        root.findViewById<View>(R.id.action_more).performClick()
        idle()
        // The first item of the more menu opens the current URL in a browser through ACTION_VIEW.
        moreMenu().performItemClick(null, 0, 0)
        val browser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("https://helpdesk.example/support/faq", browser.data.toString())

        root.findViewById<View>(R.id.action_more).performClick()
        idle()
        // The second item copies the current URL to the clipboard and shows a copied snackbar
        // inside the sheet's own dialog window rather than in the activity.
        moreMenu().performItemClick(null, 1, 1)
        idle()
        val clip = (activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals("https://helpdesk.example/support/faq", clip.getItemAt(0).text.toString())
        assertEquals(activity.getString(R.string.copied),
            sheet.requireDialog().window!!.decorView.findViewById<TextView>(R.id.snackbar_text).text.toString())
    }

    @Test
    fun linksToOtherSitesLeaveTheSheetForTheBrowser() {
        loggedIn()
        val activity = launch()
        activity.home().mBinding.lToolbar.actionHelp.performClick()
        idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("webViewFragment") as WebViewBottomFragment
        val web = sheet.requireView().findViewById<WebView>(R.id.web_view)
        val client = shadowOf(web).webViewClient
        // Clears activities started earlier, so the checks below see only what the link handling
        // starts.
        shadowOf(activity).clearNextStartedActivities()
        // A link on the same host stays in the sheet: false lets the web view load it, and nothing
        // is started.
        assertFalse(client.shouldOverrideUrlLoading(web, linkTo("https://helpdesk.example/support/faq")))
        assertNull(shadowOf(activity).nextStartedActivity)
        // A link to another host is taken over (true) and opened in an activity that carries its
        // URL.
        assertTrue(client.shouldOverrideUrlLoading(web, linkTo("https://elsewhere.example/page")))
        assertEquals("https://elsewhere.example/page", shadowOf(activity).nextStartedActivity.data.toString())
    }

    /**
     * A minimal main-frame GET request with a user gesture, enough for shouldOverrideUrlLoading to
     * read its URL.
     */
    private fun linkTo(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    /**
     * The popup's content is either the ListView itself or a container holding one; any other
     * layout fails on the !!.
     */
    private fun moreMenu(): ListView =
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow!!.contentView.let { it as? ListView ?: it.findList()!! }

    /**
     * Depth-first search that returns the first ListView, trying each child subtree in order.
     */
    private fun View.findList(): ListView? = when (this) {
        is ListView -> this
        is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findList() }
        else -> null
    }

    /**
     * Extra keys of the platform's permission request intent: one carries the names asked for, the
     * other the int results in the same order.
     */
    private companion object {
        const val PERMISSION_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"
        const val PERMISSION_RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS"
    }
}
