/*
 * Drives the running app through Robolectric against the backend that AppTestSupport starts for
 * each test, covering the home pager, the inventory list, creating, completing and exporting
 * inventories, the contents screen's search and sort, and the scan info dialog. Each test first
 * logs in through ApiService (loggedIn or loggedInAs), then launches MainActivity and reaches each
 * screen through helpers. These helpers spin the main looper with waitFor until the fragment and
 * its loaded data are there, because the app's requests finish on other threads. Outcomes are
 * checked both on screen and by reading the backend's state back through the API with the stored
 * token. Dialogs are found by fragment tag or through ShadowDialog.
 */
package org.quavivik.barcontrol

import android.Manifest
import android.app.Dialog
import android.app.DownloadManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.quavivik.barcontrol.features.HomeFrag
import org.quavivik.barcontrol.features.SettingsFrag
import org.quavivik.barcontrol.features.goods.GoodsFrag
import org.quavivik.barcontrol.features.inventory.BarcodeScanInfoDialog
import org.quavivik.barcontrol.features.inventory.BranchSheetDialogFragment
import org.quavivik.barcontrol.features.inventory.ExportDataDialog
import org.quavivik.barcontrol.features.inventory.InventoryDetailsFrag
import org.quavivik.barcontrol.features.inventory.InventoryFrag
import org.quavivik.barcontrol.features.inventory.adapter.DetailsAdapter
import org.quavivik.barcontrol.features.inventory.adapter.InventoryItem
import org.quavivik.barcontrol.features.inventory.model.SortingData
import org.quavivik.barcontrol.features.inventory.model.SortingType
import org.quavivik.barcontrol.features.profile.ProfileFrag
import org.quavivik.barcontrol.util.UserManager
import org.quavivik.core.utils.PreferencesUtils
import org.quavivik.domain.model.Good
import org.quavivik.domain.model.Header
import org.quavivik.domain.model.params.AddScalingParams
import org.quavivik.domain.model.params.CreateInventoryParams
import org.quavivik.domain.model.params.GoodParams
import org.quavivik.domain.model.params.LoginParams
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.net.URL
import java.time.Duration
import java.util.zip.ZipInputStream

/**
 * Home, the inventory list, creating, completing and exporting an inventory, its
 * contents with search and sort, and the scan info dialog, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class InventoryJobsTest : AppTestSupport() {

    /**
     * Read from the preferences on every access, so it always gives whatever token was saved last,
     * including one a test overwrites.
     */
    private val token get() = PreferencesUtils.getToken(prefs)

    /**
     * The same steps as loggedIn, for an account other than the default one; the first-start flag
     * is always stored as false.
     */
    private fun loggedInAs(email: String, password: String) {
        val login = runBlocking { api.login(LoginParams(email, password)) }
        PreferencesUtils.saveToken(prefs, login.token)
        UserManager.saveUser(login.user)
        PreferencesUtils.isFirst(prefs, false)
    }

    /**
     * The destination check comes first in the condition, so current() and its cast are only tried
     * once navigation has reached home and the fragment is HomeFrag.
     */
    private fun MainActivity.home(): HomeFrag {
        waitFor("home") { nav().currentDestination?.id == R.id.homeFrag && current() is HomeFrag }
        return current() as HomeFrag
    }

    /** The inventory tab once its list and the user's branches are loaded. */
    private fun MainActivity.inventoryTab(): InventoryFrag {
        // Waits until the tab is resumed and its view model holds both the inventory list and the
        // branches, since the add button and the rows depend on both. waitFor returns nothing, so
        // the fragment is looked up again afterwards.
        val home = home()
        waitFor("inventory list") {
            home.childFragmentManager.fragments.filterIsInstance<InventoryFrag>().firstOrNull()
                ?.let { it.isResumed && it.mViewModel.inventories.value != null && it.mViewModel.branches.value != null } == true
        }
        return home.childFragmentManager.fragments.filterIsInstance<InventoryFrag>().first()
    }

    /**
     * The items as last submitted to the list adapter, ad sliders included, so indices here match
     * adapter positions.
     */
    private fun InventoryFrag.items(): List<InventoryItem> = adapter.currentList

    /** The list as the screen shows it: "#<row>" for an inventory, "ad" for an ad slider. */
    private fun InventoryFrag.shown(): List<String> = items().map {
        // With the seeded data this gives ["#4", "#3", "ad", "#2", "ad", "#1"], as the list test
        // asserts.
        if (it is InventoryItem.InventoryType) "#${it.inventory.row_number}" else "ad"
    }

    /**
     * If no row has that id, indexOfFirst gives -1 and row() fails on the null view holder, so a
     * wrong id ends the test rather than clicking the wrong row.
     */
    private fun InventoryFrag.rowOf(inventoryId: Long): View =
        mBinding.recyclerInventories.row(items().indexOfFirst {
            it is InventoryItem.InventoryType && it.inventory.id == inventoryId
        })

    /**
     * Three waits in order: the row click must navigate, the details fragment must become primary,
     * and only then can its adapter be polled for loaded contents.
     */
    private fun MainActivity.openInventory(inventoryId: Long): InventoryDetailsFrag {
        inventoryTab().rowOf(inventoryId).performClick()
        waitFor("contents") { nav().currentDestination?.id == R.id.detailsFrag && current() is InventoryDetailsFrag }
        val details = current() as InventoryDetailsFrag
        waitFor("contents loaded") { details.contents().isNotEmpty() }
        return details
    }

    /**
     * Flattens the contents list for assertions: a Header becomes "[name]", and anything else is
     * cast to Good and named through getName with the user's current settings.
     */
    private fun InventoryDetailsFrag.contents(): List<String> =
        (mBinding.recyclerDetails.adapter as DetailsAdapter).items.map {
            if (it is Header) "[${it.name}]" else (it as Good).getName(UserManager.settings)
        }

    /**
     * A refresh normally comes from a drag gesture; this reads the layout's private mListener and
     * calls onRefresh directly, so the app's own refresh handler runs without any touch events.
     */
    private fun SwipeRefreshLayout.pull() {
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(this) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    /**
     * Taps the positive button of the newest dialog; the cast throws if the newest dialog is not
     * an AlertDialog, which catches a missing confirmation.
     */
    private fun confirm() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    /**
     * Reads the status from the backend rather than from the screen; the tests expect "open"
     * before completing and "closed" afterwards.
     */
    private fun inventoryStatus(id: Long): String =
        runBlocking { api.getInventories(token) }.data.first { it.id == id }.status

    /**
     * Null when no dialog with that tag is attached to the current fragment's parent manager,
     * which lets tests assert that the dialog did not open.
     */
    private fun MainActivity.infoDialog(): BarcodeScanInfoDialog? =
        current().parentFragmentManager.findFragmentByTag("BarcodeScanInfoDialog") as BarcodeScanInfoDialog?

    @Test
    fun homeShowsFourTabsAndBackReturnsToInventoryBeforeLeaving() {
        loggedIn()
        val activity = launch()
        val home = activity.home()
        val pager = activity.findViewById<ViewPager2>(R.id.home_view_pager)
        val pages = listOf(R.id.goodsFrag to GoodsFrag::class.java, R.id.settingsFrag to SettingsFrag::class.java,
            R.id.profFrag to ProfileFrag::class.java, R.id.inventoryFrag to InventoryFrag::class.java)
        pages.forEachIndexed { i, (item, page) ->
            home.mBinding.navBottomHome.selectedItemId = item
            idle()
            // Selecting goods, settings, profile and then inventory gives pages 1, 2, 3 and then
            // (3 + 1) % 4 = 0, so inventory is page 0.
            assertEquals((i + 1) % 4, pager.currentItem)
            assertTrue(home.childFragmentManager.fragments.any { page.isInstance(it) && it.isResumed })
        }
        home.mBinding.navBottomHome.selectedItemId = R.id.settingsFrag
        idle()
        // The first back from a tab other than inventory only switches to the inventory page, and
        // the activity stays open.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(0, pager.currentItem)
        assertEquals(R.id.inventoryFrag, home.mBinding.navBottomHome.selectedItemId)
        assertFalse(activity.isFinishing)
        // A second back while the inventory tab is showing finishes the activity.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun inventoryListIsNewestFirstWithAdSlidersAndRefreshesOnPull() {
        loggedIn()
        val activity = launch()
        val tab = activity.inventoryTab()
        // Newest first, with an ad slider after the second and the third inventory; the refreshed
        // list below keeps the same spots.
        assertEquals(listOf("#4", "#3", "ad", "#2", "ad", "#1"), tab.shown())
        val first = tab.mBinding.recyclerInventories.row(0)
        assertEquals("Inventory #4", first.findViewById<TextView>(R.id.label_inventory_row).text.toString())
        assertEquals("Main Street Bar", first.findViewById<TextView>(R.id.label_inventory_branch).text.toString())
        assertEquals("Ongoing", first.findViewById<TextView>(R.id.label_inventory_status).text.toString())
        // Row 3 is inventory #2, whose status label starts with the completed prefix.
        assertTrue(tab.mBinding.recyclerInventories.row(3).findViewById<TextView>(R.id.label_inventory_status)
            .text.startsWith("Completed: "))
        val slider = tab.mBinding.recyclerInventories.row(2).findViewById<ViewPager2>(R.id.pager_ads)
        assertEquals(1, slider.adapter!!.itemCount)

        // Created through the API behind the screen's back, so the list only shows it once the
        // pull below reloads it.
        runBlocking { api.createInventory(CreateInventoryParams(1L, token), token) }
        tab.mBinding.viewRefresh.pull()
        // Waiting for "#5" at the top first, then comparing the whole list, keeps a half-loaded
        // list from failing the exact comparison.
        waitFor("refreshed list") { tab.shown().first() == "#5" }
        assertEquals(listOf("#5", "#4", "ad", "#3", "ad", "#2", "#1"), tab.shown())
        assertFalse(tab.mBinding.viewRefresh.isRefreshing)
    }

    @Test
    fun severalBranchesOpenTheSheetWhereADeactivatedBranchRefusesAndAnActiveOneCreates() {
        loggedIn()
        val activity = launch()
        val tab = activity.inventoryTab()
        // Tapping add with two branches opens the branch sheet; the wait also requires both branch
        // rows to be bound, so row(1) below exists.
        fun sheet(): BranchSheetDialogFragment {
            tab.mBinding.actionAdd.performClick()
            waitFor("branch sheet") {
                (activity.supportFragmentManager.findFragmentByTag("BranchSheet") as BranchSheetDialogFragment?)
                    ?.let { it.isResumed && it.mBinding.recyclerBranches.adapter?.itemCount == 2 } == true
            }
            return activity.supportFragmentManager.findFragmentByTag("BranchSheet") as BranchSheetDialogFragment
        }
        // Row 1 is the deactivated branch: the tap shows the refusal snackbar, closes the sheet
        // and creates nothing, so the count stays at 4.
        sheet().mBinding.recyclerBranches.row(1).performClick()
        idle()
        assertEquals(activity.getString(R.string.message_branch_deactivated_action), lastSnack())
        assertNull(activity.supportFragmentManager.findFragmentByTag("BranchSheet"))
        assertEquals(4, runBlocking { api.getInventories(token) }.data.size)

        // Row 0 is the active branch; the tap creates an inventory and navigates straight to its
        // contents.
        sheet().mBinding.recyclerBranches.row(0).performClick()
        waitFor("new inventory's contents") { activity.nav().currentDestination?.id == R.id.detailsFrag }
        val inventories = runBlocking { api.getInventories(token) }.data
        assertEquals(5, inventories.size)
        // first() is taken as the newly created inventory, matching the newest-first order the
        // list shows.
        assertEquals(1L, inventories.first().restaurant_branch_id)
        val details = activity.current() as InventoryDetailsFrag
        // The title is the label string followed by the new row number, so the fifth inventory
        // ends in "5".
        assertEquals(activity.getString(R.string.label_inventory) + "5", details.mBinding.inventoryTitle.text.toString())
        waitFor("scan info dialog") { activity.infoDialog()?.isResumed == true }
        // When the dialog opens on its own it offers don't-show-again; the by-hand opening in the
        // last test hides it.
        assertTrue(activity.infoDialog()!!.mBinding.actionDontShowAgain.isVisible)
    }

    @Test
    fun oneBranchCreatesAtOnce() {
        // This account has a single branch, so add creates at once without a sheet, and afterwards
        // the account has exactly one inventory, on branch 3.
        loggedInAs("second@bar.example", "second1234")
        val activity = launch()
        val tab = activity.inventoryTab()
        tab.mBinding.actionAdd.performClick()
        waitFor("new inventory's contents") { activity.nav().currentDestination?.id == R.id.detailsFrag }
        assertNull(activity.supportFragmentManager.findFragmentByTag("BranchSheet"))
        assertEquals(listOf(3L), runBlocking { api.getInventories(token) }.data.map { it.restaurant_branch_id })
        waitFor("scan info dialog") { activity.infoDialog()?.isResumed == true }
    }

    @Test
    fun completingFromTheRowAfterConfirmMarksItCompleted() {
        loggedIn()
        val activity = launch()
        val tab = activity.inventoryTab()
        // Inventory 2 is already completed, so its row hides the complete action.
        assertFalse(tab.rowOf(2).findViewById<View>(R.id.action_inventory_complete).isVisible)
        tab.rowOf(4).findViewById<View>(R.id.action_inventory_complete).performClick()
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertEquals("open", inventoryStatus(4))
        tab.rowOf(4).findViewById<View>(R.id.action_inventory_complete).performClick()
        idle()
        confirm()
        // Inventory 4 is the newest and therefore the first item; its status flips once the app
        // reloads it after completing.
        waitFor("row completed") {
            (tab.items().first() as InventoryItem.InventoryType).inventory.status == "closed"
        }
        assertEquals("closed", inventoryStatus(4))
        assertFalse(tab.rowOf(4).findViewById<View>(R.id.action_inventory_complete).isVisible)
    }

    @Test
    fun completeTappedOnARowBeingRemovedDoesNothing() {
        loggedIn()
        val tab = launch().inventoryTab()
        val complete = tab.rowOf(4).findViewById<View>(R.id.action_inventory_complete)
        // The view was taken before the list was cleared, so the click below lands on a row whose
        // item is gone; neither a dialog nor a request may follow.
        tab.adapter.submitList(null)
        complete.performClick()
        idle()
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals("open", inventoryStatus(4))
    }

    @Test
    fun completingFromTheContentsScreenIsOfferedOnlyWhileOngoing() {
        loggedIn()
        val activity = launch()
        // Opening completed inventory 2 first checks that its toolbar hides the complete action
        // before the ongoing one is tried.
        val completed = activity.openInventory(2)
        assertFalse(completed.mBinding.toolbar.actionCompleted.isVisible)
        completed.mBinding.toolbar.actionBack.performClick()
        idle()
        val ongoing = activity.openInventory(4)
        assertTrue(ongoing.mBinding.toolbar.actionCompleted.isVisible)
        ongoing.mBinding.toolbar.actionCompleted.performClick()
        idle()
        confirm()
        // Completing from the contents screen returns to home, and the list there must then reload
        // to show the new status.
        waitFor("back on the list") { activity.nav().currentDestination?.id == R.id.homeFrag }
        assertEquals("closed", inventoryStatus(4))
        waitFor("list reloaded") {
            (activity.inventoryTab().items().first() as InventoryItem.InventoryType).inventory.status == "closed"
        }
    }

    /**
     * PDF bytes are read as ISO-8859-1, so each byte becomes one char and literal text can be
     * searched. An xlsx is a zip, so every entry's bytes are appended as text: a cell written as
     * XML gives matches such as "Sorted by date<".
     */
    private fun exportedText(url: String): String {
        val bytes = URL(url).readBytes()
        if (!url.endsWith(".xlsx")) return String(bytes, Charsets.ISO_8859_1)
        val text = StringBuilder()
        ZipInputStream(bytes.inputStream()).use { zip ->
            while (zip.nextEntry != null) text.append(String(zip.readBytes()))
        }
        return text.toString()
    }

    /** Exports through the dialog's button and answers the request queued to the download manager. */
    private fun MainActivity.export(open: () -> Unit, whileOpen: () -> Unit = {}, button: (ExportDataDialog) -> View): DownloadManager.Request {
        val downloads = shadowOf(getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        val before = downloads.requestCount
        open()
        idle()
        val dialog = (current() as? InventoryDetailsFrag)?.childFragmentManager?.findFragmentByTag("ExportDataDialog")
            ?: inventoryTab().childFragmentManager.findFragmentByTag("ExportDataDialog")
        whileOpen()
        button(dialog as ExportDataDialog).performClick()
        waitFor("download queued") { downloads.requestCount > before }
        assertFalse(dialog.isAdded)
        // The download manager's requests are indexed from zero, so the newest is at requestCount
        // - 1.
        return downloads.getRequest(downloads.requestCount - 1L)
    }

    @Test
    fun exportQueuesPdfAndExcelInTheInventorysSortToDownloads() {
        // The storage permission is granted first, so the export goes on to queue a download.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        loggedIn()
        // Saved before launch, so inventory 4 exports sorted by name while inventory 1 keeps the
        // default date order, as the last export shows.
        UserManager.saveFilter(SortingData(SortingType.SORT_BY_NAME.value, "4"))
        val activity = launch()
        val rowExport = { activity.inventoryTab().rowOf(4).findViewById<View>(R.id.action_inventory_export).performClick(); Unit }

        val pdf = shadowOf(activity.export(rowExport) { it.mBinding.actionPdf })
        assertEquals("application/pdf", pdf.mimeType)
        // The file comes from the image base URL under /exports/, and the download keeps its file
        // name in the public Downloads folder.
        assertTrue(pdf.uri.toString().startsWith(backend.imgBaseUrl + "/exports/") && pdf.uri.toString().endsWith(".pdf"))
        assertEquals(pdf.uri.lastPathSegment, pdf.destination.lastPathSegment)
        assertTrue(pdf.destination.path!!.startsWith(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).path))
        assertEquals(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED, pdf.notificationVisibility)
        assertTrue(exportedText(pdf.uri.toString()).contains("Sorted by name)"))

        val excelExtended = shadowOf(activity.export(rowExport) { it.mBinding.actionExcelExtended })
        assertEquals("application/xlsx", excelExtended.mimeType)
        assertTrue(exportedText(excelExtended.uri.toString()).contains("Sorted by name, extended"))

        val pdfExtended = shadowOf(activity.export(rowExport) { it.mBinding.actionPdfExtended })
        assertTrue(exportedText(pdfExtended.uri.toString()).contains("Sorted by name, extended"))

        // The log is cleared after opening the contents, so only lines written during the last
        // export count.
        val details = activity.openInventory(1)
        ShadowLog.clear()
        // Broadcasts completion of the first PDF's download while the next export dialog is open;
        // DownloadReceiver must log exactly one line for it.
        val completed = {
            activity.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .setPackage(activity.packageName).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, pdf.id))
            idle()
        }
        val excel = shadowOf(activity.export({ details.mBinding.toolbar.actionExport.performClick() }, completed) { it.mBinding.actionExcel })
        assertTrue(excel.uri.toString().contains("/inventory_1_1_"))
        assertTrue(exportedText(excel.uri.toString()).contains("Sorted by date<"))
        assertEquals(listOf("Download ${pdf.id} finished"), ShadowLog.getLogsForTag("DownloadReceiver").map { it.msg })
    }

    @Test
    fun aFailedExportShowsTheCantDownloadMessage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        loggedIn()
        val activity = launch()
        val tab = activity.inventoryTab()
        tab.rowOf(4).findViewById<View>(R.id.action_inventory_export).performClick()
        idle()
        val dialog = tab.childFragmentManager.findFragmentByTag("ExportDataDialog") as ExportDataDialog
        PreferencesUtils.saveToken(prefs, "expired-token")
        dialog.mBinding.actionPdf.performClick()
        // The token is replaced after the dialog opened, so the export request fails; the app then
        // shows the message, closes the dialog and queues no download.
        waitFor("error message") { lastSnack() != null }
        assertEquals(activity.getString(R.string.label_cant_download_now_try_later), lastSnack())
        assertFalse(dialog.isAdded)
        assertEquals(0, shadowOf(activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).requestCount)
    }

    @Test
    fun contentsListGoodsUnderTheirTypesSearchAsTypedAndRefresh() {
        loggedIn()
        val activity = launch()
        val details = activity.openInventory(4)
        // Ten entries: five type headers, each followed by one good.
        assertEquals(listOf("[Whiskey]", "Highland Malt 0.7", "[Vodka]", "Northern Vodka 0.5", "[Wine]", "House Red 0.75",
            "[Coffee]", "Espresso Beans", "[Snacks]", "Potato Chips"), details.contents())
        assertTrue(details.mBinding.recyclerDetails.row(1).findViewById<TextView>(R.id.label_title).text
            .startsWith("Highland Malt 0.7"))

        // Two queries in quick succession: after 300 ms of looper time plus a real 300 ms for
        // background work, the list must still be full. Only after a further 300 ms does the
        // second query show, leaving just the Vodka group.
        details.mBinding.searchView.setQuery("red", false)
        details.mBinding.searchView.setQuery("vodka", false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        Thread.sleep(300)
        idle()
        assertEquals(10, details.contents().size)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        waitFor("search result") { details.contents().size == 2 }
        assertEquals(listOf("[Vodka]", "Northern Vodka 0.5"), details.contents())
        // An empty query must bring back all ten entries.
        details.mBinding.searchView.setQuery("", false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        waitFor("full list") { details.contents().size == 10 }

        // Adding one counted good under Coffee and pulling to refresh grows the list from 10 to 11
        // entries.
        addCountedGood("Arabica Ground", inventoryId = 4)
        details.mBinding.viewRefresh.pull()
        waitFor("refreshed") { details.contents().size == 11 }
        assertTrue(details.contents().containsAll(listOf("[Coffee]", "Arabica Ground")))
        assertFalse(details.mBinding.viewRefresh.isRefreshing)
    }

    /** A new gram good of the Coffee type, counted in the inventory: created after the seeded Espresso Beans. */
    private fun addCountedGood(name: String, inventoryId: Long) = runBlocking {
        api.createGood(GoodParams(name_en = name, name_ru = "", name_hy = "", goods_type_id = 4, barcode = null,
            measurement_unit = 4, token = token, id = null), token)
        // The good's id is taken from the first search hit for its name and then counted in the
        // given inventory.
        val good = api.searchGoods(name, token).data.first()
        api.addScaling(AddScalingParams(inventoryId, good.id, null, false, null, null, token, 4, 250.0, false), token)
    }

    @Test
    fun sortByDateOrNameIsKeptPerInventoryAndReorders() {
        loggedIn()
        addCountedGood("Arabica Ground", inventoryId = 4)
        val activity = launch()
        var details = activity.openInventory(4)
        // The two goods right after the Coffee header; this only holds while Coffee has exactly
        // two goods, as addCountedGood leaves it.
        fun coffee() = details.contents().let { it.subList(it.indexOf("[Coffee]") + 1, it.indexOf("[Coffee]") + 3) }
        // Date order puts the seeded good before the one added by this test.
        assertEquals(listOf("Espresso Beans", "Arabica Ground"), coffee())

        // Opens the sort sheet, checks the given option and confirms with done, leaving the sheet
        // as the latest dialog.
        fun choose(option: Int) {
            details.mBinding.actionFilter.performClick()
            idle()
            val sheet: Dialog = ShadowDialog.getLatestDialog()
            assertTrue(sheet.isShowing)
            sheet.findViewById<RadioGroup>(R.id.rgFilter).check(option)
            sheet.findViewById<View>(R.id.action_done).performClick()
            idle()
        }
        choose(R.id.filter_by_name)
        assertEquals(listOf("Arabica Ground", "Espresso Beans"), coffee())
        // The choice is saved per inventory id: "4" now holds filter 2 for name, while "1" still
        // holds 1 for date.
        assertEquals(2, UserManager.getFilter("4").filter)
        assertEquals(1, UserManager.getFilter("1").filter)

        details.mBinding.toolbar.actionBack.performClick()
        idle()
        // Reopening the inventory must keep the name order, and the sheet must show the name
        // option checked.
        details = activity.openInventory(4)
        assertEquals(listOf("Arabica Ground", "Espresso Beans"), coffee())
        details.mBinding.actionFilter.performClick()
        idle()
        assertEquals(R.id.filter_by_name, ShadowDialog.getLatestDialog().findViewById<RadioGroup>(R.id.rgFilter).checkedRadioButtonId)
        // Dismissing it first means the sheet that choose opens becomes the latest dialog.
        ShadowDialog.getLatestDialog().dismiss()
        choose(R.id.filter_by_date)
        assertEquals(listOf("Espresso Beans", "Arabica Ground"), coffee())
        assertEquals(1, UserManager.getFilter("4").filter)
    }

    @Test
    fun infoDialogOpensByHandAndDontShowAgainStopsItOpeningOnItsOwn() {
        loggedInAs("second@bar.example", "second1234")
        val activity = launch()
        activity.inventoryTab().mBinding.actionAdd.performClick()
        waitFor("scan info dialog") { activity.infoDialog()?.isResumed == true }
        activity.infoDialog()!!.mBinding.actionDontShowAgain.performClick()
        idle()
        // Don't-show-again stores false under this preference key and moves on to the add scaling
        // screen.
        assertFalse(prefs.getBoolean("SHOW_INV_INFO_DIALOG", true))
        waitFor("add scaling screen") { activity.nav().currentDestination?.id == R.id.addScalingFrag }
        // Pops back to home and keeps it, dropping the contents and add scaling screens.
        activity.nav().popBackStack(R.id.homeFrag, false)
        idle()

        // With the flag stored as false, add goes straight to add scaling and no info dialog
        // opens.
        activity.inventoryTab().mBinding.actionAdd.performClick()
        waitFor("add scaling screen") { activity.nav().currentDestination?.id == R.id.addScalingFrag }
        assertNull(activity.infoDialog())
        // Back to the contents screen, which sits under add scaling, to open the dialog by hand.
        activity.nav().popBackStack(R.id.detailsFrag, false)
        idle()

        val details = activity.current() as InventoryDetailsFrag
        details.mBinding.actionShowInfo.performClick()
        idle()
        val byHand = activity.infoDialog()!!
        assertTrue(byHand.isResumed)
        // Opened by hand, the dialog hides don't-show-again, and OK only closes it while the
        // contents screen stays.
        assertFalse(byHand.mBinding.actionDontShowAgain.isVisible)
        byHand.mBinding.actionOk.performClick()
        idle()
        assertNull(activity.infoDialog())
        assertEquals(R.id.detailsFrag, activity.nav().currentDestination?.id)
    }
}
