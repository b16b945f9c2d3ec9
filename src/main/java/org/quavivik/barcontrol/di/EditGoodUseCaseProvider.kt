/*
 * Supplies the good-editing use case, which takes GoodParams and emits EditGoodResult rather than
 * the generic BaseResult used by most sibling providers.
 */
package org.quavivik.barcontrol.di

import kotlinx.coroutines.flow.Flow
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import org.quavivik.domain.model.params.GoodParams
import org.quavivik.domain.model.result.EditGoodResult
import org.quavivik.domain.usecase.BaseUseCase

internal object EditGoodUseCaseProvider : (Scope, DefinitionParameters) -> BaseUseCase<GoodParams, Flow<EditGoodResult>>{
    /**
     * One dependency is resolved from the scope per call, and the injection parameters are
     * discarded.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): BaseUseCase<GoodParams, Flow<EditGoodResult>>
    = provideEditGoodUseCase(
        scope.get()
    )
}
