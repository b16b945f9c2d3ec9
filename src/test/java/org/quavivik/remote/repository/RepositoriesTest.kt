/*
 * Tests, without a network, how the repositories turn params into ApiService calls and answers
 * into results. A java.lang.reflect.Proxy implements ApiService, appends each call's name and
 * arguments to calls, and returns a fixed answer. The tests then assert on calls in the order the
 * repositories made them. JUnit 4 builds a new instance for each test method, so every test starts
 * with an empty list.
 */
package org.quavivik.remote.repository

import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.quavivik.domain.model.AdPlacement
import org.quavivik.domain.model.MeasurementUnit
import org.quavivik.domain.model.params.AddScalingParams
import org.quavivik.domain.model.params.CheckSimilarScalingParams
import org.quavivik.domain.model.params.EditScalingParams
import org.quavivik.domain.model.params.GetAdsBody
import org.quavivik.domain.model.params.GetGoodsParams
import org.quavivik.domain.model.result.BaseResult
import org.quavivik.remote.api.ApiService
import org.quavivik.remote.model.ad.AdsResponse
import org.quavivik.remote.model.good.GetGoodsResult
import org.quavivik.remote.model.scaling.CheckExistenceBody
import org.quavivik.remote.model.scaling.CheckExistenceResult

/**
 * Runs the repositories over an ApiService that records each call (name and arguments without the
 * continuation) and answers with the given value.
 */
class RepositoriesTest {

    private val calls = mutableListOf<Pair<String, List<Any?>>>()

    /**
     * args is null for a method without parameters, hence orEmpty. Returning the answer straight
     * from the handler completes the suspend call at once with that value, so each repository gets
     * whatever object the test supplied.
     */
    private fun api(answer: Any?): ApiService =
        Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, method, args ->
            calls += method.name to args.orEmpty().toList().dropLast(1)
            answer
        } as ApiService

    /**
     * One scaling with both a weight of 512.0 and a count of 3, so the tests can see which of the
     * two a repository keeps for a full or a partial bottle.
     */
    private fun addParams(isFull: Boolean) =
        AddScalingParams(9L, 7L, "4601", isFull, 512.0, 3, "tok", MeasurementUnit.Milliliter, 0.35, true)

    @Test
    fun requestsCarryTheTokenAndTheArgumentsWhereApiServiceTakesThem() = runBlocking {
        // Each repository gets its own proxy with the answer type it expects, but all of them
        // record into the same list, so the indexes below follow the order of these four calls.
        GetAdsForPlacementRepository(api(AdsResponse(emptyList()))).getAdsForPlacement(
            GetAdsBody("tok", AdPlacement.InventoryList3rd)
        ).single()
        GetGoodsRepository(api(GetGoodsResult(emptyList()))).getGoods(GetGoodsParams(0, "", "tok")).single()
        GetGoodsRepository(api(GetGoodsResult(emptyList()))).getGoods(GetGoodsParams(1, "gin", "tok")).single()
        EditScalingRepository(api(BaseResult(true))).editScaling(EditScalingParams("42", addParams(isFull = true))).single()

        // The placement reaches ApiService as its short key, IL3 for InventoryList3rd, after the
        // token.
        assertEquals("getAds" to listOf("tok", "IL3"), calls[0])
        // An empty search is left out of the query; the limit is always sent.
        assertEquals("getGoods" to listOf(mapOf("page" to 0, "limit" to 200), "tok"), calls[1])
        assertEquals("getGoods" to listOf(mapOf("page" to 1, "search" to "gin", "limit" to 200), "tok"), calls[2])
        // The edited item's id goes into the path; a full bottle keeps its count and drops its weight.
        val (name, args) = calls[3]
        assertEquals("editScaling", name)
        assertEquals("42", args[0])
        // The token is the third argument, after the id in the path and the body.
        assertEquals("tok", args[2])
        val body = args[1] as EditScalingParams
        assertEquals(listOf(null, 3), listOf(body.weight, body.count))
    }

    @Test
    fun addingAScalingReportsTheServersSuccessWithTheValuesSent() = runBlocking {
        // The server's false is passed through as success, while the amounts in the result repeat
        // the params that were sent.
        val result = AddScalingRepository(api(BaseResult(false))).addScaling(addParams(isFull = false)).single()

        assertEquals(false, result.success)
        assertEquals(listOf(512.0, 3, 0.35), listOf(result.bottleWeight, result.bottleCount, result.leftover))
        // The Milliliter unit reaches ApiService as code 1.
        assertEquals(1, (calls.single().second[0] as AddScalingParams).measurement_unit)
    }

    @Test
    fun similarScalingCheckSendsTheMappedBodyAndEmitsExists() = runBlocking {
        val params = CheckSimilarScalingParams("tok", 9L, 7L, 512.0, null, null, 2)

        val exists = SimilarScalingRepository(api(CheckExistenceResult(true, exists = true)))
            .isSimilarScalingAdded(params).single()

        assertEquals(true, exists)
        // The token comes first and the body second; the body copies the params' ids and amounts,
        // null ones included.
        val (token, body) = calls.single().second
        assertEquals("tok", token)
        body as CheckExistenceBody
        assertEquals(listOf(9L, 7L, 512.0, null, null, 2), listOf(body.inventoryId, body.goodId, body.bottleWeight, body.bottleCount, body.goodWeight, body.goodCount))
    }
}
