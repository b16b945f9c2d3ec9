/*
 * Loads the change log for an id and emits it as one list of domain items converted through
 * Mapper.
 */
package org.quavivik.remote.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import org.quavivik.domain.model.params.ChangeLogParams
import org.quavivik.domain.model.result.changelog.ChangelogResultItem
import org.quavivik.domain.repository.IChangeLogRepository
import org.quavivik.remote.api.ApiService
import org.quavivik.remote.util.Mapper

class ChangeLogRepository(private val apiService: ApiService) : IChangeLogRepository {

    /**
     * Because of the trailing flowOn, both the request and the mapping run on Dispatchers.IO,
     * whatever dispatcher collects.
     */
    override suspend fun changeLog(params: ChangeLogParams): Flow<List<ChangelogResultItem>> = flow {
        val logs = apiService.changeLog(params.token, params.id)
        emit(with(Mapper) { logs.toDomain() })
    }.flowOn(Dispatchers.IO)
}
