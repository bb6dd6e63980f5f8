package com.ats.hospital.di

import com.ats.hospital.data.repoImpl.AlahsaRepoImpl
import com.ats.hospital.domain.repo.AlahsaRepo
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Every use case asks for AlahsaRepo; this hands them the one Retrofit-backed implementation.
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class RepositoryModule {

    @Binds
    @Singleton
    abstract fun bindAlahsaRepo(impl: AlahsaRepoImpl): AlahsaRepo
}
