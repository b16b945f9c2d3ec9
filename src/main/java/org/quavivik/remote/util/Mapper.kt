/*
 * Converts between the remote API models and the domain models, mostly through extension functions
 * on the source type. Responses for changelog, inventory details, goods, scalings, good types and
 * ads become domain objects. Domain parameters for similar-scaling checks and seen ads go the
 * other way, into request bodies. Nested parts are handled by private helpers: a changelog item
 * maps its before and after sections through the Data mapper, and inventory details reuse toGood
 * for each good. Wherever a measurement unit code appears it goes through MeasurementUnit.from,
 * and the object keeps no state.
 */
package org.quavivik.remote.util

import org.quavivik.domain.model.AdPlacement
import org.quavivik.domain.model.Good
import org.quavivik.domain.model.GoodType
import org.quavivik.domain.model.InventoryDetails
import org.quavivik.domain.model.MeasurementUnit
import org.quavivik.domain.model.ScalingResult
import org.quavivik.domain.model.params.CheckSimilarScalingParams
import org.quavivik.domain.model.result.Ad
import org.quavivik.domain.model.result.GoodTypesResult
import org.quavivik.domain.model.result.changelog.After
import org.quavivik.domain.model.result.changelog.Before
import org.quavivik.domain.model.result.changelog.Data
import org.quavivik.remote.model.ad.AdsResponse
import org.quavivik.remote.model.ad.MakeAdsSeenBody
import org.quavivik.remote.model.changelog.ChangelogResultItem
import org.quavivik.remote.model.good.GetGoodsResult
import org.quavivik.remote.model.inventory.InventoryDetailsResult
import org.quavivik.remote.model.scaling.CheckExistenceBody
import org.quavivik.remote.model.scaling.Scaling
import org.quavivik.remote.model.scaling.ScalingsResult

object Mapper {
    /**
     * Each element goes through the private ChangelogResultItem mapper below, and the list order
     * is kept.
     */
    fun List<ChangelogResultItem>.toDomain() = map { it.toDomain() }

    /**
     * Returns only the mapped entries of data as a plain list, not a wrapper result.
     */
    fun InventoryDetailsResult.toDetailsList() = data.map { it.toDomain() }

    /**
     * Like toDetailsList, this returns just the mapped data list, and each good goes through the
     * public toGood.
     */
    fun GetGoodsResult.toGoodList() = data.map { it.toGood() }

    /**
     * total and totalLiters keep their names, totalLeftover becomes leftover, and each scaling
     * goes through the private toScaling.
     */
    fun ScalingsResult.toDomainResult(): ScalingResult {
        return ScalingResult(
            total = total,
            leftover = totalLeftover,
            totalLiters = totalLiters,
            scalings = data.map { it.toScaling() }
        )
    }

    /**
     * The renames only change casing, such as nameHy to nameHY. Values are copied without
     * conversion.
     */
    fun org.quavivik.remote.model.good.GoodType.toDomain() = GoodType(
        id = id,
        clientId = clientId,
        nameEN = nameEN,
        nameRU = nameRU,
        nameHY = nameHy,
        averageDensity = averageDensity,
        relatedGoodTypeId = relatedGoodTypeId,
        updatedAt = updatedAt,
        createdAt = createdAt,
    )

    /**
     * The paging fields total, limit and page are copied unchanged, and each good type goes
     * through the GoodType mapper above.
     */
    fun org.quavivik.remote.model.good.GoodTypesResult.toDomain() = GoodTypesResult(
        total = total,
        limit = limit,
        page = page,
        data = data.map { it.toDomain() }
    )


    /**
     * Runs in the domain-to-request direction and copies all six check fields under the same names
     * into the body sent to the API.
     */
    fun CheckSimilarScalingParams.toData() = CheckExistenceBody(
        inventoryId = inventoryId,
        goodId = goodId,
        bottleWeight = bottleWeight,
        bottleCount = bottleCount,
        goodWeight = goodWeight,
        goodCount = goodCount
    )

    /**
     * The snake_case timestamps and client_good_id become camelCase. before and after each go
     * through their own mapper, and user, object and barcode are copied as they are.
     */
    private fun ChangelogResultItem.toDomain(): org.quavivik.domain.model.result.changelog.ChangelogResultItem {
        return org.quavivik.domain.model.result.changelog.ChangelogResultItem(
            id = id,
            user = user,
            `object` = `object`,
            barcode = barcode,
            before = before.toDomain(),
            after = after.toDomain(),
            updatedAt = updated_at,
            clientGoodId = client_good_id,
            createdAt = created_at,
        )
    }

    /**
     * The deleted flag is copied, and the nested data goes through the changelog Data mapper.
     * After is mapped the same way.
     */
    private fun org.quavivik.remote.model.changelog.Before.toDomain(): Before {
        return Before(
            deleted = deleted,
            data = data.toDomain(),
        )
    }

    private fun org.quavivik.remote.model.changelog.After.toDomain(): After {
        return After(
            deleted = deleted,
            data = data.toDomain(),
        )
    }

    /**
     * Only measurement_unit is converted. Every other field passes through unchanged under its
     * camelCase name.
     */
    private fun org.quavivik.remote.model.changelog.Data.toDomain(): Data {
        return Data(
            id = id,
            userId = user_id,
            clientId = client_id,
            inventoryId = inventory_id,
            count = count,
            clientGoodId = client_good_id,
            barcode = barcode,
            measurementUnit = MeasurementUnit.from(measurement_unit),
            leftoverRaw = leftover,
            isFull = is_full,
            weight = weight,
            status = status,
            addedAfterCompleted = added_after_completed,
            withoutBarcodeItem = withoutBarcodeItem,
            unitItem = unitItem,
            countItem = countItem,
            createdAt = created_at,
            updatedAt = updated_at,
            deletedAt = deleted_at,
            millilitres = millilitres,
        )
    }

    /**
     * client_id keeps its name, and every good goes through toGood.
     */
    private fun org.quavivik.remote.model.inventory.InventoryDetails.toDomain(): InventoryDetails {
        return InventoryDetails(
            id = id,
            client_id = client_id,
            name = name,
            goods = goods.map { it.toGood() }
        )
    }

    /**
     * The domain totalLiters is filled from the remote total_liters field, and the unit code goes
     * through MeasurementUnit.from.
     */
    private fun Scaling.toScaling(): org.quavivik.domain.model.Scaling {
        // The remote leftover value is stored as leftoverRaw, and the other snake_case fields map
        // to their camelCase names.
        return org.quavivik.domain.model.Scaling(
            id = id,
            userId = user_id,
            clientId = client_id,
            inventoryId = inventory_id,
            count = count,
            barcode = barcode,
            isFull = is_full,
            weight = weight,
            createdAt = created_at,
            updatedAt = updated_at,
            deletedAt = deleted_at,
            totalLiters = total_liters,
            status = status,
            addedAfterCompleted = added_after_completed,
            measurementUnit = MeasurementUnit.from(measurement_unit),
            leftoverRaw = leftover
        )
    }

    /**
     * This is public so that GetGoodsResult and the inventory details mapper share it.
     * total_leftover is stored as totalLeftoverRaw, and the unit code goes through
     * MeasurementUnit.from.
     */
    fun org.quavivik.remote.model.good.Good.toGood(): Good {
        return Good(
            id = id,
            clientId = client_id,
            nameEN = name_en,
            nameRU = name_ru,
            nameHY = name_hy,
            image = image,
            density = density,
            weightFull = weight_full,
            weightEmpty = weight_empty,
            totalLeftoverRaw = total_leftover,
            barcode = barcode,
            goodsTypeId = goods_type_id,
            litrage = litrage,
            totalLiters = total_liters,
            createdAt = created_at,
            goodTypeName = good_type_name,
            addedAfterCompleted = added_after_completed,
            measurementUnit = MeasurementUnit.from(measurement_unit),
            status = status
        )
    }

    /**
     * Gives each placement a short code. Because when is used as the return value it must cover
     * every AdPlacement, so a new placement will not compile until it gets a code here.
     */
    fun AdPlacement.getKey(): String {
        return when (this) {
            AdPlacement.GoodsList3rd -> "GL3"
            AdPlacement.GoodsList5th -> "GL5"
            AdPlacement.InventoryList3rd -> "IL3"
            AdPlacement.InventoryList5th -> "IL5"
            AdPlacement.AdvertisementList -> "AL"
        }
    }

    /**
     * Gives each placement a snake_case key, separate from the short codes of getKey, and is bound
     * by the same exhaustiveness rule.
     */
    fun AdPlacement.getFirebaseKey(): String {
        return when (this) {
            AdPlacement.GoodsList3rd -> "goods_list_3rd"
            AdPlacement.GoodsList5th -> "goods_list_5th"
            AdPlacement.InventoryList3rd -> "inventory_list_3rd"
            AdPlacement.InventoryList5th -> "inventory_list_5th"
            AdPlacement.AdvertisementList -> "advertisement_list"
        }
    }

    /**
     * Each item in data becomes exactly one Ad, in the same order, and all title, image and link
     * fields are copied per language.
     */
    fun AdsResponse.toDomain() = data.map {
        Ad(
            id = it.id,
            // The first enabled placement flag wins; otherwise the ad goes to the advertisement list
            placement = when {
                // The checks are ordered, so an ad with both goodsList5th and inventoryList3rd set
                // gets GoodsList5th, and an ad with no flag set lands in AdvertisementList.
                it.goodsList3rd -> AdPlacement.GoodsList3rd
                it.goodsList5th -> AdPlacement.GoodsList5th
                it.inventoryList3rd -> AdPlacement.InventoryList3rd
                it.inventoryList5th -> AdPlacement.InventoryList5th
                else -> AdPlacement.AdvertisementList
            },
            titleEn = it.titleEn,
            titleHy = it.titleHy,
            titleRu = it.titleRu,
            imageEn = it.imageEn,
            imageRu = it.imageRu,
            imageHy = it.imageHy,
            link = it.link,
            createdAt = it.createdAt,
            updatedAt = it.updatedAt,
        )
    }

    /**
     * Turns the domain seen-ads parameters into the request body and carries only the list of ad
     * ids.
     */
    fun org.quavivik.domain.model.params.MakeAdsSeenBody.toData() = MakeAdsSeenBody(
        adsIds = adsIds,
    )
}
