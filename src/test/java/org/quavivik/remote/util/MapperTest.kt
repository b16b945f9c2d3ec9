/*
 * Checks the Mapper extensions that turn server responses, parsed by Gson, into domain models:
 * goods, inventory groups, scalings with their paging totals, good types, changelog entries and
 * ads, plus the two keys of each ad placement. Each test parses a JSON literal into the remote
 * result class with a plain Gson, maps it, and asserts the domain fields. The JSON keys used here
 * therefore also fix the names the remote classes must read. Localized getters are checked through
 * Settings built for one language at a time.
 */
package org.quavivik.remote.util

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.quavivik.domain.model.AdPlacement
import org.quavivik.domain.model.LanguageTypeEnum
import org.quavivik.domain.model.MeasurementUnit
import org.quavivik.domain.model.Settings
import org.quavivik.remote.model.ad.AdsResponse
import org.quavivik.remote.model.changelog.ChangelogResultItem
import org.quavivik.remote.model.good.GetGoodsResult
import org.quavivik.remote.model.good.GoodTypesResult
import org.quavivik.remote.model.inventory.InventoryDetailsResult
import org.quavivik.remote.model.scaling.ScalingsResult
import org.quavivik.remote.util.Mapper.getFirebaseKey
import org.quavivik.remote.util.Mapper.getKey
import org.quavivik.remote.util.Mapper.toDetailsList
import org.quavivik.remote.util.Mapper.toDomain
import org.quavivik.remote.util.Mapper.toDomainResult
import org.quavivik.remote.util.Mapper.toGoodList

class MapperTest {

    /**
     * A default Gson with no naming policy, so each snake_case key here only fills a field if the
     * remote class maps that exact name.
     */
    private val gson = Gson()

    /**
     * Only the language matters to the getters tested here; the three leading factors are set to
     * 1.
     */
    private fun settings(language: LanguageTypeEnum) = Settings(1, 1, 1, language = language)

    /**
     * One good with every field set, reused by the goods and inventory tests; total_leftover is an
     * integer and goods_type_id a decimal in this JSON.
     */
    private val goodJson = """{"id": 7, "client_id": 3, "name_en": "Gin", "name_ru": "Джин", "name_hy": "Ջին",
        "image": "/g.png", "density": 0.95, "weight_full": 1200.5, "weight_empty": 450.0, "total_leftover": 12,
        "barcode": "4601", "goods_type_id": 2.0, "litrage": 0.7, "total_liters": 3.5, "created_at": "2024-03-05T10:00:00",
        "goods_type_name": "Spirits", "added_after_completed": 1, "measurement_unit": 1, "status": "Edited"}"""

    @Test
    fun goodsMapFromTheirJsonNamesToTheDomainGood() {
        // The goods sit in an array under data, and toGoodList maps each entry to a domain Good.
        val goods = gson.fromJson("""{"data": [$goodJson]}""", GetGoodsResult::class.java).toGoodList()

        val good = goods.single()
        assertEquals("Gin", good.getName(settings(LanguageTypeEnum.ENGLISH)))
        assertEquals("Джин", good.getName(settings(LanguageTypeEnum.RUSSIAN)))
        assertEquals("Ջին", good.getName(settings(LanguageTypeEnum.ARMENIAN)))
        // The integer total_leftover of 12 is expected to come out as 12.0 on the domain side.
        assertEquals(12.0, good.totalLeftover!!, 0.0)
        assertEquals(1200.5, good.weightFull!!, 0.0)
        assertEquals(450.0, good.weightEmpty!!, 0.0)
        assertEquals(2.0, good.goodsTypeId, 0.0)
        assertEquals(3.5, good.totalLiters!!, 0.0)
        // created_at is kept as the raw server string, not reformatted.
        assertEquals("2024-03-05T10:00:00", good.createdAt)
        assertEquals("Spirits", good.goodTypeName)
        assertEquals(1, good.addedAfterCompleted)
        assertEquals(MeasurementUnit.Milliliter, good.measurementUnit)
    }

    @Test
    fun inventoryDetailsKeepTheirGroupsAndMapEachGood() {
        // Two groups: one holding the same good twice and one with an empty goods array, to show
        // that duplicates are kept and that an empty group still appears.
        val json = """{"data": [{"id": 2, "client_id": 3, "name": "Spirits", "goods": [$goodJson, $goodJson]},
            {"id": 4, "client_id": 3, "name": "Wine", "goods": []}]}"""

        val details = gson.fromJson(json, InventoryDetailsResult::class.java).toDetailsList()

        assertEquals(listOf("Spirits", "Wine"), details.map { it.name })
        // The group's client_id of 3 reads as the Long 3.
        assertEquals(3L, details[0].client_id)
        assertEquals(listOf(7L, 7L), details[0].goods.map { it.id })
        assertEquals(0, details[1].goods.size)
    }

    @Test
    fun scalingsKeepServerTotalsAndMapUnitsAndLeftovers() {
        // Totals and paging sit beside the data array. count is a string or null, weight a number
        // or null, and leftover an integer or null.
        val json = """{"total": 2, "limit": 10, "page": 0, "totalLeftover": 42.5, "totalLiters": 1.75, "data": [
            {"id": 1, "user_id": 5, "client_id": 3, "inventory_id": 9, "count": "2", "barcode": "4601", "is_full": true,
             "weight": null, "created_at": "2024-03-05T10:00:00", "updated_at": null, "deleted_at": null,
             "total_liters": 1.4, "status": "Unmodified", "added_after_completed": false, "measurement_unit": 3, "leftover": 30},
            {"id": 2, "user_id": 5, "client_id": 3, "inventory_id": 9, "count": null, "barcode": null, "is_full": false,
             "weight": 512.0, "created_at": "2024-03-05T11:00:00", "updated_at": null, "deleted_at": "2024-03-05T12:00:00",
             "total_liters": 0.35, "status": "Deleted", "added_after_completed": true, "measurement_unit": 2, "leftover": null}]}"""

        val result = gson.fromJson(json, ScalingsResult::class.java).toDomainResult()

        // The totals are expected to be taken from the top-level fields: totalLeftover is 42.5,
        // although the only entry leftover is 30.
        assertEquals(2, result.total)
        assertEquals(42.5, result.leftover, 0.0)
        assertEquals(1.75, result.totalLiters, 0.0)
        assertEquals(listOf(1L, 2L), result.scalings.map { it.id })
        val (first, second) = result.scalings
        // measurement_unit 3 maps to Piece, and the integer leftover of 30 comes out as 30.0.
        assertEquals(MeasurementUnit.Piece, first.measurementUnit)
        assertEquals(30.0, first.leftover!!, 0.0)
        assertEquals(1.4, first.totalLiters!!, 0.0)
        // Unknown unit codes read as gram.
        assertEquals(MeasurementUnit.Gram, second.measurementUnit)
        assertNull(second.leftover)
        // isDeleted is true for the entry that has both a deleted_at time and the status Deleted.
        assertEquals(true, second.isDeleted)
    }

    @Test
    fun goodTypesKeepPagingAndMapNamesAndDensity() {
        // average_density is 0.8 here, and getDensity is expected to return it as the string 0.8.
        val json = """{"total": 1, "limit": 100, "page": 0, "data": [{"id": 2, "client_id": 3, "average_density": 0.8,
            "name_en": "Vodka", "name_ru": "Водка", "name_hy": "Օղի", "related_good_type_id": 1,
            "updated_at": "2024-03-05T10:00:00", "created_at": "2024-03-05T10:00:00"}]}"""

        val result = gson.fromJson(json, GoodTypesResult::class.java).toDomain()

        // total, limit and page come through unchanged as 1, 100 and 0.
        assertEquals(listOf(1, 100, 0), listOf(result.total, result.limit, result.page))
        val type = result.data.single()
        assertEquals("Vodka", type.getName(settings(LanguageTypeEnum.ENGLISH)))
        assertEquals("Водка", type.getName(settings(LanguageTypeEnum.RUSSIAN)))
        assertEquals("Օղի", type.getName(settings(LanguageTypeEnum.ARMENIAN)))
        assertEquals("0.8", type.getDensity(settings(LanguageTypeEnum.ENGLISH)))
        // related_good_type_id 1 reads as the Long 1.
        assertEquals(1L, type.relatedGoodTypeId)
    }

    @Test
    fun changelogEntriesMapBeforeAndAfterStates() {
        // Builds one changelog data object. leftover and deletedAt are spliced into the text, so a
        // null becomes the JSON literal null, while a non-null deletedAt is wrapped in quotes.
        fun data(weight: Double, leftover: Int?, status: String, deletedAt: String?) = """{"id": 1, "user_id": 5,
            "client_id": 3, "inventory_id": 9, "count": null, "client_good_id": 7, "barcode": "4601", "measurement_unit": 4,
            "leftover": ${leftover}, "is_full": false, "weight": $weight, "status": "$status", "added_after_completed": false,
            "withoutBarcodeItem": false, "unitItem": null, "countItem": null, "created_at": "2024-03-05T10:00:00",
            "updated_at": null, "deleted_at": ${deletedAt?.let { "\"$it\"" }}, "millilitres": null}"""
        // One entry. Its before state is a live scaling weighing 500 with a leftover of 40; its
        // after state is deleted, weighs 450 and has no leftover. Both use unit 4.
        val json = """[{"id": 11, "user": 5, "object": 1, "barcode": "4601",
            "before": {"deleted": false, "data": ${data(500.0, 40, "Unmodified", null)}},
            "after": {"deleted": true, "data": ${data(450.0, null, "Deleted", "2024-03-05T11:00:00")}},
            "created_at": "2024-03-05T11:00:00", "updated_at": null, "client_good_id": 7}]"""

        // The changelog is a bare JSON array, so it is read as an array of ChangelogResultItem and
        // made into a list before mapping.
        val items = gson.fromJson(json, Array<ChangelogResultItem>::class.java).toList().toDomain()

        val item = items.single()
        assertEquals(7, item.clientGoodId)
        assertEquals("2024-03-05T11:00:00", item.createdAt)
        assertEquals(false, item.before.deleted)
        // The integer leftover of 40 is read back through getLeftover as 40.0, and unit 4 maps to
        // Gram.
        assertEquals(40.0, item.before.data.getLeftover()!!, 0.0)
        assertEquals(500.0, item.before.data.weight!!, 0.0)
        assertEquals(MeasurementUnit.Gram, item.before.data.measurementUnit)
        assertEquals(true, item.after.deleted)
        assertNull(item.after.data.getLeftover())
        assertEquals("2024-03-05T11:00:00", item.after.data.deletedAt)
        // The after state keeps its deleted_at string and inventory_id 9.
        assertEquals(9, item.after.data.inventoryId)
    }

    @Test
    fun adsTakeTheFirstPlacementFlagSetAndFallBackToTheAdList() {
        val flags = listOf("advertisement_list", "goods_list_3rd", "goods_list_5th", "inventory_list_3rd", "inventory_list_5th")
        // Writes every placement flag as true or false, true only for the names given in set; the
        // other fields are fixed, and only images and titles are asserted later.
        fun ad(id: Int, vararg set: String) = """{"id": $id, ${flags.joinToString { "\"$it\": ${it in set}" }},
            "created_at": "c", "end_time": "e", "image_en": "/en.png", "image_hy": null, "image_ru": "/ru.png", "link": null,
            "start_time": "s", "status": "active", "title_en": "T", "title_hy": "Թ", "title_ru": "Т", "updated_at": "u"}"""
        // Ad 4 has both goods_list_3rd and advertisement_list set and gets GoodsList3rd. Ad 2 has
        // goods_list_5th and inventory_list_3rd and gets GoodsList5th. So a list flag is expected
        // to win over advertisement_list, whatever its position in the JSON. Ad 5 has no flag set
        // and falls back to AdvertisementList.
        val json = """{"data": [${ad(1, "advertisement_list")}, ${ad(2, "goods_list_5th", "inventory_list_3rd")},
            ${ad(3, "inventory_list_5th")}, ${ad(4, "goods_list_3rd", "advertisement_list")}, ${ad(5)}]}"""

        val ads = gson.fromJson(json, AdsResponse::class.java).toDomain()

        assertEquals(
            listOf(
                AdPlacement.AdvertisementList, AdPlacement.GoodsList5th, AdPlacement.InventoryList5th,
                AdPlacement.GoodsList3rd, AdPlacement.AdvertisementList
            ),
            ads.map { it.placement }
        )
        // A missing localized image falls back to English; titles are taken per language.
        assertEquals("/en.png", ads[0].getImage(settings(LanguageTypeEnum.ARMENIAN)))
        // Russian has its own image, so that one is used rather than the English one.
        assertEquals("/ru.png", ads[0].getImage(settings(LanguageTypeEnum.RUSSIAN)))
        assertEquals("Թ", ads[0].getTitle(settings(LanguageTypeEnum.ARMENIAN)))
    }

    @Test
    fun placementsHaveDistinctQueryAndAnalyticsKeys() {
        val placements = listOf(
            AdPlacement.GoodsList3rd, AdPlacement.GoodsList5th, AdPlacement.InventoryList3rd,
            AdPlacement.InventoryList5th, AdPlacement.AdvertisementList
        )
        // Each placement's short key, the value sent in the placement query, and the longer key
        // from getFirebaseKey; all five of each are distinct.
        assertEquals(listOf("GL3", "GL5", "IL3", "IL5", "AL"), placements.map { it.getKey() })
        assertEquals(
            listOf("goods_list_3rd", "goods_list_5th", "inventory_list_3rd", "inventory_list_5th", "advertisement_list"),
            placements.map { it.getFirebaseKey() }
        )
    }
}
