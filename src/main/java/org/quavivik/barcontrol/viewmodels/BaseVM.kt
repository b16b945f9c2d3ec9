/*
 * Base view model that gives subclasses a Koin-injected SharedPreferences, qualified as
 * securePrefs, and a single error stream. Subclasses pass failures to handleError, which turns
 * them into an ErrorResult and emits it on a shared flow that the UI collects.
 */
package org.quavivik.barcontrol.viewmodels

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import org.quavivik.domain.model.result.ErrorResult
import retrofit2.HttpException

open class BaseVM:ViewModel(), KoinComponent {

    protected val sharedPreferences: SharedPreferences by inject(named("securePrefs"))

    /**
     * The one-slot extra buffer lets tryEmit succeed without suspending while a collector is busy.
     * If that slot is already full, tryEmit returns false and the error is dropped.
     */
    private val _error = MutableSharedFlow<ErrorResult?>(extraBufferCapacity = 1)
    val error: SharedFlow<ErrorResult?> = _error


    protected fun handleError(throwable: Throwable) {
        // A shared flow delivers every error to the collectors, an identical one too
        _error.tryEmit(getError(throwable))
    }

    private fun getError(throwable: Throwable): ErrorResult {
        return try {
            when (throwable) {
                is HttpException -> {
                    val body = throwable.response()?.errorBody()?.string()
                    // The server's error body is parsed as JSON, and a parse exception is caught
                    // below and replaced by the fixed message.
                    Gson().fromJson(body, ErrorResult::class.java)
                }
                else -> throwable.message?.let { ErrorResult(it) }
                    ?: ErrorResult("Something went wrong!")
            }
        } catch (e: Exception) {
            ErrorResult("Something went wrong!")
        }
    }
}
