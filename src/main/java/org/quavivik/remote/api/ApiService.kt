/*
 * Declares the backend's HTTP endpoints as a Retrofit interface: Retrofit builds the
 * implementation, and each suspend function's annotations give the method, the path relative to
 * the base URL and whether each argument goes into the path, query, header or body. Most calls
 * send the caller's token string unchanged as the Authorization header, so any scheme prefix must
 * already be in it; login and resetPassword send none. Each call returns the parsed body on a 2xx
 * status and throws on any other status or on a body that fails to convert.
 */
package org.quavivik.remote.api

import okhttp3.MultipartBody

import org.quavivik.domain.model.User
import org.quavivik.domain.model.params.AddScalingParams
import org.quavivik.domain.model.params.ChangePassParams
import org.quavivik.domain.model.params.CreateInventoryParams
import org.quavivik.domain.model.params.EditParams
import org.quavivik.domain.model.params.EditScalingParams
import org.quavivik.domain.model.params.ForgotPassParams
import org.quavivik.domain.model.params.GoodParams
import org.quavivik.domain.model.params.LoginParams
import org.quavivik.domain.model.params.UpdateUserSettingParams
import org.quavivik.domain.model.params.goodTypeParams.GoodTypeEditParams
import org.quavivik.domain.model.params.goodTypeParams.GoodTypeParams
import org.quavivik.domain.model.result.BaseResult
import org.quavivik.domain.model.result.BranchesResult
import org.quavivik.domain.model.result.CreateGoodResult
import org.quavivik.domain.model.result.CreateInventoryResult
import org.quavivik.domain.model.result.EditGoodResult
import org.quavivik.domain.model.result.ExportFileResult
import org.quavivik.domain.model.result.InventoryListResult
import org.quavivik.domain.model.result.LoginResult
import org.quavivik.domain.model.result.UploadGoodPhotoResult
import org.quavivik.domain.model.result.UploadUserPhotoResult
import org.quavivik.domain.model.result.UserSettingsResult
import org.quavivik.remote.model.ad.AdsResponse
import org.quavivik.remote.model.ad.MakeAdsSeenBody
import org.quavivik.remote.model.ad.UnseenAdsResponse
import org.quavivik.remote.model.changelog.ChangelogResultItem
import org.quavivik.remote.model.good.GetBottleResult
import org.quavivik.remote.model.good.GetGoodsResult
import org.quavivik.remote.model.good.GoodType
import org.quavivik.remote.model.good.GoodTypesResult
import org.quavivik.remote.model.inventory.InventoryDetailsResult
import org.quavivik.remote.model.scaling.CheckExistenceBody
import org.quavivik.remote.model.scaling.CheckExistenceResult
import org.quavivik.remote.model.scaling.ScalingsResult

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface ApiService {

    /**
     * Returns the User model directly rather than a result wrapper.
     */
    @GET("client/get-user")
    suspend fun getUser(
        @Header("Authorization") bearerToken: String
    ): User

    @PUT("client/user/profile")
    suspend fun edit(
        @Body params: EditParams,
        @Header("Authorization") bearerToken: String
    ): BaseResult

    @PUT("client/user/change-password")
    suspend fun changePass(
        @Body params: ChangePassParams,
        @Header("Authorization") bearerToken: String
    ): BaseResult

    @Multipart
    @POST("files/upload")
    suspend fun uploadUserPhoto(
        @Part file: MultipartBody.Part,
        @Header("Authorization") bearerToken: String
    ): UploadUserPhotoResult

    @Multipart
    @POST("files/upload")
    suspend fun uploadGoodPhoto(
        @Part file: MultipartBody.Part,
        @Header("Authorization") bearerToken: String
    ): UploadGoodPhotoResult

    /**
     * Sends no Authorization header.
     */
    @POST("client/login")
    suspend fun login(
        @Body params: LoginParams
    ): LoginResult

    @POST("client/forgot")
    suspend fun resetPassword(
        @Body params: ForgotPassParams
    ): BaseResult

    @GET("client/branches/my")
    suspend fun getBranches(
        @Header("Authorization") bearerToken: String
    ): BranchesResult

    @POST("client/inventories/create")
    suspend fun createInventory(
        @Body params: CreateInventoryParams,
        @Header("Authorization") bearerToken: String
    ): CreateInventoryResult

    /**
     * Limit and ordering are fixed in the path, so one call returns at most the 100 newest
     * inventories by created_at and there is no page parameter.
     */
    @GET("v2/client/inventories?limit=100&sort=created_at&order=desc")
    suspend fun getInventories(
        @Header("Authorization") bearerToken: String
    ): InventoryListResult

    /**
     * Retrofit appends the search query after the fixed limit=100, and an empty query is still
     * sent as an empty search value.
     */
    @GET("client/goods-type/user?limit=100")
    suspend fun getGoodTypes(
        @Query("search") query: String,
        @Header("Authorization") bearerToken: String
    ): GoodTypesResult

    /**
     * Retrofit binds parameters by annotation, not position, so the header may come first.
     */
    @GET("client/goods-type/{id}")
    suspend fun getGoodType(
        @Header("Authorization") bearerToken: String,
        @Path("id") id: Long
    ): GoodType

    /**
     * With no declared return type the response body is discarded, though a failing status still
     * throws.
     */
    @PUT("client/goods-type")
    suspend fun editGoodType(
        @Header("Authorization") bearerToken: String,
        @Body body: GoodTypeEditParams,
    )

    @POST("client/goods-type")
    suspend fun createGoodType(
        @Header("Authorization") bearerToken: String,
        @Body body: GoodTypeParams,
    )


    @GET("v2/client/goods/user")
    suspend fun getGoods(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>,
        @Header("Authorization") bearerToken: String
    ): GetGoodsResult

    @GET("v2/client/goods/find/good")
    suspend fun searchGoods(
        @Query("name") name: String,
        @Header("Authorization") bearerToken: String
    ): GetGoodsResult

    @POST("v2/client/inventories/items/create")
    suspend fun addScaling(
        @Body params: AddScalingParams,
        @Header("Authorization") bearerToken: String
    ): BaseResult

    /**
     * Same endpoint as getInventoryDetails plus a search filter.
     */
    @GET("v2/client/inventories/{id}/items/list")
    suspend fun searchInventoryDetails(
        @Path("id") id: String,
        @Query("search") search: String,
        @Header("Authorization") bearerToken: String
    ): InventoryDetailsResult

    @GET("v2/client/inventories/{id}/items/list")
    suspend fun getInventoryDetails(
        @Path("id") id: String,
        @Header("Authorization") bearerToken: String
    ): InventoryDetailsResult

    /**
     * Returns a bare list of entries rather than a wrapped result.
     */
    @GET("v2/client/inventories/inventory/item/changelog/{id}")
    suspend fun changeLog(
        @Header("Authorization") bearerToken: String,
        @Path("id") id: Long
    ): List<ChangelogResultItem>

    /**
     * Closes the inventory with a GET request and returns only a BaseResult.
     */
    @GET("client/inventories/{id}/close")
    suspend fun completeInventory(
        @Path("id") id: String,
        @Header("Authorization") bearerToken: String
    ) : BaseResult

    /**
     * Both path placeholders are filled by name, so clientGoodId and id may be listed in any
     * order; page selects one page of scalings.
     */
    @GET("v2/client/inventories/{id}/items/list/{clientGoodId}")
    suspend fun getScaling(
        @Path("clientGoodId") clientGoodId: String,
        @Path("id") id: String,
        @Query("page") page: Int,
        @Header("Authorization") bearerToken: String
    ) : ScalingsResult

    /**
     * createGood and editGood send the same GoodParams body; POST creates and PUT edits.
     */
    @POST("v2/client/goods")
    suspend fun createGood(
        @Body params: GoodParams,
        @Header("Authorization") bearerToken: String
    ): CreateGoodResult

    @PUT("v2/client/goods")
    suspend fun editGood(
        @Body params: GoodParams,
        @Header("Authorization") bearerToken: String
    ): EditGoodResult

    /**
     * Posts a CheckExistenceBody and returns the server's existence answer as a
     * CheckExistenceResult.
     */
    @POST("v2/client/inventories/items/check-existence")
    suspend fun checkExistence(
        @Header("Authorization") bearerToken: String,
        @Body params: CheckExistenceBody
    ): CheckExistenceResult

    @PUT("v2/client/inventories/items/{id}/edit")
    suspend fun editScaling(
        @Path("id") id: String,
        @Body params: EditScalingParams,
        @Header("Authorization") bearerToken: String
    ): BaseResult

    /**
     * Looks up bottle information by barcode alone.
     */
    @GET("v2/client/inventories/bottle-information")
    suspend fun getBottle(
        @Query("barcode") barcode: String,
        @Header("Authorization") bearerToken: String
    ): GetBottleResult

    /**
     * exportExcel and exportPdf take identical arguments and differ only in the path segment;
     * extended is sent as "true" or "false" and sort as its integer value.
     */
    @GET("v2/export/excel/{id}")
    suspend fun exportExcel(
    @Header("Authorization") bearerToken: String,
    @Path("id") id: Long,
    @Query("extended") extended: Boolean,
    @Query("sort") sort: Int
    ): ExportFileResult


    @GET("v2/export/pdf/{id}")
    suspend fun exportPdf(
        @Header("Authorization") bearerToken: String,
        @Path("id") id: Long,
        @Query("extended") extended: Boolean,
        @Query("sort") sort: Int
    ): ExportFileResult

    /**
     * Deletes one scaling by id and returns a BaseResult.
     */
    @DELETE("v2/client/inventories/items/{id}")
    suspend fun deleteScaling(
        @Path("id") id: String,
        @Header("Authorization") bearerToken: String
    ): BaseResult

    /**
     * Settings are read with GET and written with PUT on the same path.
     */
    @GET("client/settings")
    suspend fun getUserSettings(
        @Header("Authorization") bearerToken: String
    ) : UserSettingsResult

    @PUT("client/settings")
    suspend fun updateUserSettings(
        @Header("Authorization") bearerToken: String,
        @Body params: UpdateUserSettingParams
    ) : BaseResult

    /**
     * The Kotlin parameter type is sent as the placement query value.
     */
    @GET("v2/client/advertisement/placement")
    suspend fun getAds(
        @Header("Authorization") bearerToken: String,
        @Query("placement") type: String
    ) : AdsResponse

    @GET("v2/client/advertisement/check/has-unseen")
    suspend fun hasUnseenAds(
        @Header("Authorization") bearerToken: String
    ) : UnseenAdsResponse

    /**
     * Marks the ads listed in MakeAdsSeenBody as seen and returns a BaseResult.
     */
    @PUT("v2/client/advertisement/seen")
    suspend fun makeAdsSeen(
        @Header("Authorization") bearerToken: String,
        @Body body: MakeAdsSeenBody
    ) : BaseResult
}
