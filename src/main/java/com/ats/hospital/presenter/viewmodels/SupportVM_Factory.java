/*
 * Builds SupportVM objects from a provided SupportUseCase and Application plus two callbacks given
 * per request. get resolves both providers each time and routes them through newInstance into the
 * SupportVM constructor.
 */
package com.ats.hospital.presenter.viewmodels;

import android.app.Application;

import com.ats.hospital.domain.usecase.support.SupportUseCase;
import com.ats.hospital.presenter.viewmodels.base.EmptyLayoutCallbacks;
import com.ats.hospital.presenter.viewmodels.base.ValidationCallbacks;

import javax.inject.Provider;

public final class SupportVM_Factory {
  private final Provider<SupportUseCase> useCaseProvider;

  private final Provider<Application> applicationProvider;

  public SupportVM_Factory(Provider<SupportUseCase> useCaseProvider,
      Provider<Application> applicationProvider) {
    this.useCaseProvider = useCaseProvider;
    this.applicationProvider = applicationProvider;
  }

  public SupportVM get(EmptyLayoutCallbacks callbacks, ValidationCallbacks validationCallbacks) {
    // The resolved useCaseProvider fills slot 1, which newInstance names supportUseCase. Slots 2
    // and 3 take the callbacks and slot 4 takes the application.
    return newInstance(useCaseProvider.get(), callbacks, validationCallbacks, applicationProvider.get());
  }

  public static SupportVM_Factory create(Provider<SupportUseCase> useCaseProvider,
      Provider<Application> applicationProvider) {
    return new SupportVM_Factory(useCaseProvider, applicationProvider);
  }

  public static SupportVM newInstance(SupportUseCase supportUseCase, EmptyLayoutCallbacks callbacks,
      ValidationCallbacks validationCallbacks, Application application) {
    return new SupportVM(supportUseCase, callbacks, validationCallbacks, application);
  }
}
