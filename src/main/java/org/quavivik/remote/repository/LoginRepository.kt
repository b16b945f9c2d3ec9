/*
 * Sends the login params to the remote API and emits the response, already a LoginResult, once in
 * a cold Flow; nothing is sent until the flow is collected.
 */
package org.quavivik.remote.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.quavivik.domain.model.params.LoginParams
import org.quavivik.domain.model.result.LoginResult
import org.quavivik.domain.repository.ILoginRepository
import org.quavivik.remote.api.ApiService

class LoginRepository(
    private val apiService: ApiService,
) : ILoginRepository {

    override suspend fun login(params: LoginParams): Flow<LoginResult> {
        return flow {
            emit(
                apiService.login(
                    params = params,
                )
            )
        }
    }
}
