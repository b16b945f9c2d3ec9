/*
 * Suspends with a token string and returns a Flow of User.
 */
package org.quavivik.domain.repository

import kotlinx.coroutines.flow.Flow
import org.quavivik.domain.model.User

interface IGetUserRepository {
    suspend fun getUser(token: String): Flow<User>
}
