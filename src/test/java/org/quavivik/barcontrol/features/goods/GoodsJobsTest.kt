/*
 * Drives the goods screens of the running app through Robolectric and checks the results both on
 * screen and by querying the backend API directly. Each test logs in, launches MainActivity and
 * reaches a screen through the small navigation helpers here. Those helpers wait for a destination
 * or list before they act, so later steps find the fragment resumed and its data loaded. The goods
 * and goodTypes helpers then read back what was saved, filtering by a search string, so a test
 * only sees the records it created.
 */
package org.quavivik.barcontrol.features.goods

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.quavivik.barcontrol.AppTestSupport
import org.quavivik.barcontrol.MainActivity
import org.quavivik.barcontrol.NavGraphDirections
import org.quavivik.barcontrol.R
import org.quavivik.barcontrol.features.CameraApiFragment
import org.quavivik.barcontrol.features.HomeFrag
import org.quavivik.barcontrol.features.goods.adapter.GoodsItem
import org.quavivik.barcontrol.features.inventory.AddScalingFrag
import org.quavivik.core.utils.PreferencesUtils
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.net.URL
import java.time.Duration

/**
 * The goods tab, creating and editing a good, the good types list, creating and
 * editing a good type, through the screens against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class GoodsJobsTest : AppTestSupport() {

    /**
     * A getter rather than a stored value, so the token is read from prefs on each access and
     * reflects the login done by loggedIn() inside the test.
     */
    private val token get() = PreferencesUtils.getToken(prefs)

    /**
     * Waits for the home destination, switches its bottom navigation to the goods item, then waits
     * for a resumed GoodsFrag among home's child fragments. The result is filtered by isResumed as
     * well as by type, so a GoodsFrag instance that is present but not resumed is never returned.
     */
    private fun MainActivity.goodsTab(): GoodsFrag {
        waitFor("home") { nav().currentDestination?.id == R.id.homeFrag }
        val home = current() as HomeFrag
        home.mBinding.navBottomHome.selectedItemId = R.id.goodsFrag
        waitFor("goods tab") { home.childFragmentManager.fragments.any { it is GoodsFrag && it.isResumed } }
        return home.childFragmentManager.fragments.filterIsInstance<GoodsFrag>().first { it.isResumed }
    }

    /**
     * Tab index 1 is the good types tab. The idle() call lets the tab switch attach GoodTypesFrag
     * before the child fragments are searched.
     */
    private fun GoodsFrag.typesTab(): GoodTypesFrag {
        mBinding.tabGoods.getTabAt(1)!!.select()
        idle()
        return childFragmentManager.fragments.filterIsInstance<GoodTypesFrag>().first()
    }

    /** Lets debounced searches (500 ms) run. */
    private fun afterDebounce() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

    /**
     * Depth-first search of the view tree that returns the first RecyclerView it meets, or null
     * when the tree has none, for example a dialog without a list.
     */
    private fun View.recycler(): RecyclerView? = when (this) {
        is RecyclerView -> this
        is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).recycler() }
        else -> null
    }

    /** Opens the type picker until the types are loaded, then picks the row at [position]. */
    private fun CreateGoodFrag.pickType(position: Int) {
        // The whole open, check and pick sequence runs inside waitFor because the picker can open
        // before the types arrive.
        waitFor("good types in the picker") {
            mBinding.actionSelectGoodType.performClick()
            idle()
            val dialog = ShadowDialog.getLatestDialog()
            val list = dialog.window!!.decorView.recycler()!!
            // A list needs at least position + 1 rows before that row can be clicked. For example,
            // pickType(2) needs three rows.
            if (list.adapter!!.itemCount > position) {
                list.row(position).performClick()
                true
            } else {
                // The dialog is dismissed when the rows are not there yet, so each attempt opens a
                // fresh picker instead of stacking dialogs. The false result leaves the wait
                // unsatisfied.
                dialog.dismiss()
                false
            }
        }
        idle()
    }

    /**
     * Taps add while the goods tab is showing, which leads to the create-good screen rather than
     * the create-type screen (see addOpensCreateGoodOrCreateGoodTypeByTab).
     */
    private fun MainActivity.openCreateGood(): CreateGoodFrag {
        goodsTab().mBinding.actionAdd.performClick()
        waitFor("create-good screen") { nav().currentDestination?.id == R.id.createGoodFrag }
        return current() as CreateGoodFrag
    }

    /**
     * Reads the first page of up to 200 goods that match search, blocking the test thread until
     * the API call returns.
     */
    private fun goods(search: String) = runBlocking {
        api.getGoods(mapOf("page" to 0, "limit" to 200, "search" to search), token).data
    }

    private fun goodTypes(search: String) = runBlocking { api.getGoodTypes(search, token).data }

    /**
     * Expects six goods, with ad rows at positions 2 and 4 between them. Searching "Vodka" after
     * the debounce should leave two goods.
     */
    @Test
    fun goodsTabListsGoodsWithAdsAndSearches() {
        loggedIn()
        val goods = launch().goodsTab()
        waitFor("goods listed") { goods.adapter.currentList.any { it is GoodsItem.GoodType } }

        val rows = goods.adapter.currentList
        assertEquals(6, rows.count { it is GoodsItem.GoodType })
        assertTrue(rows[2] is GoodsItem.AdType)
        assertTrue(rows[4] is GoodsItem.AdType)

        goods.mBinding.searchView.setQuery("Vodka", false)
        afterDebounce()
        waitFor("search result") { goods.adapter.currentList.count { it is GoodsItem.GoodType } == 2 }
    }

    @Test
    fun addOpensCreateGoodOrCreateGoodTypeByTab() {
        loggedIn()
        val activity = launch()
        activity.goodsTab().mBinding.actionAdd.performClick()
        waitFor("create-good screen") { activity.nav().currentDestination?.id == R.id.createGoodFrag }

        // Navigating up returns to home, and goodsTab() is then called again to get the goods
        // fragment that is resumed at that point.
        activity.nav().navigateUp()
        val goods = activity.goodsTab()
        goods.typesTab()
        goods.mBinding.actionAdd.performClick()
        waitFor("create-good-type screen") { activity.nav().currentDestination?.id == R.id.createGoodTypeFrag }
    }

    @Test
    fun createGoodWithCalculatedFullWeight() {
        loggedIn()
        val activity = launch()
        val create = activity.openCreateGood()
        create.mBinding.inputName.setText("Harbour Gin 0.7")
        // Picking the type fills the density field. Row 2 is the type that the backend stores with
        // id 3, as the goods_type_id check below shows.
        create.pickType(2) // Wine, average density 0.99
        idle()
        assertEquals("0.99", create.mBinding.inputDensity.text.toString())
        create.mBinding.inputBarcode.setText("4800000000999")
        create.mBinding.inputVolume.setText("700")
        create.mBinding.inputEmptyBottleWieght.setText("400")
        create.mBinding.actionCalculateBottleWeight.performClick()
        // The expected full weight is 700 × 0.99 + 400 = 693 + 400 = 1093.
        assertEquals(1093.0, create.mBinding.inputBottleWeight.text.toString().toDouble(), 0.01)

        create.mBinding.actionCreate.performClick()
        waitFor("back from create-good") { activity.nav().currentDestination?.id == R.id.homeFrag }
        assertEquals(activity.getString(R.string.msg_good_was_successfully_created), lastSnack())

        val created = goods("Harbour Gin").single()
        assertEquals(3.0, created.goods_type_id, 0.0)
        assertEquals("4800000000999", created.barcode)
        assertEquals(700.0, created.litrage!!, 0.0)
        assertEquals(400.0, created.weight_empty!!, 0.0)
        assertEquals(1093.0, created.weight_full!!, 0.01)
    }

    @Test
    fun photoIsUploadedWithTheGood() {
        loggedIn()
        val activity = launch()
        val create = activity.openCreateGood()
        val photo = File.createTempFile("bottle", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3, 4, 5)) }
        // onImageTaken is declared on CameraApiFragment and is not public, so it is reached
        // through reflection. The photo is handed to the fragment without going through the
        // camera.
        CameraApiFragment::class.java.getDeclaredMethod("onImageTaken", File::class.java)
            .apply { isAccessible = true }.invoke(create, photo)
        create.mBinding.inputName.setText("Photo Beans")
        create.pickType(3) // Coffee
        create.mBinding.switchMeasurementType.selectState(1) // gram: no bottle rules
        create.mBinding.actionCreate.performClick()
        waitFor("back from create-good") { activity.nav().currentDestination?.id == R.id.homeFrag }

        val image = goods("Photo Beans").single().image!!
        // The uploaded image is fetched from the image base URL plus the returned path, and its
        // bytes must match the five bytes written to the temporary file.
        assertArrayEquals(photo.readBytes(), URL(backend.imgBaseUrl + image).readBytes())
    }

    @Test
    fun calculateEmptyWeightVolumeAndDensity() {
        loggedIn()
        val create = launch().openCreateGood()
        with(create.mBinding) {
            // density is a binding variable, and idle() lets the binding push it into the screen
            // before any calculation runs.
            density = "0.95"
            idle()
            inputVolume.setText("500")
            inputBottleWeight.setText("875")
            actionCalculateEmptyBottleWeight.performClick()
            // With density 0.95, the empty weight is 875 − 500 × 0.95 = 875 − 475 = 400.
            assertEquals(400.0, inputEmptyBottleWieght.text.toString().toDouble(), 0.01)

            inputVolume.setText("")
            // The volume field is cleared and then recalculated from weights and density: (875 −
            // 400) / 0.95 = 500.
            actionCalculateVolume.performClick()
            assertEquals(500.0, inputVolume.text.toString().toDouble(), 0.01)

            density = ""
            idle()
            // The density is cleared and then recalculated from weights and volume: (875 − 400) /
            // 500 = 0.95.
            actionCalculateDensity.performClick()
            idle()
            assertEquals(0.95, inputDensity.text.toString().toDouble(), 0.001)
        }
    }

    @Test
    fun bottleRulesShowTheirErrorsAndNothingIsSent() {
        loggedIn()
        val activity = launch()
        val create = activity.openCreateGood()
        create.mBinding.inputName.setText("Broken Bottle")
        create.pickType(2)
        create.mBinding.inputEmptyBottleWieght.setText("500")
        // The volume is left empty and the empty weight of 500 exceeds the full weight of 400. All
        // three fields must show an error, the screen must not change and no good must reach the
        // backend.
        create.mBinding.inputBottleWeight.setText("400")
        create.mBinding.actionCreate.performClick()
        idle()

        assertNotNull(create.mBinding.containerVolume.error)
        assertNotNull(create.mBinding.containerEmptyBottleWeight.error)
        assertNotNull(create.mBinding.containerBottleWeight.error)
        assertEquals(R.id.createGoodFrag, activity.nav().currentDestination?.id)
        assertTrue(goods("Broken Bottle").isEmpty())

        // With volume 700 and a full weight of 1200, above the empty weight of 500, the same form
        // is accepted and exactly one good is stored.
        create.mBinding.inputVolume.setText("700")
        create.mBinding.inputBottleWeight.setText("1200")
        create.mBinding.actionCreate.performClick()
        waitFor("back from create-good") { activity.nav().currentDestination?.id == R.id.homeFrag }
        assertEquals(1, goods("Broken Bottle").size)
    }

    @Test
    fun nameAndTypeAreRequired() {
        loggedIn()
        val activity = launch()
        val create = activity.openCreateGood()
        create.mBinding.inputName.setText("No Type")
        // Only a name is given, with no type picked, so the screen must stay open and nothing must
        // be stored.
        create.mBinding.actionCreate.performClick()
        idle()
        assertEquals(R.id.createGoodFrag, activity.nav().currentDestination?.id)
        assertTrue(goods("No Type").isEmpty())
    }

    @Test
    fun argumentsFillNameAndBarcode() {
        loggedIn()
        val activity = launch()
        waitFor("home") { activity.nav().currentDestination?.id == R.id.homeFrag }
        // The first route passes a raw bundle with the barcode and the by-barcode flag. The second
        // route uses the generated direction, which carries a name.
        activity.nav().navigate(
            R.id.action_global_createGoodFrag,
            bundleOf("barcode" to "4800000000777", "KEY_IS_CREATING_BY_BARCODE" to true)
        )
        idle()
        val byBarcode = activity.current() as CreateGoodFrag
        assertEquals("4800000000777", byBarcode.mBinding.inputBarcode.text.toString())

        activity.nav().navigate(NavGraphDirections.actionGlobalCreateGoodFrag("Cherry Liqueur"))
        idle()
        val byName = activity.current() as CreateGoodFrag
        assertEquals("Cherry Liqueur", byName.mBinding.inputName.text.toString())
    }

    @Test
    fun goodCreatedFromAddScalingIsLookedUpThere() {
        loggedIn()
        val activity = launch()
        waitFor("home") { activity.nav().currentDestination?.id == R.id.homeFrag }
        // The add-scaling screen is opened for inventory 4 and given a barcode. The good for that
        // barcode is then created through the by-barcode route.
        activity.nav().navigate(R.id.action_global_addScalingFrag, bundleOf("ARGS_DATA_KEY_INVENTORY_ID" to 4L))
        idle()
        val scaling = activity.current() as AddScalingFrag
        scaling.mBinding.inputBarcode.setText("4800000000888")
        activity.nav().navigate(
            R.id.action_global_createGoodFrag,
            bundleOf("barcode" to "4800000000888", "KEY_IS_CREATING_BY_BARCODE" to true)
        )
        idle()

        val create = activity.current() as CreateGoodFrag
        create.mBinding.inputName.setText("Tonic Water 0.2")
        create.pickType(2)
        create.mBinding.inputVolume.setText("200")
        create.mBinding.inputEmptyBottleWieght.setText("150")
        create.mBinding.inputBottleWeight.setText("350")
        create.mBinding.actionCreate.performClick()
        // After saving, navigation returns to add-scaling instead of home. That screen must then
        // show the new good's name in its goods name field.
        waitFor("back on add-scaling") { activity.nav().currentDestination?.id == R.id.addScalingFrag }

        waitFor("the new good looked up") {
            scaling.mBinding.inputGoodsName.text.toString() == "Tonic Water 0.2"
        }
    }

    @Test
    fun editGoodFromItsRowSavesWithPut() {
        loggedIn()
        val activity = launch()
        val goods = activity.goodsTab()
        waitFor("goods listed") { goods.adapter.currentList.any { it is GoodsItem.GoodType } }
        val first = (goods.adapter.currentList[0] as GoodsItem.GoodType).good
        goods.mBinding.recyclerGoods.row(0).findViewById<View>(R.id.action_edit).performClick()
        waitFor("edit screen") { activity.nav().currentDestination?.id == R.id.createGoodFrag }

        val edit = activity.current() as CreateGoodFrag
        assertEquals(first.barcode, edit.mBinding.inputBarcode.text.toString())
        // The type is bound to the edit screen after loading, so it is waited for before its id is
        // compared with the good's goodsTypeId.
        waitFor("its type loaded") { edit.mBinding.type != null }
        assertEquals(first.goodsTypeId.toLong(), edit.mBinding.type!!.id)
        edit.mBinding.inputName.setText("Renamed Good")
        edit.mBinding.actionCreate.performClick()
        waitFor("back from edit") { activity.nav().currentDestination?.id == R.id.homeFrag }

        val saved = goods("Renamed Good").single()
        // The renamed record keeps the original id and litrage, so the edit changed the existing
        // good and did not create a new one.
        assertEquals(first.id, saved.id)
        assertEquals(first.litrage, saved.litrage)
    }

    @Test
    fun typesListSearchesAndRelatedTypesHaveNoEdit() {
        loggedIn()
        val types = launch().goodsTab().typesTab()
        val adapter = types.mBinding.recyclerGoodTypes.adapter!!
        // Five types are expected. Row 0 is tied to a shared type and hides its edit action, while
        // row 2 shows it.
        waitFor("types listed") { adapter.itemCount == 5 }

        val whiskey = types.mBinding.recyclerGoodTypes.row(0) // related to a shared type
        val wine = types.mBinding.recyclerGoodTypes.row(2)
        assertFalse(whiskey.findViewById<View>(R.id.action_edit).isShown)
        assertTrue(wine.findViewById<View>(R.id.action_edit).isShown)

        types.mBinding.searchGoodTypes.setQuery("Wine", false)
        afterDebounce()
        waitFor("search result") { adapter.itemCount == 1 }
    }

    @Test
    fun createGoodTypeRefusesEmptyNameThenSendsAllThreeNames() {
        loggedIn()
        val activity = launch()
        val goods = activity.goodsTab()
        goods.typesTab()
        goods.mBinding.actionAdd.performClick()
        waitFor("create-good-type screen") { activity.nav().currentDestination?.id == R.id.createGoodTypeFrag }
        val create = activity.current() as CreateGoodTypeFragment

        // Submitting with an empty name must keep the screen open and show the snackbar text
        // checked below.
        create.mBinding.actionCreate.performClick()
        idle()
        assertEquals(R.id.createGoodTypeFrag, activity.nav().currentDestination?.id)
        assertEquals("Title Can't be empty", lastSnack())

        create.mBinding.inputName.setText("Rum")
        create.mBinding.actionCreate.performClick()
        waitFor("back from create-good-type") { activity.nav().currentDestination?.id == R.id.homeFrag }
        val created = activity.getString(R.string.msg_good_type_was_successfully_created)
        waitFor("success message") { lastSnack() == created }
        val rum = goodTypes("Rum").single()
        // The single name typed is stored as all three names (nameEN, nameRU and nameHy).
        assertEquals(listOf("Rum", "Rum", "Rum"), listOf(rum.nameEN, rum.nameRU, rum.nameHy))
    }

    @Test
    fun editGoodTypeFromItsRow() {
        loggedIn()
        val activity = launch()
        val types = activity.goodsTab().typesTab()
        waitFor("types listed") { types.mBinding.recyclerGoodTypes.adapter!!.itemCount == 5 }
        types.mBinding.recyclerGoodTypes.row(2).findViewById<View>(R.id.action_edit).performClick()
        waitFor("edit type screen") { activity.nav().currentDestination?.id == R.id.createGoodTypeFrag }

        val edit = activity.current() as CreateGoodTypeFragment
        assertEquals("Wine", edit.mBinding.inputName.text.toString())
        edit.mBinding.inputName.setText("Red Wine")
        edit.mBinding.actionCreate.performClick()
        waitFor("back from edit") { activity.nav().currentDestination?.id == R.id.homeFrag }
        // Editing row 2 keeps its id of 3, and after the rename the type has no related type id.
        assertEquals(3L, goodTypes("Red Wine").single().id)
        assertNull(goodTypes("Red Wine").single().relatedGoodTypeId)
    }
}
