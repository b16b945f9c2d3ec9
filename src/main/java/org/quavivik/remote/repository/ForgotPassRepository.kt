/*
 * Forwards a password-reset request to the remote API and emits the BaseResult it returns, once
 * per collection.
 */
package org.quavivik.remote.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.quavivik.domain.model.params.ForgotPassParams
import org.quavivik.domain.model.result.BaseResult
import org.quavivik.domain.repository.IForgotPasswordRepository
import org.quavivik.remote.api.ApiService

internal class ForgotPassRepository(
    private val apiService: ApiService
) : IForgotPasswordRepository {


    override suspend fun reset(params: ForgotPassParams): Flow<BaseResult> = flow {
        // Unlike the other repositories here, no bearer token is passed: the whole
        // ForgotPassParams object goes to resetPassword as is.
        emit(apiService.resetPassword(params))
    }
}
