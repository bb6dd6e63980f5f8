/*
 * Hands a CreateUserFragment its PatientUserVM.Factory. The provider is kept from construction,
 * and each injectMembers call fetches a factory from it and writes it into the fragment.
 */
package com.ats.hospital.presenter.ui.fragments.patient;

import com.ats.hospital.presenter.viewmodels.PatientUserVM;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateUserFragment_MembersInjector implements MembersInjector<CreateUserFragment> {
  private final Provider<PatientUserVM.Factory> viewModelAssistedFactoryProvider;

  public CreateUserFragment_MembersInjector(
      Provider<PatientUserVM.Factory> viewModelAssistedFactoryProvider) {
    this.viewModelAssistedFactoryProvider = viewModelAssistedFactoryProvider;
  }

  public static MembersInjector<CreateUserFragment> create(
      Provider<PatientUserVM.Factory> viewModelAssistedFactoryProvider) {
    // create only wraps the constructor, giving callers a result typed as MembersInjector.
    return new CreateUserFragment_MembersInjector(viewModelAssistedFactoryProvider);
  }

  @Override
  public void injectMembers(CreateUserFragment instance) {
    injectViewModelAssistedFactory(instance, viewModelAssistedFactoryProvider.get());
  }

  public static void injectViewModelAssistedFactory(CreateUserFragment instance,
      PatientUserVM.Factory viewModelAssistedFactory) {
    // There is no null check here, so a null factory is stored as is.
    instance.viewModelAssistedFactory = viewModelAssistedFactory;
  }
}
