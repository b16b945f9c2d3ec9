package org.quavivik.barcontrol.viewmodels

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import org.quavivik.domain.model.result.ErrorResult
import retrofit2.HttpException

open class BaseVM:ViewModel(), KoinComponent {

    /**
     * Resolved lazily from Koin under the "securePrefs" qualifier on first access.
     */
    protected val sharedPreferences: SharedPreferences by inject(named("securePrefs"))

    private val _error = MutableStateFlow<ErrorResult?>(null)
    val error: StateFlow<ErrorResult?> = _error


    protected fun handleError(throwable: Throwable) {
        // Reset right after emitting so an identical error is delivered again next time
        _error.value = getError(throwable)
        _error.value = null
    }

    private fun getError(throwable: Throwable): ErrorResult {
        // Any exception while building the result, such as a malformed error body, falls back to
        // the generic message.
        return try {
            when (throwable) {
                is HttpException -> {
                    // string() consumes the body, so it can be read only once per response.
                    val body = throwable.response()?.errorBody()?.string()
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
