/*
 * Wraps the remote user request in a cold flow that emits the API's User unchanged once collected;
 * any exception from the call reaches the collector.
 */
package org.quavivik.remote.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.quavivik.domain.model.User
import org.quavivik.domain.repository.IGetUserRepository
import org.quavivik.remote.api.ApiService

class GetUserRepository(
    private val apiService: ApiService
) : IGetUserRepository {
    override suspend fun getUser(token: String): Flow<User> = flow {
        emit(apiService.getUser(token))
    }
}
