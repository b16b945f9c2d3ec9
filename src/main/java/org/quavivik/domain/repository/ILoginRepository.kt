/*
 * Declares a suspending login call that takes LoginParams and returns a Flow of LoginResult.
 */
package org.quavivik.domain.repository

import kotlinx.coroutines.flow.Flow
import org.quavivik.domain.model.params.LoginParams
import org.quavivik.domain.model.result.LoginResult

interface ILoginRepository {
    suspend fun login(params: LoginParams): Flow<LoginResult>
}
