/*
 * Supplies a HomeFragment2 with its MainActivityVM.Factory through Dagger's MembersInjector
 * contract. The provider is held from construction, and each injectMembers call fetches a factory
 * from it and writes it straight into the fragment's field.
 */
package com.ats.hospital.presenter.ui.fragments;

import com.ats.hospital.presenter.viewmodels.MainActivityVM;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragment2_MembersInjector implements MembersInjector<HomeFragment2> {
  private final Provider<MainActivityVM.Factory> viewModelAssistedFactoryProvider;

  public HomeFragment2_MembersInjector(
      Provider<MainActivityVM.Factory> viewModelAssistedFactoryProvider) {
    this.viewModelAssistedFactoryProvider = viewModelAssistedFactoryProvider;
  }

  public static MembersInjector<HomeFragment2> create(
      Provider<MainActivityVM.Factory> viewModelAssistedFactoryProvider) {
    return new HomeFragment2_MembersInjector(viewModelAssistedFactoryProvider);
  }

  @Override
  public void injectMembers(HomeFragment2 instance) {
    // The provider is read only here, so a null provider passed to the constructor surfaces as a
    // NullPointerException at injection, not at creation.
    injectViewModelAssistedFactory(instance, viewModelAssistedFactoryProvider.get());
  }

  public static void injectViewModelAssistedFactory(HomeFragment2 instance,
      MainActivityVM.Factory viewModelAssistedFactory) {
    instance.viewModelAssistedFactory = viewModelAssistedFactory;
  }
}
