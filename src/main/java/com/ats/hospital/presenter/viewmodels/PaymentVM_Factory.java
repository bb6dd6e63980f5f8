/*
 * Builds PaymentVM objects from four use cases and the Application, each taken from a Provider,
 * plus two callback objects passed in per request. The constructor or create fixes the five
 * providers. get resolves them on each call and routes everything through newInstance into the
 * seven-argument PaymentVM constructor.
 */
package com.ats.hospital.presenter.viewmodels;

import android.app.Application;

import com.ats.hospital.domain.usecase.appointment.CancelMeetingEncountersAptUseCase;
import com.ats.hospital.domain.usecase.appointment.CheckMeetingPayStatusAptUseCase;
import com.ats.hospital.domain.usecase.paymentApi.GetCheckoutIdUseCase;
import com.ats.hospital.domain.usecase.paymentApi.GetPaymentStatusUseCase;
import com.ats.hospital.presenter.viewmodels.base.EmptyLayoutCallbacks;
import com.ats.hospital.presenter.viewmodels.base.ValidationCallbacks;

import javax.inject.Provider;

public final class PaymentVM_Factory {
  private final Provider<GetCheckoutIdUseCase> getCheckoutIdUseCaseProvider;

  private final Provider<GetPaymentStatusUseCase> getPaymentStatusUseCaseProvider;

  private final Provider<CancelMeetingEncountersAptUseCase> cancelMeetingEncountersAptUseCaseProvider;

  private final Provider<CheckMeetingPayStatusAptUseCase> checkMeetingPayStatusAptUseCaseProvider;

  /**
   * Resolved last and passed as the final PaymentVM argument, after both callbacks.
   */
  private final Provider<Application> applicationProvider;

  public PaymentVM_Factory(Provider<GetCheckoutIdUseCase> getCheckoutIdUseCaseProvider,
      Provider<GetPaymentStatusUseCase> getPaymentStatusUseCaseProvider,
      Provider<CancelMeetingEncountersAptUseCase> cancelMeetingEncountersAptUseCaseProvider,
      Provider<CheckMeetingPayStatusAptUseCase> checkMeetingPayStatusAptUseCaseProvider,
      Provider<Application> applicationProvider) {
    // Stored without null checks; a missing provider shows up only as a NullPointerException
    // inside get.
    this.getCheckoutIdUseCaseProvider = getCheckoutIdUseCaseProvider;
    this.getPaymentStatusUseCaseProvider = getPaymentStatusUseCaseProvider;
    this.cancelMeetingEncountersAptUseCaseProvider = cancelMeetingEncountersAptUseCaseProvider;
    this.checkMeetingPayStatusAptUseCaseProvider = checkMeetingPayStatusAptUseCaseProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Each call resolves all five providers anew. Slots 1 to 4 take the use cases in field order, 5
   * and 6 take callbacks and validationCallbacks, and 7 takes the application.
   */
  public PaymentVM get(EmptyLayoutCallbacks callbacks, ValidationCallbacks validationCallbacks) {
    return newInstance(getCheckoutIdUseCaseProvider.get(), getPaymentStatusUseCaseProvider.get(), cancelMeetingEncountersAptUseCaseProvider.get(), checkMeetingPayStatusAptUseCaseProvider.get(), callbacks, validationCallbacks, applicationProvider.get());
  }

  /**
   * Same five providers, same order as the constructor; nothing is resolved here.
   */
  public static PaymentVM_Factory create(
      Provider<GetCheckoutIdUseCase> getCheckoutIdUseCaseProvider,
      Provider<GetPaymentStatusUseCase> getPaymentStatusUseCaseProvider,
      Provider<CancelMeetingEncountersAptUseCase> cancelMeetingEncountersAptUseCaseProvider,
      Provider<CheckMeetingPayStatusAptUseCase> checkMeetingPayStatusAptUseCaseProvider,
      Provider<Application> applicationProvider) {
    return new PaymentVM_Factory(getCheckoutIdUseCaseProvider, getPaymentStatusUseCaseProvider, cancelMeetingEncountersAptUseCaseProvider, checkMeetingPayStatusAptUseCaseProvider, applicationProvider);
  }

  /**
   * For callers holding resolved dependencies. The callbacks come after the four use cases and
   * before the application.
   */
  public static PaymentVM newInstance(GetCheckoutIdUseCase getCheckoutIdUseCase, GetPaymentStatusUseCase getPaymentStatusUseCase,
      CancelMeetingEncountersAptUseCase cancelMeetingEncountersAptUseCase, CheckMeetingPayStatusAptUseCase checkMeetingPayStatusAptUseCase,
      EmptyLayoutCallbacks callbacks, ValidationCallbacks validationCallbacks,
      Application application) {
    // Forwards all seven values to PaymentVM unchanged.
    return new PaymentVM(getCheckoutIdUseCase, getPaymentStatusUseCase, cancelMeetingEncountersAptUseCase, checkMeetingPayStatusAptUseCase, callbacks, validationCallbacks, application);
  }
}
