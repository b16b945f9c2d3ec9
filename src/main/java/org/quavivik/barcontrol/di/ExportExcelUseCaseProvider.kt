/*
 * Supplies the Excel export use case. It shares ExportParams and ExportFileResult with the PDF
 * provider, so the same parameters can drive either export.
 */
package org.quavivik.barcontrol.di

import kotlinx.coroutines.flow.Flow
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import org.quavivik.domain.model.params.ExportParams
import org.quavivik.domain.model.result.ExportFileResult
import org.quavivik.domain.usecase.BaseUseCase

internal object ExportExcelUseCaseProvider : (Scope, DefinitionParameters) -> BaseUseCase<ExportParams, Flow<ExportFileResult>> {
    /**
     * The dependency type is taken from provideExportExcelUseCase's parameter, and any definition
     * parameters are not used.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): BaseUseCase<ExportParams, Flow<ExportFileResult>>
    = provideExportExcelUseCase(scope.get())
}
