/*
 * Contract that lets implementing use cases be called like a function, as useCase(params).
 */
package org.quavivik.domain.usecase

interface BaseUseCase<Parameter, Result> {
    suspend operator fun invoke(params: Parameter): Result
}
