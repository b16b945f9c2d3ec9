/*
 * Definition function for the PDF export use case, typed identically to the Excel provider:
 * ExportParams in, an ExportFileResult flow out.
 */
package org.quavivik.barcontrol.di

import kotlinx.coroutines.flow.Flow
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import org.quavivik.domain.model.params.ExportParams
import org.quavivik.domain.model.result.ExportFileResult
import org.quavivik.domain.usecase.BaseUseCase

internal object ExportPdfUseCaseProvider : (Scope, DefinitionParameters) -> BaseUseCase<ExportParams, Flow<ExportFileResult>> {
    /**
     * The scope must hold a binding for provideExportPdfUseCase's argument, or Koin throws during
     * injection.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): BaseUseCase<ExportParams, Flow<ExportFileResult>>
    = provideExportPdfUseCase(
        scope.get()
    )
}
