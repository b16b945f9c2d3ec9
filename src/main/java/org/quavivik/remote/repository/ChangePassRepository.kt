/*
 * Submits a password change using the params and their token, and emits the API's BaseResult as
 * the flow's single value.
 */
package org.quavivik.remote.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import org.quavivik.domain.model.params.ChangePassParams
import org.quavivik.domain.model.result.BaseResult
import org.quavivik.domain.repository.IChangePassRepository
import org.quavivik.remote.api.ApiService

class ChangePassRepository(private val apiService: ApiService) : IChangePassRepository {

    override suspend fun change(params: ChangePassParams): Flow<BaseResult> = flow {
        // Any exception thrown by the call reaches the collector of this flow.
        emit(apiService.changePass(params, params.token))
    }
}
