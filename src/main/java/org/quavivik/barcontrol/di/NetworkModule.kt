/*
 * Wires the HTTP stack into Koin: ApiService is created from a Retrofit singleton, which wraps an
 * OkHttpClient built from the Koin Context and a HeaderInterceptor. That interceptor is bound in
 * interceptorsModule, so both modules must be loaded before ApiService can resolve.
 */
package org.quavivik.barcontrol.di

import android.content.Context
import android.content.pm.ApplicationInfo
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.dsl.module
import org.quavivik.barcontrol.util.HeaderInterceptor
import org.quavivik.core.AppConstants
import org.quavivik.remote.api.ApiService
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

val networkModule = module {
    single<ApiService> {
        provideApiService(get())
    }
    single<Retrofit> { provideRetrofit(get(), AppConstants.apiBaseUrl) }
    single<OkHttpClient> {
        provideOkHttpClient(
            context = get(),
            headerInterceptor = get()
        )
    }
}

val interceptorsModule = module {
    single<HeaderInterceptor> { HeaderInterceptor() }
}

fun provideOkHttpClient(
    context: Context,
    headerInterceptor: HeaderInterceptor
): OkHttpClient {
    // Bodies carry credentials, so they are logged only by a debuggable build.
    val logging = HttpLoggingInterceptor().apply {
        // Infix "and" binds tighter than "!=", so this tests only the debuggable bit of the flags.
        level = if (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0)
            HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
    }

    // Interceptors run in the order added, so logging sees each request before HeaderInterceptor
    // changes it, while Chucker records it after.
    return OkHttpClient.Builder()
        .connectTimeout(60, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .addInterceptor(logging)
        .addInterceptor(headerInterceptor)
        .addInterceptor(ChuckerInterceptor.Builder(context).build())
        .build()
}

/**
 * Retrofit rejects a base URL whose path does not end in "/", so the AppConstants value must keep
 * that form.
 */
fun provideRetrofit(okHttpClient: OkHttpClient, url: String): Retrofit =
    Retrofit.Builder()
        .baseUrl(url)
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
        .build()

fun provideApiService(retrofit: Retrofit): ApiService = retrofit.create(ApiService::class.java)
