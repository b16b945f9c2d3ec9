package org.quavivik.remote.repository

import org.quavivik.domain.model.GoodType
import org.quavivik.domain.model.params.GoodTypeByIdParams
import org.quavivik.domain.repository.IGoodTypeByIdRepository
import org.quavivik.remote.api.ApiService
import org.quavivik.remote.util.Mapper

class GoodTypeByIdRepository(
    private val apiService: ApiService
) : IGoodTypeByIdRepository {
    /**
     * Unlike the flow-based repositories, this suspends and calls the API at once; failures throw
     * straight to the caller.
     */
    override suspend fun getGoodType(goodTypeByIdParams: GoodTypeByIdParams): GoodType =
        with(Mapper) { apiService.getGoodType(goodTypeByIdParams.token, goodTypeByIdParams.id).toDomain() }

}
