/*
 * Unlike most sibling providers, this definition yields the concrete UploadGoodPhotoUseCase type
 * instead of a BaseUseCase.
 */
package org.quavivik.barcontrol.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import org.quavivik.domain.usecase.UploadGoodPhotoUseCase

internal object UploadGoodPhotoUseCaseProvider : (Scope, DefinitionParameters) -> UploadGoodPhotoUseCase {
    /**
     * Injection parameters are unused, and the resolved type follows
     * provideUploadGoodPhotoUseCase's parameter.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): UploadGoodPhotoUseCase
    = provideUploadGoodPhotoUseCase(
        scope.get()
    )
}
