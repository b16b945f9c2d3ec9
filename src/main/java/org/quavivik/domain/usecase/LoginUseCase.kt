/*
 * Performs login by handing the LoginParams unchanged to the repository and returning its Flow of
 * LoginResult; nothing runs here beyond that single repository call.
 */
package org.quavivik.domain.usecase

import kotlinx.coroutines.flow.Flow
import org.quavivik.domain.model.params.LoginParams
import org.quavivik.domain.model.result.LoginResult
import org.quavivik.domain.repository.ILoginRepository

class LoginUseCase(private val repository: ILoginRepository) : BaseUseCase<LoginParams, Flow<LoginResult>> {

    override suspend operator fun invoke(params: LoginParams): Flow<LoginResult> {
        return repository.login(params)
    }
}
