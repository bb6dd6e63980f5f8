/*
 * Builds MainActivityVM objects from fourteen use cases and the Application, each pulled from its
 * own Provider, plus two callback objects the caller passes on each request. The constructor or
 * create stores the fifteen providers once. get then resolves every provider and forwards
 * everything to newInstance, which calls the seventeen-argument MainActivityVM constructor.
 * Because get needs the callbacks as arguments, this class cannot serve as a plain no-argument
 * provider; it has to be driven by code that already holds the callbacks. newInstance can also be
 * used directly when every dependency is already resolved.
 */
package com.ats.hospital.presenter.viewmodels;

import android.app.Application;

import com.ats.hospital.domain.usecase.appointment.GetTeleMeetingsUseCase;
import com.ats.hospital.domain.usecase.auth.GenerateTokenGuestUserUseCase;
import com.ats.hospital.domain.usecase.bookAppointment.AppointmentCancellationUseCase;
import com.ats.hospital.domain.usecase.bookAppointment.GetMyAppointmentUseCase;
import com.ats.hospital.domain.usecase.notifications.NotificationAsReadUseCase;
import com.ats.hospital.domain.usecase.notifications.NotificationListUseCase;
import com.ats.hospital.domain.usecase.notifications.UnreadNotificationCountUseCase;
import com.ats.hospital.domain.usecase.patientProfiles.GetCitiesUseCase;
import com.ats.hospital.domain.usecase.patientProfiles.GetDistrictUseCase;
import com.ats.hospital.domain.usecase.patientProfiles.GetNationalitesUseCase;
import com.ats.hospital.domain.usecase.patientProfiles.PatientInfoUseCase;
import com.ats.hospital.domain.usecase.patientProfiles.PatientRelativesUseCase;
import com.ats.hospital.domain.usecase.patientProfiles.VitalSignsUseCase;
import com.ats.hospital.domain.usecase.patientServices.PatientActiveServicesUseCase;
import com.ats.hospital.presenter.viewmodels.base.EmptyLayoutCallbacks;
import com.ats.hospital.presenter.viewmodels.base.ValidationCallbacks;

import javax.inject.Provider;

/**
 * Holds only providers, never resolved objects, so no use case is fetched until get runs.
 */
public final class MainActivityVM_Factory {
  private final Provider<PatientActiveServicesUseCase> activeServicesUseCaseProvider;

  private final Provider<GetMyAppointmentUseCase> myAppointmentUseCaseProvider;

  private final Provider<AppointmentCancellationUseCase> cancelAppointmentUseCaseProvider;

  private final Provider<VitalSignsUseCase> adtVitalSignsUseCaseProvider;

  private final Provider<PatientRelativesUseCase> patientRelativesUseCaseProvider;

  private final Provider<PatientInfoUseCase> patientInfoUseCaseProvider;

  private final Provider<GetNationalitesUseCase> nationalitesUseCaseProvider;

  private final Provider<GetCitiesUseCase> citiesUseCaseProvider;

  private final Provider<GetDistrictUseCase> districtUseCaseProvider;

  private final Provider<NotificationListUseCase> notificationListUseCaseProvider;

  private final Provider<UnreadNotificationCountUseCase> unreadNotificationCountUseCaseProvider;

  private final Provider<NotificationAsReadUseCase> notificationAsReadUseCaseProvider;

  private final Provider<GenerateTokenGuestUserUseCase> generateTokenForGuestUserProvider;

  private final Provider<GetTeleMeetingsUseCase> getTeleMeetingsUseCaseProvider;

  /**
   * Stored last and also passed last to MainActivityVM, after the two callbacks rather than right
   * after the use cases.
   */
  private final Provider<Application> applicationProvider;

  public MainActivityVM_Factory(Provider<PatientActiveServicesUseCase> activeServicesUseCaseProvider,
      Provider<GetMyAppointmentUseCase> myAppointmentUseCaseProvider,
      Provider<AppointmentCancellationUseCase> cancelAppointmentUseCaseProvider,
      Provider<VitalSignsUseCase> adtVitalSignsUseCaseProvider,
      Provider<PatientRelativesUseCase> patientRelativesUseCaseProvider,
      Provider<PatientInfoUseCase> patientInfoUseCaseProvider,
      Provider<GetNationalitesUseCase> nationalitesUseCaseProvider,
      Provider<GetCitiesUseCase> citiesUseCaseProvider,
      Provider<GetDistrictUseCase> districtUseCaseProvider,
      Provider<NotificationListUseCase> notificationListUseCaseProvider,
      Provider<UnreadNotificationCountUseCase> unreadNotificationCountUseCaseProvider,
      Provider<NotificationAsReadUseCase> notificationAsReadUseCaseProvider,
      Provider<GenerateTokenGuestUserUseCase> generateTokenForGuestUserProvider,
      Provider<GetTeleMeetingsUseCase> getTeleMeetingsUseCaseProvider,
      Provider<Application> applicationProvider) {
    // Providers are stored without null checks, so a null provider fails only later, with a
    // NullPointerException, when get calls it.
    this.activeServicesUseCaseProvider = activeServicesUseCaseProvider;
    this.myAppointmentUseCaseProvider = myAppointmentUseCaseProvider;
    this.cancelAppointmentUseCaseProvider = cancelAppointmentUseCaseProvider;
    this.adtVitalSignsUseCaseProvider = adtVitalSignsUseCaseProvider;
    this.patientRelativesUseCaseProvider = patientRelativesUseCaseProvider;
    this.patientInfoUseCaseProvider = patientInfoUseCaseProvider;
    this.nationalitesUseCaseProvider = nationalitesUseCaseProvider;
    this.citiesUseCaseProvider = citiesUseCaseProvider;
    this.districtUseCaseProvider = districtUseCaseProvider;
    this.notificationListUseCaseProvider = notificationListUseCaseProvider;
    this.unreadNotificationCountUseCaseProvider = unreadNotificationCountUseCaseProvider;
    this.notificationAsReadUseCaseProvider = notificationAsReadUseCaseProvider;
    this.generateTokenForGuestUserProvider = generateTokenForGuestUserProvider;
    this.getTeleMeetingsUseCaseProvider = getTeleMeetingsUseCaseProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Resolves all fifteen providers again on every call. Whether two MainActivityVM objects share a
   * use case therefore depends on how each provider was bound. The two callbacks pass through
   * untouched.
   */
  public MainActivityVM get(EmptyLayoutCallbacks callbacks,
      ValidationCallbacks validationCallbacks) {
    // Argument order must match newInstance exactly. Positions 1 to 14 are the use cases in field
    // order, 15 is callbacks, 16 is validationCallbacks and 17 is the resolved application.
    return newInstance(activeServicesUseCaseProvider.get(), myAppointmentUseCaseProvider.get(), cancelAppointmentUseCaseProvider.get(), adtVitalSignsUseCaseProvider.get(), patientRelativesUseCaseProvider.get(), patientInfoUseCaseProvider.get(), nationalitesUseCaseProvider.get(), citiesUseCaseProvider.get(), districtUseCaseProvider.get(), notificationListUseCaseProvider.get(), unreadNotificationCountUseCaseProvider.get(), notificationAsReadUseCaseProvider.get(), generateTokenForGuestUserProvider.get(), getTeleMeetingsUseCaseProvider.get(), callbacks, validationCallbacks, applicationProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same fifteen providers in the same order. It
   * resolves nothing, so building the factory never triggers creation of any use case.
   */
  public static MainActivityVM_Factory create(
      Provider<PatientActiveServicesUseCase> activeServicesUseCaseProvider,
      Provider<GetMyAppointmentUseCase> myAppointmentUseCaseProvider,
      Provider<AppointmentCancellationUseCase> cancelAppointmentUseCaseProvider,
      Provider<VitalSignsUseCase> adtVitalSignsUseCaseProvider,
      Provider<PatientRelativesUseCase> patientRelativesUseCaseProvider,
      Provider<PatientInfoUseCase> patientInfoUseCaseProvider,
      Provider<GetNationalitesUseCase> nationalitesUseCaseProvider,
      Provider<GetCitiesUseCase> citiesUseCaseProvider,
      Provider<GetDistrictUseCase> districtUseCaseProvider,
      Provider<NotificationListUseCase> notificationListUseCaseProvider,
      Provider<UnreadNotificationCountUseCase> unreadNotificationCountUseCaseProvider,
      Provider<NotificationAsReadUseCase> notificationAsReadUseCaseProvider,
      Provider<GenerateTokenGuestUserUseCase> generateTokenForGuestUserProvider,
      Provider<GetTeleMeetingsUseCase> getTeleMeetingsUseCaseProvider,
      Provider<Application> applicationProvider) {
    return new MainActivityVM_Factory(activeServicesUseCaseProvider, myAppointmentUseCaseProvider, cancelAppointmentUseCaseProvider, adtVitalSignsUseCaseProvider, patientRelativesUseCaseProvider, patientInfoUseCaseProvider, nationalitesUseCaseProvider, citiesUseCaseProvider, districtUseCaseProvider, notificationListUseCaseProvider, unreadNotificationCountUseCaseProvider, notificationAsReadUseCaseProvider, generateTokenForGuestUserProvider, getTeleMeetingsUseCaseProvider, applicationProvider);
  }

  /**
   * Takes resolved values instead of providers, so a caller that bypasses get must supply every
   * use case itself. The two callbacks sit between the fourteen use cases and the application,
   * unlike the provider list in create, which has no callback slots.
   */
  public static MainActivityVM newInstance(PatientActiveServicesUseCase activeServicesUseCase,
      GetMyAppointmentUseCase myAppointmentUseCase, AppointmentCancellationUseCase cancelAppointmentUseCase, VitalSignsUseCase adtVitalSignsUseCase,
      PatientRelativesUseCase patientRelativesUseCase, PatientInfoUseCase patientInfoUseCase, GetNationalitesUseCase nationalitesUseCase,
      GetCitiesUseCase citiesUseCase, GetDistrictUseCase districtUseCase, NotificationListUseCase notificationListUseCase,
      UnreadNotificationCountUseCase unreadNotificationCountUseCase, NotificationAsReadUseCase notificationAsReadUseCase,
      GenerateTokenGuestUserUseCase generateTokenForGuestUser, GetTeleMeetingsUseCase getTeleMeetingsUseCase,
      EmptyLayoutCallbacks callbacks, ValidationCallbacks validationCallbacks,
      Application application) {
    // Forwards all seventeen values to MainActivityVM in the order received, adding no checks or
    // defaults, so a null argument reaches the view model unchanged.
    return new MainActivityVM(activeServicesUseCase, myAppointmentUseCase, cancelAppointmentUseCase, adtVitalSignsUseCase, patientRelativesUseCase, patientInfoUseCase, nationalitesUseCase, citiesUseCase, districtUseCase, notificationListUseCase, unreadNotificationCountUseCase, notificationAsReadUseCase, generateTokenForGuestUser, getTeleMeetingsUseCase, callbacks, validationCallbacks, application);
  }
}
