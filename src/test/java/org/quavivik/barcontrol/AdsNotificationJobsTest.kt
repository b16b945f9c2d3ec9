/*
 * Drives MainActivity under Robolectric through ads, notification permission, deep links and
 * tracked events. The AnalyticsSpy shadow, installed through @Config, records each
 * FirebaseAnalytics.logEvent call in a shared list and then runs the real method; @Before empties
 * that list so each test sees only its own events. open builds and sets up activities from an
 * Intent that may carry the passedInternalPage or passedExternalLink extra, keeps their
 * controllers, and @After tears them down. Small helpers read HomeFrag's binding and child
 * fragments, slider pages and Glide image models, and query the api for unseen ads.
 */
package org.quavivik.barcontrol

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AlertDialog
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import org.quavivik.barcontrol.features.inventory.AddScalingFrag
import org.quavivik.barcontrol.features.inventory.BarcodeScanInfoDialog
import org.quavivik.barcontrol.features.inventory.BranchSheetDialogFragment
import org.quavivik.barcontrol.features.inventory.InventoryDetailsFrag
import org.quavivik.barcontrol.features.inventory.SelectGoodDialog
import org.quavivik.barcontrol.features.inventory.adapter.SelectGoodAdapter
import org.robolectric.shadows.ShadowDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import com.google.firebase.analytics.FirebaseAnalytics
import org.quavivik.barcontrol.features.HomeFrag
import org.quavivik.barcontrol.features.ad.adapter.AdsListAdapter
import org.quavivik.barcontrol.features.ad.sheet.AdListBottomSheetFragment
import org.quavivik.barcontrol.features.goods.GoodsFrag
import org.quavivik.barcontrol.features.goods.adapter.GoodsItem
import org.quavivik.barcontrol.features.inventory.InventoryFrag
import org.quavivik.barcontrol.features.inventory.adapter.InventoryItem
import org.quavivik.barcontrol.service.FirebaseNotificationService
import org.quavivik.barcontrol.util.UserManager
import org.quavivik.barcontrol.util.navigation.IntentKeys
import org.quavivik.barcontrol.util.navigation.passedNavigationKeyByIntent
import org.quavivik.core.utils.PreferencesUtils
import org.quavivik.domain.model.LanguageTypeEnum
import org.quavivik.remote.model.ad.MakeAdsSeenBody
import org.quavivik.domain.model.params.UpdateUserSettingParams
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.reflector.Reflector.reflector
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The unseen-ads dot, the ad list sheet, ad clicks, the notification
 * permission and deep links, analytics and in-app messaging events, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AdsNotificationJobsTest.AnalyticsSpy::class])
class AdsNotificationJobsTest : AppTestSupport() {

    /** Records what the app logs through Firebase Analytics, then lets the real call run. */
    @Implements(FirebaseAnalytics::class)
    class AnalyticsSpy {
        /**
         * Robolectric injects the FirebaseAnalytics instance being shadowed, so the spy can
         * forward calls to its real code.
         */
        @RealObject
        lateinit var real: FirebaseAnalytics

        @Implementation
        fun logEvent(name: String, params: Bundle?) {
            // The event is recorded before forwarding, so it is kept even if the real logEvent
            // throws.
            events += name to params
            // reflector with the @Direct interface calls the original logEvent, not this shadow
            // method, which would otherwise call itself again.
            reflector(Real::class.java, real).logEvent(name, params)
        }

        @ForType(FirebaseAnalytics::class)
        interface Real {
            @Direct
            fun logEvent(name: String, params: Bundle?)
        }

        companion object {
            /**
             * Lives in the companion so that events from every FirebaseAnalytics instance land in
             * one list; CopyOnWriteArrayList lets other threads add events while a test iterates.
             */
            val events = CopyOnWriteArrayList<Pair<String, Bundle?>>()
        }
    }

    private val started = mutableListOf<ActivityController<MainActivity>>()
    /**
     * Read again on each access, so it follows tokens saved later by the app or the test.
     */
    private val token get() = PreferencesUtils.getToken(prefs)

    @Before
    fun clearEvents() = AnalyticsSpy.events.clear()

    @After
    fun closeStarted() = started.forEach { it.pause().stop().destroy() }

    /**
     * setup runs create, start, postCreate, resume and visible; idle then drains the main looper
     * so the first screen has settled before the test continues.
     */
    private fun open(intent: Intent = page()): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { started += it; idle() }

    private fun launchWith(intent: Intent): MainActivity = open(intent).get()

    /**
     * Each extra is added only when given; with both null the intent just starts MainActivity.
     */
    private fun page(key: String? = null, link: String? = null) =
        Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).apply {
            key?.let { putExtra("passedInternalPage", it) }
            link?.let { putExtra("passedExternalLink", it) }
        }

    /**
     * Waits until home is the destination, then casts current(); the cast fails if another screen
     * is on top.
     */
    private fun MainActivity.home(): HomeFrag {
        waitFor("home") { nav().currentDestination?.id == R.id.homeFrag }
        return current() as HomeFrag
    }

    private fun HomeFrag.dot() = mBinding.lToolbar.unseenAdsDot.isVisible

    /**
     * Null until the ad list sheet is added under the tag adListSheet, and null again once it is
     * removed.
     */
    private fun HomeFrag.sheet(): AdListBottomSheetFragment? =
        childFragmentManager.findFragmentByTag("adListSheet") as AdListBottomSheetFragment?

    private inline fun <reified T> HomeFrag.tab(): T {
        // Waits for a resumed child of type T, because the home pager can hold several tab
        // fragments and FragmentStateAdapter keeps off-screen ones below RESUMED.
        waitFor("tab ${T::class.simpleName}") { childFragmentManager.fragments.any { it is T && it.isResumed } }
        return childFragmentManager.fragments.first { it is T && it.isResumed } as T
    }

    /** The first page of the ad slider in a list row. */
    private fun View.sliderPage(): View =
        (findViewById<ViewPager2>(R.id.pager_ads).getChildAt(0) as RecyclerView).row(0)

    /**
     * Returns the text between [model= and the next comma in the string form of the tag Glide sets
     * on the ad image; the sheet test compares it with expected image URLs.
     */
    private fun View.imageModel(): String =
        findViewById<ImageView>(R.id.image_view_ad).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)
            .toString().substringAfter("[model=").substringBefore(",")

    /**
     * Asks the api directly, not through the app's screens, whether the current token still has
     * unseen ads.
     */
    private fun unseen() = runBlocking { api.hasUnseenAds(token).unseen }

    /**
     * Maps each event of that name to its placement and ad_title parameters; the !! fails the test
     * if such an event was logged without parameters.
     */
    private fun logged(name: String) = AnalyticsSpy.events.filter { it.first == name }
        .map { it.second!!.getString("placement") to it.second!!.getString("ad_title") }

    /**
     * Clicks the given button of the most recent dialog, which must be an AppCompat AlertDialog or
     * the cast fails.
     */
    private fun lastDialogButton(which: Int) =
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(which).performClick()

    /** Home, the newest inventory's details, then its add button. */
    private fun MainActivity.addScaling(): AddScalingFrag {
        val inventories = home().tab<InventoryFrag>()
        // Waits until at least one inventory row exists among the mixed ad and inventory rows
        // before clicking the first row.
        waitFor("inventories") { inventories.adapter.currentList.any { it is InventoryItem.InventoryType } }
        inventories.mBinding.recyclerInventories.row(0).performClick()
        waitFor("details") { nav().currentDestination?.id == R.id.detailsFrag }
        (current() as InventoryDetailsFrag).mBinding.actionAdd.performClick()
        waitFor("add scaling") { nav().currentDestination?.id == R.id.addScalingFrag }
        return current() as AddScalingFrag
    }

    /**
     * Takes the next started activity and returns its data URI only for ACTION_VIEW; the intent is
     * consumed either way, so a second call after a single launch returns null.
     */
    private fun MainActivity.browsed(): String? = shadowOf(this).nextStartedActivity
        ?.takeIf { it.action == Intent.ACTION_VIEW }?.data?.toString()

    @Test
    fun dotShowsWhileAdsAreUnseenAndHidesOnceSeen() {
        loggedIn()
        val controller = open()
        val home = controller.get().home()
        waitFor("dot shown") { home.dot() }
        // Marks ads 5 and 6 seen through the api, outside the app, then runs the activity through
        // stop and restart; the dot must be hidden after the resume.
        runBlocking { api.makeAdsSeen(token, MakeAdsSeenBody(listOf(5L, 6L))) }
        controller.pause().stop().restart().start().resume()
        waitFor("dot hidden") { !home.dot() }
    }

    @Test
    fun adSheetShowsTheListAdsInTheUserLanguageMarksThemSeenAndRechecksTheDot() {
        loggedIn()
        // The language is set both on the server and in UserManager so the sheet uses Russian at
        // once: ad 5 then shows its Russian image, and ad 6 falls back to English.
        runBlocking { api.updateUserSettings(token, UpdateUserSettingParams("language", "ru")) }
        UserManager.saveSettings(UserManager.settings.copy(language = LanguageTypeEnum.RUSSIAN))
        val home = launchWith(page()).home()
        waitFor("dot shown") { home.dot() }
        home.mBinding.lToolbar.actionGoToAds.performClick()
        idle()
        val list = home.sheet()!!.mBinding.listAds
        waitFor("ads listed") { list.adapter?.itemCount == 2 }
        val ads = (list.adapter as AdsListAdapter).currentList
        assertEquals(listOf(5L, 6L), ads.map { it.id }.sorted())
        assertEquals(backend.imgBaseUrl + "/ads/5_ru.png", list.row(ads.indexOfFirst { it.id == 5L }).imageModel())
        assertEquals(backend.imgBaseUrl + "/ads/6_en.png", list.row(ads.indexOfFirst { it.id == 6L }).imageModel())
        // Opening the sheet marks its ads seen on the server, and each listed ad logs on_ad_viewed
        // with placement advertisement_list and its English title.
        waitFor("ads seen") { !unseen() }
        assertEquals(ads.map { "advertisement_list" to it.titleEn }, logged("on_ad_viewed"))
        // The dot stays while the sheet is open; closing the sheet rechecks and hides the dot and
        // removes the sheet.
        assertTrue(home.dot())
        home.sheet()!!.mBinding.actionClose.performClick()
        waitFor("dot hidden") { !home.dot() }
        assertNull(home.sheet())
    }

    @Test
    fun aFailedAdRequestEndsTheSheetsLoading() {
        loggedIn()
        val home = launchWith(page()).home()
        // The token is replaced only after home has loaded, so the sheet's ad request fails, and
        // its progress must still become GONE.
        PreferencesUtils.saveToken(prefs, "expired-token")
        home.mBinding.lToolbar.actionGoToAds.performClick()
        idle()
        val sheet = home.sheet()!!
        waitFor("loading ended") { sheet.mBinding.progress.visibility == View.GONE }
    }

    @Test
    fun adInTheSheetOpensItsLinkAndLogsTheClick() {
        loggedIn()
        val activity = launchWith(page())
        val home = activity.home()
        home.mBinding.lToolbar.actionGoToAds.performClick()
        idle()
        val list = home.sheet()!!.mBinding.listAds
        waitFor("ads listed") { list.adapter?.itemCount == 2 }
        val ad = (list.adapter as AdsListAdapter).currentList[0]
        // Clicking the first row starts a browser intent with that ad's link and logs exactly one
        // on_ad_clicked with the list placement.
        list.row(0).performClick()
        assertEquals(ad.link, activity.browsed())
        assertEquals(listOf("advertisement_list" to ad.titleEn), logged("on_ad_clicked"))
    }

    @Test
    fun adsInTheInventoryAndGoodsListsOpenTheirLinkWithTheirPlacement() {
        loggedIn()
        val activity = launchWith(page())
        val home = activity.home()
        val inventories = home.tab<InventoryFrag>()
        // In the inventory list the ad slider sits inside a row, and its first page is clicked;
        // the goods tab then repeats this with its own list.
        waitFor("inventory ads") { inventories.adapter.currentList.any { it is InventoryItem.AdType } }
        val inventoryAd = inventories.adapter.currentList.indexOfFirst { it is InventoryItem.AdType }
        inventories.mBinding.recyclerInventories.row(inventoryAd).sliderPage().performClick()
        assertEquals("https://ads.example/offer/1", activity.browsed())

        home.mBinding.navBottomHome.selectedItemId = R.id.goodsFrag
        val goods = home.tab<GoodsFrag>()
        waitFor("goods ads") { goods.adapter.currentList.any { it is GoodsItem.AdType } }
        val goodsAd = goods.adapter.currentList.indexOfFirst { it is GoodsItem.AdType }
        goods.mBinding.recyclerGoods.row(goodsAd).sliderPage().performClick()
        assertEquals("https://ads.example/offer/3", activity.browsed())
        // Each list reports its own placement string, one event per click, in click order.
        assertEquals(listOf("inventory_list_3rd" to "Happy hour kits", "goods_list_3rd" to "New tonic water"),
            logged("on_ad_clicked"))
    }

    @Test
    fun notificationTapAsksThePermissionStartsTheServiceAndOpensThePage() {
        loggedIn()
        val activity = launchWith(page(IntentKeys.GOODS.key))
        // At start the activity asks for POST_NOTIFICATIONS; the goods page key should end on
        // pager index 1.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
        shadowOf(activity.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The result is delivered by hand after the permission is granted; the app must then start
        // FirebaseNotificationService and show the goods tab.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_GRANTED))
        idle()
        assertEquals(FirebaseNotificationService::class.java.name, shadowOf(activity).nextStartedService.component!!.className)
        assertEquals(1, activity.home().mBinding.homeViewPager.currentItem)
    }

    @Test
    fun deniedNotificationPermissionShowsItsMessageAndAGrantedOneIsNotAskedAgain() {
        val denied = launchWith(page())
        val request = shadowOf(denied).lastRequestedPermission
        // Even without a session, a denial shows notification_failure_message and starts no
        // service.
        denied.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_DENIED))
        idle()
        assertEquals(denied.getString(R.string.notification_failure_message), lastSnack())
        assertNull(shadowOf(denied).nextStartedService)

        shadowOf(denied.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val granted = launchWith(page())
        // Once the permission is granted, a new activity does not ask again but does start the
        // service.
        assertNull(shadowOf(granted).lastRequestedPermission)
        assertEquals(FirebaseNotificationService::class.java.name, shadowOf(granted).nextStartedService.component!!.className)
    }

    @Test
    fun belowAndroid13TheServiceStartsWithoutAsking() {
        val sdk = Build.VERSION.SDK_INT
        // Forces SDK_INT to API 32, below Android 13, where POST_NOTIFICATIONS became a runtime
        // permission; finally restores the real value for later tests.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.S_V2)
        try {
            val activity = launchWith(page())
            assertNull(shadowOf(activity).lastRequestedPermission)
            assertEquals(FirebaseNotificationService::class.java.name, shadowOf(activity).nextStartedService.component!!.className)
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
    }

    @Test
    fun externalLinkOpensTheBrowserOnlyOnce() {
        loggedIn()
        val controller = open(page(link = "https://ads.example/offer/5"))
        // The first start opens the link; recreate keeps the same intent, and the null on the
        // second browsed() shows that the link is opened only once.
        assertEquals("https://ads.example/offer/5", controller.get().browsed())
        controller.recreate()
        idle()
        assertNull(controller.get().browsed())
    }

    @Test
    fun tabPagesOpenHomeOnTheirTab() {
        loggedIn()
        // Each tab key maps to its pager index and to the bottom menu item at that index; the key
        // string serves as the assertion message.
        listOf(IntentKeys.INVENTORY to 0, IntentKeys.GOODS to 1, IntentKeys.SETTINGS to 2, IntentKeys.PROFILE to 3)
            .forEach { (key, position) ->
                val home = launchWith(page(key.key)).home()
                assertEquals(key.key, position, home.mBinding.homeViewPager.currentItem)
                assertEquals(key.key, home.mBinding.navBottomHome.menu.getItem(position).itemId,
                    home.mBinding.navBottomHome.selectedItemId)
            }
    }

    @Test
    fun adListPageOpensTheAdSheetOnHome() {
        loggedIn()
        // The ad list key opens the sheet over home while the pager stays on the first tab.
        val home = launchWith(page(IntentKeys.AD_LIST.key)).home()
        idle()
        assertTrue(home.sheet()!!.isAdded)
        assertEquals(0, home.mBinding.homeViewPager.currentItem)
    }

    @Test
    fun screenPagesOpenTheirScreenAndAreClearedFromTheIntent() {
        loggedIn()
        // Each screen key navigates to its destination, and the navigation key is then removed
        // from the activity's intent.
        listOf(IntentKeys.CREATE_GOOD to R.id.createGoodFrag, IntentKeys.CREATE_GOOD_TYPE to R.id.createGoodTypeFrag,
            IntentKeys.CHANGE_PASSWORD to R.id.changePasswordFrag, IntentKeys.EDIT_PROFILE to R.id.editProfileFrag)
            .forEach { (key, destination) ->
                val activity = launchWith(page(key.key))
                assertEquals(key.key, destination, activity.nav().currentDestination?.id)
                assertNull(activity.intent.passedNavigationKeyByIntent)
            }
    }

    @Test
    fun aPageSentToTheRunningAppOpensItsTab() {
        loggedIn()
        val controller = open()
        controller.get().home()
        // newIntent hands the page to the running activity, as onNewIntent would, without starting
        // another activity.
        controller.newIntent(page(IntentKeys.SETTINGS.key))
        idle()
        assertEquals(2, controller.get().home().mBinding.homeViewPager.currentItem)
    }

    @Test
    fun inventoryCreatedAndClosedAreLogged() {
        loggedIn()
        val activity = launchWith(page())
        val inventories = activity.home().tab<InventoryFrag>()
        // Branches must be loaded before add, which opens the branch sheet; choosing the first
        // branch creates an inventory and opens its details.
        waitFor("branches") { inventories.mViewModel.branches.value != null }
        inventories.mBinding.actionAdd.performClick()
        waitFor("branch sheet") { activity.supportFragmentManager.findFragmentByTag("BranchSheet")?.isResumed == true }
        val branches = activity.supportFragmentManager.findFragmentByTag("BranchSheet") as BranchSheetDialogFragment
        branches.mBinding.recyclerBranches.row(0).performClick()
        waitFor("new inventory") { activity.nav().currentDestination?.id == R.id.detailsFrag }
        val details = activity.current() as InventoryDetailsFrag
        // A new inventory first shows the scan info dialog, which is dismissed before completing;
        // the positive button of the next dialog then closes the inventory.
        waitFor("scan info") { details.parentFragmentManager.findFragmentByTag("BarcodeScanInfoDialog")?.isResumed == true }
        (details.parentFragmentManager.findFragmentByTag("BarcodeScanInfoDialog") as BarcodeScanInfoDialog)
            .mBinding.actionOk.performClick()
        idle()
        details.mBinding.toolbar.actionCompleted.performClick()
        idle()
        lastDialogButton(AlertDialog.BUTTON_POSITIVE)
        idle()
        // Exactly these two events, in this order, because @Before cleared all earlier ones.
        assertEquals(listOf("on_new_inventory_created", "on_inventory_closed"), AnalyticsSpy.events.map { it.first })
    }

    @Test
    fun pickingAGoodTriggersInAppMessagingAndSavingIsLogged() {
        loggedIn()
        val scaling = launchWith(page()).addScaling()
        // Counts the triggers recorded so far, so that only those caused by the pick are compared.
        val before = FirebaseInAppMessaging.getInstance().triggeredEvents.size
        scaling.mBinding.inputBarcode.setText("4800000000024")
        // IME_ACTION_DONE submits the barcode and opens the good chooser; picking row 1 must
        // trigger exactly that good's tag.
        scaling.mBinding.inputBarcode.onEditorAction(EditorInfo.IME_ACTION_DONE)
        waitFor("good chooser") { scaling.childFragmentManager.findFragmentByTag("selectGoodDialog")?.isResumed == true }
        val list = (scaling.childFragmentManager.findFragmentByTag("selectGoodDialog") as SelectGoodDialog).mBinding.listGoods
        val picked = (list.adapter as SelectGoodAdapter).items[1]
        list.row(1).performClick()
        idle()
        assertEquals(listOf(picked.tag), FirebaseInAppMessaging.getInstance().triggeredEvents.drop(before))
        // After a bottle weight is entered, saving logs on_inventoried_good_saved and no other
        // event.
        scaling.mBinding.inputBottleWeight.setText("800")
        scaling.mBinding.actionCreate.performClick()
        idle()
        assertEquals(listOf("on_inventoried_good_saved"), AnalyticsSpy.events.map { it.first })
    }

    @Test
    fun scaleScanIsLoggedOnceLocationIsAllowedFromTheSettings() {
        loggedIn()
        val activity = launchWith(page())
        val scaling = activity.addScaling()
        // Bluetooth is switched on in the shadow adapter; tapping the status field opens a dialog,
        // and its positive button starts an activity for result.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        scaling.mBinding.inputBluetoothStatus.performClick()
        idle()
        lastDialogButton(AlertDialog.BUTTON_POSITIVE)
        idle()
        val settings = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        // The permissions are granted first, then RESULT_OK is returned by hand; only after this
        // is on_bluetooth_scan logged.
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_OK, null)
        idle()
        assertEquals(listOf("on_bluetooth_scan"), AnalyticsSpy.events.map { it.first })
    }
}
