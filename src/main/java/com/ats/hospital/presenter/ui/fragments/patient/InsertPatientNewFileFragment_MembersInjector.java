/*
 * Injects a PatientUserVM.Factory into an InsertPatientNewFileFragment. The factory is taken from
 * the provider held since construction and written to the fragment field through the static
 * setter.
 */
package com.ats.hospital.presenter.ui.fragments.patient;

import com.ats.hospital.presenter.viewmodels.PatientUserVM;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InsertPatientNewFileFragment_MembersInjector implements MembersInjector<InsertPatientNewFileFragment> {
  private final Provider<PatientUserVM.Factory> viewModelAssistedFactoryProvider;

  public InsertPatientNewFileFragment_MembersInjector(
      Provider<PatientUserVM.Factory> viewModelAssistedFactoryProvider) {
    this.viewModelAssistedFactoryProvider = viewModelAssistedFactoryProvider;
  }

  public static MembersInjector<InsertPatientNewFileFragment> create(
      Provider<PatientUserVM.Factory> viewModelAssistedFactoryProvider) {
    return new InsertPatientNewFileFragment_MembersInjector(viewModelAssistedFactoryProvider);
  }

  @Override
  public void injectMembers(InsertPatientNewFileFragment instance) {
    // Calling injectMembers again fetches from the provider once more and overwrites the field's
    // earlier value.
    injectViewModelAssistedFactory(instance, viewModelAssistedFactoryProvider.get());
  }

  public static void injectViewModelAssistedFactory(InsertPatientNewFileFragment instance,
      PatientUserVM.Factory viewModelAssistedFactory) {
    // The fragment field must be visible in this package, since this class assigns it from outside
    // the fragment.
    instance.viewModelAssistedFactory = viewModelAssistedFactory;
  }
}
