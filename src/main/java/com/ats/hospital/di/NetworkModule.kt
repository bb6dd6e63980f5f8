package com.ats.hospital.di

import com.ats.hospital.data.api.APIEndpoints
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * One client for the whole app: the header interceptor first, then ErrorInterceptor, which turns
 * transport failures into synthetic responses (408, 409, 0) instead of exceptions.
 */
@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    /**
     * Lenient, so the calls typed Response<String> (refreshToken, support and notification flags)
     * also accept a bare text body.
     */
    @Provides
    @Singleton
    fun provideGson(): Gson = GsonBuilder().setLenient().create()

    @Provides
    @Singleton
    fun provideOkHttpClient(): OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(HeaderInterceptor())
        .addInterceptor(ErrorInterceptor())
        .build()

    /**
     * The base URL is read once, when the graph first builds Retrofit. See ServerSettings.
     */
    @Provides
    @Singleton
    fun provideRetrofit(gson: Gson, okHttpClient: OkHttpClient): Retrofit = Retrofit.Builder()
        .baseUrl(ServerSettings.baseUrl)
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()

    @Provides
    @Singleton
    fun provideAPIEndpoints(retrofit: Retrofit): APIEndpoints = retrofit.create(APIEndpoints::class.java)
}
