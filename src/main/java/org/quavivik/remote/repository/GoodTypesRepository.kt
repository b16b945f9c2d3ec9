package org.quavivik.remote.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.quavivik.domain.model.params.GoodTypesParams
import org.quavivik.domain.model.result.GoodTypesResult
import org.quavivik.domain.repository.IGoodTypesRepository
import org.quavivik.remote.api.ApiService
import org.quavivik.remote.util.Mapper

class GoodTypesRepository(
    private val apiService: ApiService,
) : IGoodTypesRepository {

    override suspend fun getGoodTypes(
        params: GoodTypesParams
    ): Flow<GoodTypesResult> {
        // The API call runs only when the flow is collected, and again on each collection; an
        // exception from it reaches the collector.
        return flow {
            emit(
                with(Mapper) {
                    apiService.getGoodTypes(
                        query = params.search,
                        bearerToken = params.token,
                    ).toDomain()
                }
            )
        }
    }
}
