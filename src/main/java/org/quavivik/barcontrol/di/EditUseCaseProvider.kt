/*
 * Definition function for the generic edit use case, which takes EditParams and returns a
 * BaseResult flow.
 */
package org.quavivik.barcontrol.di

import kotlinx.coroutines.flow.Flow
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import org.quavivik.domain.model.params.EditParams
import org.quavivik.domain.model.result.BaseResult
import org.quavivik.domain.usecase.BaseUseCase

internal object EditUseCaseProvider : (Scope, DefinitionParameters) -> BaseUseCase<EditParams, Flow<BaseResult>> {
    /**
     * Injection-time parameters are ignored, and a missing scope binding makes Koin throw here.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): BaseUseCase<EditParams, Flow<BaseResult>> =
        provideEdit(scope.get())
}
