package org.quavivik.barcontrol.util

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptor that adds the language header to every API request
 */
class HeaderInterceptor : Interceptor {

    /**
     * Intercepts HTTP requests and adds required headers
     * 
     * @param chain The interceptor chain
     * @return HTTP response from the server
     * 
     * Adds the following headers:
     * - Accept-Language: Current user's language setting
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        // The first call reads saved settings from preferences on the OkHttp thread; later calls
        // use the cached settings.
        val language = UserManager.settings.language.value

        val requestBuilder = originalRequest.newBuilder()
            .method(originalRequest.method, originalRequest.body)
            .apply {
                // addHeader appends, so a request that already carries Accept-Language is sent
                // with both values.
                addHeader(LANGUAGE_KEY, language)
            }

        val request = requestBuilder.build()
        return chain.proceed(request)
    }

    companion object {
        private const val LANGUAGE_KEY = "Accept-Language"
    }
}
