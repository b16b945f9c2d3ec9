/*
 * Forwards the token string to the repository and returns its Flow of User directly, without
 * collecting or transforming it.
 */
package org.quavivik.domain.usecase

import kotlinx.coroutines.flow.Flow
import org.quavivik.domain.model.User
import org.quavivik.domain.repository.IGetUserRepository

class GetUserUC(private val repository: IGetUserRepository) : BaseUseCase<String, Flow<User>> {

    override suspend operator fun invoke(token: String): Flow<User> {
        return repository.getUser(token)
    }
}
