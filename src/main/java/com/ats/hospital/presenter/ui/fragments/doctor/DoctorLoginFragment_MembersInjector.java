/*
 * Gives a DoctorLoginFragment two view-model factories, one for DoctorUserVM and one for
 * PatientUserVM. The constructor, or create, stores both providers. injectMembers asks each
 * provider for a factory and passes it to the matching static setter, which overwrites the
 * fragment's field.
 */
package com.ats.hospital.presenter.ui.fragments.doctor;

import com.ats.hospital.presenter.viewmodels.DoctorUserVM;
import com.ats.hospital.presenter.viewmodels.PatientUserVM;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DoctorLoginFragment_MembersInjector implements MembersInjector<DoctorLoginFragment> {
  private final Provider<DoctorUserVM.Factory> viewModelAssistedFactoryProvider;

  private final Provider<PatientUserVM.Factory> pViewModelAssistedFactoryProvider;

  public DoctorLoginFragment_MembersInjector(
      Provider<DoctorUserVM.Factory> viewModelAssistedFactoryProvider,
      Provider<PatientUserVM.Factory> pViewModelAssistedFactoryProvider) {
    this.viewModelAssistedFactoryProvider = viewModelAssistedFactoryProvider;
    this.pViewModelAssistedFactoryProvider = pViewModelAssistedFactoryProvider;
  }

  public static MembersInjector<DoctorLoginFragment> create(
      Provider<DoctorUserVM.Factory> viewModelAssistedFactoryProvider,
      Provider<PatientUserVM.Factory> pViewModelAssistedFactoryProvider) {
    return new DoctorLoginFragment_MembersInjector(viewModelAssistedFactoryProvider, pViewModelAssistedFactoryProvider);
  }

  @Override
  public void injectMembers(DoctorLoginFragment instance) {
    // The doctor factory is fetched and set before the patient one. If the first get() throws, the
    // second field stays unset.
    injectViewModelAssistedFactory(instance, viewModelAssistedFactoryProvider.get());
    injectPViewModelAssistedFactory(instance, pViewModelAssistedFactoryProvider.get());
  }

  public static void injectViewModelAssistedFactory(DoctorLoginFragment instance,
      DoctorUserVM.Factory viewModelAssistedFactory) {
    instance.viewModelAssistedFactory = viewModelAssistedFactory;
  }

  public static void injectPViewModelAssistedFactory(DoctorLoginFragment instance,
      PatientUserVM.Factory pViewModelAssistedFactory) {
    // Direct assignment replaces any value already in the field, and it needs the field to be
    // visible from this package.
    instance.pViewModelAssistedFactory = pViewModelAssistedFactory;
  }
}
