/*
 * Invoking the use case sends a CreateMobUserRequest to AlahsaRepo.createMobUser and returns the
 * raw Retrofit Response, leaving success checks and body parsing to the caller.
 */
package com.ats.hospital.domain.usecase.users

import com.ats.hospital.domain.model.users.CreateMobUserRequest
import com.ats.hospital.domain.model.users.CreateMobUserResponse
import com.ats.hospital.domain.repo.AlahsaRepo
import javax.inject.Inject
import retrofit2.Response

class CreateMobUserUseCase @Inject constructor(val repo: AlahsaRepo) {

    suspend operator fun invoke(request: CreateMobUserRequest): Response<CreateMobUserResponse> =
        repo.createMobUser(request)
}
