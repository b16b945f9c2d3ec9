/*
 * Exercises the inventory scaling screens of MainActivity under Robolectric: listing a good's
 * scalings and their history, editing and deleting one, and adding new ones by barcode, name
 * search, scanner or a connected scale. ScalingTestBase holds the navigation, dialog and menu
 * helpers both test classes share, and its scalings() reads back every page the backend holds, so
 * each test can check what was stored. ShadowLocationServices replaces the fused location client
 * for AddScalingJobsTest, whose scale tests also turn on Bluetooth and location permissions and
 * providers first. addScaling() always opens inventory 4, and the add tests check its goods 1, 5
 * and 6.
 */
package org.quavivik.barcontrol

import android.Manifest
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.BitmapDrawable
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Tasks
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.google.mlkit.common.internal.MlKitInitProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.quavivik.barcontrol.features.goods.CreateGoodFrag
import org.quavivik.barcontrol.features.holders.BaseViewHolder
import org.quavivik.barcontrol.features.inventory.AddScalingFrag
import org.quavivik.barcontrol.features.inventory.InventoryDetailsFrag
import org.quavivik.barcontrol.features.inventory.ScalingsFrag
import org.quavivik.barcontrol.features.inventory.SearchGoodNameDialog
import org.quavivik.barcontrol.features.inventory.SelectGoodDialog
import org.quavivik.barcontrol.features.inventory.adapter.DetailsAdapter
import org.quavivik.barcontrol.scanner.ScannerDialogFrag
import org.quavivik.barcontrol.util.UserManager
import org.quavivik.barcontrol.viewmodels.ScalingsVM
import org.quavivik.core.utils.PreferencesUtils
import org.quavivik.domain.model.Good
import org.quavivik.domain.model.params.UpdateUserSettingParams
import org.quavivik.domain.util.toAlphabeticString
import org.quavivik.remote.model.scaling.Scaling
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.lang.reflect.Proxy
import java.time.Duration

/** Screens and stand-in look-ups shared by the scaling job tests. */
abstract class ScalingTestBase : AppTestSupport() {

    /**
     * Read from prefs on each use, so api calls carry the token the app holds at that moment.
     */
    protected val token: String get() = PreferencesUtils.getToken(prefs)

    /** The scalings of a good in an inventory as the stand-in holds them, all pages. */
    protected fun scalings(inventoryId: Long, goodId: Long): List<Scaling> = runBlocking {
        // Page 0 gives the first rows and the total, and the remaining page indexes are worked out
        // as if each page held ten rows. A total of 11 gives (11 + 9) / 10 = 2, so only page 1 is
        // fetched next; a total of 10 or less fetches nothing more.
        val first = api.getScaling(goodId.toString(), inventoryId.toString(), 0, token)
        first.data + (1 until (first.total + 9) / 10).flatMap {
            api.getScaling(goodId.toString(), inventoryId.toString(), it, token).data
        }
    }

    /**
     * Depth-first search that returns this view when it matches, otherwise the first match among
     * the children in order, or null.
     */
    protected fun View.find(match: (View) -> Boolean): View? = when {
        match(this) -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find(match) }
        else -> null
    }

    /** Home, then the details screen of the inventory as its list row opens it. */
    protected fun MainActivity.details(inventoryId: Long): InventoryDetailsFrag {
        // Waits for home so the navigate action below starts from homeFrag, the destination the
        // action leaves from.
        waitFor("home") { nav().currentDestination?.id == R.id.homeFrag }
        // Navigates with the inventory as the server returns it instead of tapping the row in the
        // list.
        val inventory = runBlocking { api.getInventories(token).data.first { it.id == inventoryId } }
        nav().navigate(R.id.action_homeFrag_to_detailsFrag, bundleOf("ARGS_DATA_KEY_INVENTORY" to inventory))
        idle()
        return current() as InventoryDetailsFrag
    }

    /** The scalings screen of a good, opened from its row in the inventory's details. */
    protected fun MainActivity.scalingsOf(inventoryId: Long, goodId: Long): ScalingsFrag {
        val details = details(inventoryId)
        val list = details.mBinding.recyclerDetails
        // Waits for the good to appear in the contents before looking up its position, since the
        // list fills after the screen opens.
        waitFor("inventory contents") {
            (list.adapter as DetailsAdapter).items.any { it is Good && it.id == goodId }
        }
        val position = (list.adapter as DetailsAdapter).items.indexOfFirst { it is Good && it.id == goodId }
        list.row(position).performClick()
        waitFor("scalings screen") { nav().currentDestination?.id == R.id.scalingsFrag }
        val scalings = current() as ScalingsFrag
        // Returns only once at least one scaling row is bound, so callers can act on row 0.
        waitFor("scalings listed") { scalings.adapter.itemCount > 0 }
        return scalings
    }

    /** The add-scaling screen of inventory #4, opened with the details' add button. */
    protected fun MainActivity.addScaling(): AddScalingFrag {
        // The add tests read their results back with scalings(4, goodId), which matches this
        // inventory.
        details(4).mBinding.actionAdd.performClick()
        waitFor("add-scaling screen") { nav().currentDestination?.id == R.id.addScalingFrag }
        return current() as AddScalingFrag
    }

    protected fun latestDialog(): AlertDialog = ShadowDialog.getLatestDialog() as AlertDialog

    /**
     * Clicks the dialog button given by a DialogInterface constant, then idles so the work its
     * handler starts can run.
     */
    protected fun AlertDialog.tap(which: Int) {
        getButton(which).performClick()
        idle()
    }

    /** Opens the first scaling's overflow menu and picks an item of it. */
    protected fun ScalingsFrag.firstRowMenu(id: Int) {
        // Each row has its own overflow button, and this helper always uses the first row's.
        mBinding.recyclerScaling.row(0).findViewById<View>(R.id.action_more).performClick()
        idle()
        tapMenuItem(id)
    }

    /** Picks an item of the popup menu the app shows last. */
    protected fun tapMenuItem(id: Int) {
        // The overflow menu shows as a popup window, and its ListView is searched for anywhere
        // inside the content view.
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        val list = popup.contentView.find { it is ListView } as ListView
        // Finds the position whose MenuItem has the id, so the test does not depend on menu order;
        // first throws if no item has it.
        val position = (0 until list.adapter.count).first { (list.adapter.getItem(it) as MenuItem).itemId == id }
        // Passes a view built by the adapter for that position, together with the adapter's item
        // id, as a real tap on the row would.
        list.performItemClick(list.adapter.getView(position, null, list), position, list.adapter.getItemId(position))
        idle()
    }
}

/** A good's scalings, their history, deleting and editing one. */
@RunWith(RobolectricTestRunner::class)
class ScalingJobsTest : ScalingTestBase() {

    @Test
    fun scalingsOfAGoodLoadAllPagesWithTheTotal() {
        loggedIn()
        // Good 4 in inventory 2 has more scalings than one page holds.
        val scalings = launch().scalingsOf(2, 4)
        // Eleven rows means the second page was loaded and appended to the first.
        waitFor("both pages") { scalings.adapter.itemCount == 11 }
        assertEquals("4166 ml", scalings.mBinding.labelTotalLitrage.text.toString())
        // The view model sits in the Kotlin lazy delegate field mViewModel$delegate, and reading
        // its value gives the instance the fragment uses.
        val viewModel = ScalingsFrag::class.java.getDeclaredField("mViewModel\$delegate").apply { isAccessible = true }
            .get(scalings).let { (it as Lazy<*>).value as ScalingsVM }
        // The total the view model kept is 11, matching the rows.
        assertEquals(11, viewModel.result.value!!.total)
    }

    @Test
    fun historyOpensUnderTheScaling() {
        loggedIn()
        val scalings = launch().scalingsOf(4, 4)
        val row = scalings.mBinding.recyclerScaling.row(0)
        // Tapping the row's menu button opens its history list inside the same row.
        row.findViewById<View>(R.id.action_menu).performClick()
        // Reads row 0 again on each call, because the row view can be rebound while the test
        // waits.
        val history = { (scalings.mBinding.recyclerScaling.row(0).findViewById<RecyclerView>(R.id.list_scaling_history)) }
        waitFor("history rows") { history().adapter?.itemCount == 1 }
        assertTrue(history().isShown)

        // A recycled holder whose history list was hidden, bound to the open row, shows its history.
        val holder = scalings.mBinding.recyclerScaling.findViewHolderForAdapterPosition(0) as BaseViewHolder
        // Hides the history list by hand and rebinds the holder to position 0; binding must show
        // the list again for a row that is open.
        holder.itemView.findViewById<View>(R.id.list_scaling_history).visibility = View.GONE
        scalings.adapter.bindViewHolder(holder, 0)
        assertTrue(history().isShown)
    }

    @Test
    fun backFromAnEditTheScalingsScreenHandlesEachResultOnce() {
        loggedIn()
        val activity = launch()
        // Good 6 in inventory 4 holds a single scaling, so deleting it brings the total to 0 pc.
        val scalings = activity.scalingsOf(4, 6)
        scalings.firstRowMenu(R.id.action_edit)
        waitFor("add-scaling screen") { activity.nav().currentDestination?.id == R.id.addScalingFrag }
        // Going back from the edit without saving returns to the scalings screen, which must not
        // react to a result then.
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor("back on the scalings") { activity.nav().currentDestination?.id == R.id.scalingsFrag }
        scalings.firstRowMenu(R.id.action_delete)
        latestDialog().tap(DialogInterface.BUTTON_POSITIVE)
        // After the reload, exactly one deletion snackbar is recorded in SnackbarSpy.shown, so
        // nothing left by the edit screen was handled a second time.
        waitFor("reloaded") { scalings.mBinding.labelTotalLitrage.text.toString() == "0 pc" }
        idle()
        assertEquals(1, SnackbarSpy.shown.count { it == "Successfully deleted" })
    }

    @Test
    fun completingAfterComingBackFromAGoodsScalingsClosesOnlyTheContents() {
        loggedIn()
        val activity = launch()
        // Leaves the scalings for the contents through the toolbar back button.
        activity.scalingsOf(4, 4).mBinding.toolbar.actionBack.performClick()
        waitFor("back on the contents") { activity.nav().currentDestination?.id == R.id.detailsFrag }
        (activity.current() as InventoryDetailsFrag).mBinding.toolbar.actionCompleted.performClick()
        idle()
        latestDialog().tap(DialogInterface.BUTTON_POSITIVE)
        waitFor("back on home") { activity.nav().currentDestination?.id == R.id.homeFrag }
        idle()
        // Checked again after idle, so a later navigation or finish caused by the completion would
        // be caught.
        assertEquals(R.id.homeFrag, activity.nav().currentDestination?.id)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun deleteAfterConfirmRemovesItAndReloads() {
        loggedIn()
        val activity = launch()
        val scalings = activity.scalingsOf(4, 6)
        // 12 pc is the leftover of good 6's one scaling, the same 12 the full-bottle add test
        // finds beside its new 5.
        assertEquals("12 pc", scalings.mBinding.labelTotalLitrage.text.toString())
        scalings.firstRowMenu(R.id.action_delete)
        latestDialog().tap(DialogInterface.BUTTON_POSITIVE)
        waitFor("reloaded") { scalings.mBinding.labelTotalLitrage.text.toString() == "0 pc" }
        assertEquals("Successfully deleted", lastSnack())
        // The deleted scaling still comes back from the api, marked Deleted.
        assertEquals("Deleted", scalings(4, 6).single().status)
    }

    @Test
    fun editOpensAddScalingWithTheScalingAndSendsTheEdit() {
        loggedIn()
        val activity = launch()
        val scalings = activity.scalingsOf(4, 1)
        scalings.firstRowMenu(R.id.action_edit)
        waitFor("add-scaling screen") { activity.nav().currentDestination?.id == R.id.addScalingFrag }
        val edit = activity.current() as AddScalingFrag
        // The edit screen loads the good after it opens, so the name is awaited.
        waitFor("the good loaded") { edit.mBinding.inputGoodsName.text.toString() == "Highland Malt 0.7" }
        assertEquals(980.0, edit.mBinding.inputBottleWeight.text.toString().toDouble(), 0.0)
        assertEquals(activity.getString(R.string.label_edit), edit.mBinding.actionCreate.text.toString())
        // Save stays disabled until a value differs from the loaded scaling; changing the weight
        // to 1000 enables it.
        assertFalse(edit.mBinding.actionCreate.isEnabled)

        edit.mBinding.inputBottleWeight.setText("1000")
        assertTrue(edit.mBinding.actionCreate.isEnabled)
        edit.mBinding.actionCreate.performClick()
        waitFor("back on the scalings") { activity.nav().currentDestination?.id == R.id.scalingsFrag }
        val saved = scalings(4, 1).single()
        assertEquals(1000.0, saved.weight!!, 0.0)
        // The edit replaces the old scaling instead of adding one: a single scaling remains, with
        // the new weight and status Edited.
        assertEquals("Edited", saved.status)
    }

    @Test
    fun aDeactivatedBranchBlocksEditAndDelete() {
        loggedIn()
        val activity = launch()
        // The blocked message is expected for both actions on inventory 3's scaling, and the
        // screen stays put each time.
        val scalings = activity.scalingsOf(3, 2)
        val blocked = activity.getString(R.string.message_branch_deactivated_inventory_action)
        for (action in listOf(R.id.action_delete, R.id.action_edit)) {
            scalings.firstRowMenu(action)
            assertEquals(blocked, lastSnack())
            assertEquals(R.id.scalingsFrag, activity.nav().currentDestination?.id)
        }
        // Neither action reached the server, since the scaling has no deleted_at.
        assertNull(scalings(3, 2).single().deleted_at)
    }
}

/** Play services are not on this host: the fused location answers with a fixed last location. */
@Implements(LocationServices::class)
class ShadowLocationServices {
    /**
     * Robolectric calls this in place of LocationServices.getFusedLocationProviderClient. The
     * dynamic proxy answers getLastLocation with a completed Task holding a GPS Location with no
     * coordinates set, and returns null for every other method.
     */
    companion object {
        @JvmStatic
        @Implementation
        fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient =
            Proxy.newProxyInstance(context.classLoader, arrayOf(FusedLocationProviderClient::class.java)) { _, method, _ ->
                if (method.name == "getLastLocation") Tasks.forResult(Location(LocationManager.GPS_PROVIDER)) else null
            } as FusedLocationProviderClient
    }
}

/** Adding a scaling, finding its good by barcode, name or scanner, the scale. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowLocationServices::class])
class AddScalingJobsTest : ScalingTestBase() {

    /**
     * The barcode that looks up Highland Malt 0.7, which is good 1 of inventory 4.
     */
    private val malt = "4800000000017"

    /**
     * Sets the barcode and fires the IME done action, which starts the look-up without a tap on
     * any button.
     */
    private fun AddScalingFrag.typeBarcode(code: String) {
        mBinding.inputBarcode.setText(code)
        mBinding.inputBarcode.onEditorAction(EditorInfo.IME_ACTION_DONE)
    }

    private fun AddScalingFrag.lookUp(code: String, name: String) {
        typeBarcode(code)
        waitFor("$name filled in") { mBinding.inputGoodsName.text.toString() == name }
    }

    /**
     * Hides the card after waiting for it, so the next save's wait needs the card to be shown
     * again and cannot pass on the old one.
     */
    private fun AddScalingFrag.save() {
        mBinding.actionCreate.performClick()
        waitFor("scaling added") { mBinding.scalingAddedMessageCard.visibility == View.VISIBLE && mBinding.inputGoodsName.text.isEmpty() }
        mBinding.scalingAddedMessageCard.visibility = View.GONE
    }

    /** The user's settings on the stand-in, and as the app keeps them once it has fetched them at start. */
    private fun userSettings(kilograms: Boolean = false, autoSave: Boolean = false) {
        // Writes both settings to the server so the fetch at start brings back the same values.
        runBlocking {
            api.updateUserSettings(token, UpdateUserSettingParams("weight", if (kilograms) "kilogram" else "gram"))
            api.updateUserSettings(token, UpdateUserSettingParams("autosave", autoSave.toString()))
        }
        // The local copy stores the weight factor, 1000 for kilograms and 1 for grams, alongside
        // the autosave flag.
        UserManager.saveSettings(UserManager.settings.copy(weight = if (kilograms) 1000 else 1, autoSave = autoSave))
    }

    /**
     * Advances the main looper's clock by 600 ms so a delayed search started by the query gets to
     * run.
     */
    private fun afterDebounce() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

    /** Grants what the scale needs and connects to it from the scale field, as a user does. */
    private fun AddScalingFrag.connectScale() {
        // Grants the location and Bluetooth permissions, then turns on the Bluetooth adapter and
        // the GPS provider before the scale field is tapped.
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        shadowOf(app.getSystemService(BluetoothManager::class.java).adapter).setEnabled(true)
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        mBinding.inputBluetoothStatus.performClick()
        // The device list is a RecyclerView inside an AlertDialog, and the safe cast lets the wait
        // also cover the time before that dialog exists.
        waitFor("devices dialog") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<RecyclerView>(R.id.recycler_devices) != null }
        val devices = latestDialog().findViewById<RecyclerView>(R.id.recycler_devices)!!
        // Exactly one device, the scale, is listed.
        waitFor("the scale listed") { devices.adapter?.itemCount == 1 }
        assertEquals("BarControl Scale", devices.row(0).findViewById<TextView>(R.id.label_name).text.toString())
        devices.row(0).performClick()
        waitFor("connected") { mBinding.inputBluetoothStatus.text.toString() == getString(R.string.label_connected) }
    }

    @Test
    fun aTypedBarcodeOfOneGoodFillsNameBarcodeAndImage() {
        loggedIn()
        val add = launch().addScaling()
        add.lookUp(malt, "Highland Malt 0.7")
        assertEquals(malt, add.mBinding.inputBarcode.text.toString())
        // Once the good is found, the image replaces the placeholder text.
        assertFalse(add.mBinding.imgPlaceholderText.isShown)
        waitFor("image") { add.mBinding.imgBarcode.drawable is BitmapDrawable }
    }

    @Test
    fun aBarcodeOfSeveralGoodsOpensTheChooser() {
        loggedIn()
        val add = launch().addScaling()
        add.typeBarcode("4800000000024")
        // A barcode shared by two goods opens SelectGoodDialog in the fragment's child manager.
        waitFor("chooser") { add.childFragmentManager.findFragmentByTag("selectGoodDialog") != null }
        val chooser = add.childFragmentManager.findFragmentByTag("selectGoodDialog") as SelectGoodDialog
        assertEquals(2, chooser.mBinding.listGoods.adapter!!.itemCount)
        chooser.mBinding.listGoods.row(1).performClick()
        waitFor("picked good filled in") { add.mBinding.inputGoodsName.text.toString() == "Northern Vodka 0.5 (old label)" }
        // The last in-app messaging event recorded is the barcode's hashCode passed through
        // toAlphabeticString.
        assertEquals("4800000000024".hashCode().toAlphabeticString(), FirebaseInAppMessaging.getInstance().triggeredEvents.last())
    }

    @Test
    fun anUnknownBarcodeOffersCreatingTheGoodWithIt() {
        loggedIn()
        val activity = launch()
        val add = activity.addScaling()
        add.typeBarcode("4800000000999")
        // An unknown barcode shows a toast with the code and a bottom sheet offering to create the
        // good.
        waitFor("message") { ShadowToast.getTextOfLatestToast() == "4800000000999" }
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        assertTrue(sheet.isShowing)
        sheet.findViewById<View>(R.id.action_agree)!!.performClick()
        waitFor("create-good screen") { activity.nav().currentDestination?.id == R.id.createGoodFrag }
        // The create-good screen opens with the barcode filled in.
        assertEquals("4800000000999", (activity.current() as CreateGoodFrag).mBinding.inputBarcode.text.toString())

        activity.onBackPressedDispatcher.onBackPressed()
        waitFor("back on add scaling") { activity.nav().currentDestination?.id == R.id.addScalingFrag }
        // Counts the toasts before the same barcode is typed again after coming back from
        // create-good.
        val shown = ShadowToast.shownToastCount()
        add.typeBarcode("4800000000999")
        waitFor("message again") { ShadowToast.shownToastCount() > shown }
        // Gives a second, duplicate look-up time to land before counting; exactly one more toast
        // is expected.
        Thread.sleep(300)
        idle()
        assertEquals("one look-up for one typed barcode", shown + 1, ShadowToast.shownToastCount())
    }

    @Test
    fun findByNamePicksAMatchOrOffersCreatingIt() {
        loggedIn()
        val activity = launch()
        val add = activity.addScaling()
        // Opens the name search dialog, sets the query without submitting it, and lets the delayed
        // search run.
        fun search(name: String): SearchGoodNameDialog {
            add.mBinding.inputGoodsName.performClick()
            idle()
            val dialog = add.childFragmentManager.findFragmentByTag("searchGoodNameDialog") as SearchGoodNameDialog
            dialog.mBinding.searchView.setQuery(name, false)
            afterDebounce()
            return dialog
        }
        val found = search("Espresso")
        // Picking the single match fills both the name and that good's barcode.
        waitFor("matches") { found.mBinding.listGoods.adapter?.itemCount == 1 }
        found.mBinding.listGoods.row(0).performClick()
        waitFor("picked good filled in") { add.mBinding.inputGoodsName.text.toString() == "Espresso Beans" }
        assertEquals("4800000000048", add.mBinding.inputBarcode.text.toString())

        val none = search("Absinthe")
        // With no match, the empty state offers a create action, which passes the query on as the
        // new good's name.
        waitFor("no match") { none.mBinding.containerNoResult.visibility == View.VISIBLE }
        none.mBinding.actionCreate.performClick()
        waitFor("create-good screen") { activity.nav().currentDestination?.id == R.id.createGoodFrag }
        assertEquals("Absinthe", (activity.current() as CreateGoodFrag).mBinding.inputName.text.toString())
    }

    @Test
    fun addABottleByWeightClearsTheInputsAndShowsTheAddedCard() {
        loggedIn()
        val add = launch().addScaling()
        add.lookUp(malt, "Highland Malt 0.7")
        add.mBinding.inputBottleWeight.setText("900")
        add.mBinding.actionCreate.performClick()
        val card = add.mBinding.scalingAddedMessageCard
        waitFor("added card") { card.visibility == View.VISIBLE }
        // 372 ml fits (900 − 550) / (1208 − 550) × 700 ≈ 372, using the empty and full weights of
        // 0.55 and 1.208 kg and the 0.7 l volume the edit screen shows for this good.
        assertEquals("Highland Malt 0.7 added: 372 ml", (card.find { it is TextView } as TextView).text.toString())
        assertEquals("", add.mBinding.inputGoodsName.text.toString())
        assertEquals("", add.mBinding.inputBottleWeight.text.toString())
        // The new weight is stored next to the 980 g scaling good 1 already had.
        assertEquals(listOf(900.0, 980.0), scalings(4, 1).map { it.weight }.sortedBy { it })
    }

    @Test
    fun aWeightWithinTheMarginAboveFullIsSavedAsFull() {
        loggedIn()
        val add = launch().addScaling()
        // 1250 is 42 g over the full weight of 1208 and is stored as 1208, while 1260 is 52 g over
        // and is kept as typed, so the margin lies between the two.
        for (weight in listOf("1250", "1260")) {
            add.lookUp(malt, "Highland Malt 0.7")
            add.mBinding.inputBottleWeight.setText(weight)
            add.save()
        }
        assertEquals(listOf(980.0, 1208.0, 1260.0), scalings(4, 1).map { it.weight }.sortedBy { it })
    }

    @Test
    fun aFullBottleIsSentByCountAndGramOrPieceGoodsByQuantity() {
        loggedIn()
        val add = launch().addScaling()
        add.lookUp(malt, "Highland Malt 0.7")
        // With the full-bottle switch on, the quantity is a bottle count, so 3 is sent as count
        // with no weight.
        add.mBinding.switchFullBottle.isChecked = true
        add.mBinding.inputQuantity.setText("3")
        add.save()
        // Espresso Beans (good 5) takes 250 as grams and Potato Chips (good 6) takes 5 as pieces;
        // both are stored as leftover next to the 750 and 12 already there.
        add.lookUp("4800000000048", "Espresso Beans")
        add.mBinding.inputQuantity.setText("250")
        add.save()
        add.lookUp("4800000000055", "Potato Chips")
        add.mBinding.inputQuantity.setText("5")
        add.save()

        val full = scalings(4, 1).single { it.is_full == true }
        assertEquals("3", full.count)
        assertNull(full.weight)
        assertEquals(listOf(250, 750), scalings(4, 5).map { it.leftover }.sortedBy { it })
        assertEquals(listOf(5, 12), scalings(4, 6).map { it.leftover }.sortedBy { it })
    }

    @Test
    fun inKilogramsTypedWeightsAndQuantitiesAreSentInGrams() {
        loggedIn()
        // Kilograms are set on both the server and the app before launch.
        userSettings(kilograms = true)
        val activity = launch()
        val add = activity.addScaling()
        add.lookUp(malt, "Highland Malt 0.7")
        // 0.9 kg is sent as 900 g and 0.25 kg as 250, the same gram values the test above checks.
        add.mBinding.inputBottleWeight.setText("0.9")
        add.save()
        add.lookUp("4800000000048", "Espresso Beans")
        add.mBinding.inputQuantity.setText("0.25")
        add.save()
        assertEquals(listOf(900.0, 980.0), scalings(4, 1).map { it.weight }.sortedBy { it })
        assertEquals(listOf(250, 750), scalings(4, 5).map { it.leftover }.sortedBy { it })
    }

    @Test
    fun aSimilarScalingIsAddedOnlyAfterConfirming() {
        loggedIn()
        val add = launch().addScaling()
        add.lookUp(malt, "Highland Malt 0.7")
        add.mBinding.inputBottleWeight.setText("980")
        // 980 equals good 1's existing scaling, so a warning dialog asks before anything is sent.
        add.mBinding.actionCreate.performClick()
        val warning = add.getString(R.string.scaling_already_exists_warning)
        waitFor("warning") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        assertEquals(warning, latestDialog().findViewById<TextView>(android.R.id.message)!!.text.toString())
        // Declining sends nothing, so there is still one scaling.
        latestDialog().tap(DialogInterface.BUTTON_NEGATIVE)
        assertEquals(1, scalings(4, 1).size)

        add.mBinding.actionCreate.performClick()
        waitFor("warning again") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        // Confirming adds the second 980.
        latestDialog().tap(DialogInterface.BUTTON_POSITIVE)
        waitFor("added") { add.mBinding.scalingAddedMessageCard.visibility == View.VISIBLE }
        assertEquals(listOf(980.0, 980.0), scalings(4, 1).map { it.weight })
    }

    @Test
    fun invalidInputShowsItsMessageAndSendsNothing() {
        loggedIn()
        val activity = launch()
        val add = activity.addScaling()
        // With no good looked up, the scanned-good check is the one that fails.
        add.mBinding.inputQuantity.setText("2")
        add.mBinding.actionCreate.performClick()
        idle()
        assertEquals(add.getString(R.string.label_good_not_scanned), lastSnack())

        add.lookUp(malt, "Highland Malt 0.7")
        // A full bottle with a count of 0 is refused with its own message.
        add.mBinding.switchFullBottle.isChecked = true
        add.mBinding.inputQuantity.setText("0")
        add.mBinding.actionCreate.performClick()
        idle()
        assertEquals(add.getString(R.string.label_bottle_not_valid_count), lastSnack())

        add.lookUp("4800000000048", "Espresso Beans")
        // A zero quantity for a good sold by weight gets the required-fields message.
        add.mBinding.inputQuantity.setText("0")
        add.mBinding.actionCreate.performClick()
        idle()
        assertEquals(add.getString(R.string.fill_the_required_fields), lastSnack())
        // None of the three attempts reached the server.
        assertEquals(1, scalings(4, 1).size)
        assertEquals(1, scalings(4, 5).size)
    }

    @Test
    fun aScaleReadingFillsTheWeightInTheUsersUnit() {
        loggedIn()
        userSettings(kilograms = true)
        // Sets scale.weight before launch, and the finally block clears it so no later test reads
        // it.
        System.setProperty("scale.weight", "512")
        try {
            val activity = launch()
            val add = activity.addScaling()
            add.lookUp(malt, "Highland Malt 0.7")
            // The weight field has focus when the reading arrives.
            add.mBinding.inputBottleWeight.requestFocus()
            add.connectScale()
            // 512 in grams shows as 0.512 because the user weighs in kilograms.
            waitFor("reading") { add.mBinding.inputBottleWeight.text.toString() == "0.512" }
        } finally {
            System.clearProperty("scale.weight")
        }
    }

    @Test
    fun withAutoSaveAReadingOfAChosenGoodIsSavedAfterASecond() {
        loggedIn()
        // Autosave is turned on while weights stay in grams.
        userSettings(autoSave = true)
        System.setProperty("scale.weight", "700")
        try {
            val activity = launch()
            val add = activity.addScaling()
            add.lookUp(malt, "Highland Malt 0.7")
            add.connectScale()
            // No save tap is made: the reading alone, with a good chosen, adds the scaling.
            waitFor("saved") { add.mBinding.scalingAddedMessageCard.visibility == View.VISIBLE }
            assertEquals(listOf(700.0, 980.0), scalings(4, 1).map { it.weight }.sortedBy { it })
        } finally {
            System.clearProperty("scale.weight")
        }
    }

    @Test
    fun theScannerReadsACodeIntoTheLookupAndTorchAndCloseWork() {
        loggedIn()
        // The scanner needs CAMERA granted and ML Kit initialised through its content provider
        // before launch.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        Robolectric.setupContentProvider(MlKitInitProvider::class.java)
        val activity = launch()
        val add = activity.addScaling()
        // The scanner is a dialog destination among the nav host's child fragments; single() fails
        // if not exactly one is attached.
        fun openScanner(): ScannerDialogFrag {
            add.mBinding.actionScan.performClick()
            waitFor("scanner") { activity.nav().currentDestination?.id == R.id.scannerDialogFrag }
            val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            return host.childFragmentManager.fragments.filterIsInstance<ScannerDialogFrag>().single()
        }
        val scanner = openScanner()
        // The flash button toggles its selected state.
        scanner.mBinding.actionFlash.performClick()
        idle()
        assertTrue(scanner.mBinding.actionFlash.isSelected)
        scanner.mBinding.actionClose.performClick()
        waitFor("closed") { activity.nav().currentDestination?.id == R.id.addScalingFrag }

        val reading = openScanner()
        // Reaches the scanner's manager through the lazy delegate field _codeScanner$delegate,
        // then its codeReadCallback, and calls that with the barcode as if a code had been
        // decoded.
        val manager = reading.javaClass.getDeclaredField("_codeScanner\$delegate").apply { isAccessible = true }
            .get(reading).let { (it as Lazy<*>).value!! }
        @Suppress("UNCHECKED_CAST")
        val decoded = manager.javaClass.getDeclaredField("codeReadCallback").apply { isAccessible = true }
            .get(manager) as (String) -> Unit
        decoded(malt)
        // A read code closes the scanner, and the add screen then looks the good up.
        waitFor("back with the code") { activity.nav().currentDestination?.id == R.id.addScalingFrag }
        waitFor("good looked up") { add.mBinding.inputGoodsName.text.toString() == "Highland Malt 0.7" }
    }
}
