/*
 * Builds PatientUserVM objects from twelve use cases and the Application, each supplied by its own
 * Provider, together with two callback objects given at request time. The providers are fixed when
 * the factory is constructed. Each get call then resolves all of them and passes the results, with
 * the callbacks, to newInstance, which invokes the fifteen-argument PatientUserVM constructor. A
 * caller must have both callback objects ready before calling get. The static newInstance skips
 * the providers entirely for callers that already hold every dependency.
 */
package com.ats.hospital.presenter.viewmodels;

import android.app.Application;

import com.ats.hospital.domain.usecase.auth.CurrentPatientLoginUseCase;
import com.ats.hospital.domain.usecase.auth.PatientLoginUseCase;
import com.ats.hospital.domain.usecase.auth.RefreshTokenForFingerprintUseCase;
import com.ats.hospital.domain.usecase.patientProfiles.PatientRelativesUseCase;
import com.ats.hospital.domain.usecase.support.SupportUseCase;
import com.ats.hospital.domain.usecase.users.CheckMobileUserUseCase;
import com.ats.hospital.domain.usecase.users.CheckVerificationCodeUseCase;
import com.ats.hospital.domain.usecase.users.CreateMobUserUseCase;
import com.ats.hospital.domain.usecase.users.GetVerificationCodeUseCase;
import com.ats.hospital.domain.usecase.users.ResetPasswordUseCase;
import com.ats.hospital.domain.usecase.users.SignupUseCase;
import com.ats.hospital.domain.usecase.users.UpdatePasswordUseCase;
import com.ats.hospital.presenter.viewmodels.base.EmptyLayoutCallbacks;
import com.ats.hospital.presenter.viewmodels.base.ValidationCallbacks;

import javax.inject.Provider;

/**
 * Keeps providers rather than instances, so nothing is created until get runs.
 */
public final class PatientUserVM_Factory {
  private final Provider<PatientLoginUseCase> patientLoginUseCaseProvider;

  private final Provider<CurrentPatientLoginUseCase> currentPatientLoginUseCaseProvider;

  private final Provider<CheckMobileUserUseCase> checkMobileUserUseCaseProvider;

  private final Provider<GetVerificationCodeUseCase> getVerificationCodeUseCaseProvider;

  private final Provider<CheckVerificationCodeUseCase> checkVerificationCodeUseCaseProvider;

  private final Provider<ResetPasswordUseCase> resetPasswordUseCaseProvider;

  private final Provider<SignupUseCase> signupUseCaseProvider;

  /**
   * PatientRelativesUseCase is also a dependency of MainActivityVM_Factory. Each factory receives
   * its own provider, so whether both view models share one instance depends on how those
   * providers were bound.
   */
  private final Provider<PatientRelativesUseCase> patientRelativesUseCaseProvider;

  private final Provider<UpdatePasswordUseCase> updatePasswordUseCaseProvider;

  private final Provider<RefreshTokenForFingerprintUseCase> refreshTokenForFingerprintUseCaseProvider;

  /**
   * SupportUseCase is likewise requested by SupportVM_Factory through a separate provider, with
   * the same sharing rule.
   */
  private final Provider<SupportUseCase> supportUseCaseProvider;

  private final Provider<CreateMobUserUseCase> createMobUserUseCaseProvider;

  /**
   * Resolved last in get and passed as the final constructor argument, after the callbacks.
   */
  private final Provider<Application> applicationProvider;

  public PatientUserVM_Factory(Provider<PatientLoginUseCase> patientLoginUseCaseProvider,
      Provider<CurrentPatientLoginUseCase> currentPatientLoginUseCaseProvider,
      Provider<CheckMobileUserUseCase> checkMobileUserUseCaseProvider,
      Provider<GetVerificationCodeUseCase> getVerificationCodeUseCaseProvider,
      Provider<CheckVerificationCodeUseCase> checkVerificationCodeUseCaseProvider,
      Provider<ResetPasswordUseCase> resetPasswordUseCaseProvider,
      Provider<SignupUseCase> signupUseCaseProvider,
      Provider<PatientRelativesUseCase> patientRelativesUseCaseProvider,
      Provider<UpdatePasswordUseCase> updatePasswordUseCaseProvider,
      Provider<RefreshTokenForFingerprintUseCase> refreshTokenForFingerprintUseCaseProvider,
      Provider<SupportUseCase> supportUseCaseProvider,
      Provider<CreateMobUserUseCase> createMobUserUseCaseProvider,
      Provider<Application> applicationProvider) {
    // Assignments are unchecked; a null provider surfaces as a NullPointerException only when get
    // calls it.
    this.patientLoginUseCaseProvider = patientLoginUseCaseProvider;
    this.currentPatientLoginUseCaseProvider = currentPatientLoginUseCaseProvider;
    this.checkMobileUserUseCaseProvider = checkMobileUserUseCaseProvider;
    this.getVerificationCodeUseCaseProvider = getVerificationCodeUseCaseProvider;
    this.checkVerificationCodeUseCaseProvider = checkVerificationCodeUseCaseProvider;
    this.resetPasswordUseCaseProvider = resetPasswordUseCaseProvider;
    this.signupUseCaseProvider = signupUseCaseProvider;
    this.patientRelativesUseCaseProvider = patientRelativesUseCaseProvider;
    this.updatePasswordUseCaseProvider = updatePasswordUseCaseProvider;
    this.refreshTokenForFingerprintUseCaseProvider = refreshTokenForFingerprintUseCaseProvider;
    this.supportUseCaseProvider = supportUseCaseProvider;
    this.createMobUserUseCaseProvider = createMobUserUseCaseProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Calls get on all thirteen providers each time. A fresh PatientUserVM therefore sees whatever
   * each provider yields at that moment, while the callbacks are passed through as given.
   */
  public PatientUserVM get(EmptyLayoutCallbacks callbacks,
      ValidationCallbacks validationCallbacks) {
    // Order is fixed by newInstance. Slots 1 to 12 are the use cases in field order, 13 is
    // callbacks, 14 is validationCallbacks and 15 is the application.
    return newInstance(patientLoginUseCaseProvider.get(), currentPatientLoginUseCaseProvider.get(), checkMobileUserUseCaseProvider.get(), getVerificationCodeUseCaseProvider.get(), checkVerificationCodeUseCaseProvider.get(), resetPasswordUseCaseProvider.get(), signupUseCaseProvider.get(), patientRelativesUseCaseProvider.get(), updatePasswordUseCaseProvider.get(), refreshTokenForFingerprintUseCaseProvider.get(), supportUseCaseProvider.get(), createMobUserUseCaseProvider.get(), callbacks, validationCallbacks, applicationProvider.get());
  }

  /**
   * Static form of the constructor with the same thirteen providers in the same order. It stores
   * them without resolving any.
   */
  public static PatientUserVM_Factory create(
      Provider<PatientLoginUseCase> patientLoginUseCaseProvider,
      Provider<CurrentPatientLoginUseCase> currentPatientLoginUseCaseProvider,
      Provider<CheckMobileUserUseCase> checkMobileUserUseCaseProvider,
      Provider<GetVerificationCodeUseCase> getVerificationCodeUseCaseProvider,
      Provider<CheckVerificationCodeUseCase> checkVerificationCodeUseCaseProvider,
      Provider<ResetPasswordUseCase> resetPasswordUseCaseProvider,
      Provider<SignupUseCase> signupUseCaseProvider,
      Provider<PatientRelativesUseCase> patientRelativesUseCaseProvider,
      Provider<UpdatePasswordUseCase> updatePasswordUseCaseProvider,
      Provider<RefreshTokenForFingerprintUseCase> refreshTokenForFingerprintUseCaseProvider,
      Provider<SupportUseCase> supportUseCaseProvider,
      Provider<CreateMobUserUseCase> createMobUserUseCaseProvider,
      Provider<Application> applicationProvider) {
    return new PatientUserVM_Factory(patientLoginUseCaseProvider, currentPatientLoginUseCaseProvider, checkMobileUserUseCaseProvider, getVerificationCodeUseCaseProvider, checkVerificationCodeUseCaseProvider, resetPasswordUseCaseProvider, signupUseCaseProvider, patientRelativesUseCaseProvider, updatePasswordUseCaseProvider, refreshTokenForFingerprintUseCaseProvider, supportUseCaseProvider, createMobUserUseCaseProvider, applicationProvider);
  }

  /**
   * Accepts resolved dependencies, with the two callbacks placed after the twelve use cases and
   * before the application. Callers outside get must follow this order.
   */
  public static PatientUserVM newInstance(PatientLoginUseCase patientLoginUseCase,
      CurrentPatientLoginUseCase currentPatientLoginUseCase, CheckMobileUserUseCase checkMobileUserUseCase, GetVerificationCodeUseCase getVerificationCodeUseCase,
      CheckVerificationCodeUseCase checkVerificationCodeUseCase, ResetPasswordUseCase resetPasswordUseCase, SignupUseCase signupUseCase,
      PatientRelativesUseCase patientRelativesUseCase, UpdatePasswordUseCase updatePasswordUseCase,
      RefreshTokenForFingerprintUseCase refreshTokenForFingerprintUseCase, SupportUseCase supportUseCase,
      CreateMobUserUseCase createMobUserUseCase, EmptyLayoutCallbacks callbacks,
      ValidationCallbacks validationCallbacks, Application application) {
    // Hands all fifteen values to PatientUserVM in the order received, with no validation or
    // substitution.
    return new PatientUserVM(patientLoginUseCase, currentPatientLoginUseCase, checkMobileUserUseCase, getVerificationCodeUseCase, checkVerificationCodeUseCase, resetPasswordUseCase, signupUseCase, patientRelativesUseCase, updatePasswordUseCase, refreshTokenForFingerprintUseCase, supportUseCase, createMobUserUseCase, callbacks, validationCallbacks, application);
  }
}
