/*
 * Builds the networking stack. provideOkHttpClient makes an OkHttp client with 30-second connect
 * and read timeouts plus any interceptors passed in, and provideRetrofit wraps a client around a
 * base URL with Moshi JSON conversion. A caller that needs interceptors must build the client
 * first and pass it in, because the default argument builds one with none.
 */
package com.jaltedor.myfairphone.data.remote

import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

private const val DEFAULT_TIMEOUT_SECONDS = 30L

fun provideRetrofit(baseUrl: String, client: OkHttpClient = provideOkHttpClient()): Retrofit {
    return Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(MoshiConverterFactory.create())
        .build()
}

fun provideOkHttpClient(vararg interceptors: Interceptor): OkHttpClient {
    val builder = OkHttpClient.Builder()
        .connectTimeout(DEFAULT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
        .readTimeout(DEFAULT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
    // Add custom interceptors
    if (interceptors.isNotEmpty()) {
        // Interceptors are added in argument order, which is the order OkHttp runs them on each
        // request.
        interceptors.forEach {
            builder.addInterceptor(it)
        }
    }
    return builder.build()
}

private fun provideHttpLoggingInterceptor(): HttpLoggingInterceptor = HttpLoggingInterceptor().apply {
    level = HttpLoggingInterceptor.Level.BODY
}
