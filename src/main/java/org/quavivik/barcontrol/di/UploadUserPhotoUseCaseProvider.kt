/*
 * Definition function that yields UploadUserPhotoUseCase from one scope-resolved dependency.
 */
package org.quavivik.barcontrol.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import org.quavivik.domain.usecase.UploadUserPhotoUseCase

internal object UploadUserPhotoUseCaseProvider :
    (Scope, DefinitionParameters) -> UploadUserPhotoUseCase {
    /**
     * The return type is inferred from provideUploadUserPhotoUseCase and must conform to
     * UploadUserPhotoUseCase for this override to compile.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters) =
        provideUploadUserPhotoUseCase(scope.get())
}
