/*
 * Fills the viewModelAssistedFactory field of a TeleApptHome with a MainActivityVM.Factory
 * obtained from a Dagger Provider. injectMembers asks the provider for a factory on each call and
 * hands it to the static setter, which can also be called on its own when a factory is already at
 * hand.
 */
package com.ats.hospital.presenter.ui.fragments.teleAppt;

import com.ats.hospital.presenter.viewmodels.MainActivityVM;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TeleApptHome_MembersInjector implements MembersInjector<TeleApptHome> {
  private final Provider<MainActivityVM.Factory> viewModelAssistedFactoryProvider;

  public TeleApptHome_MembersInjector(
      Provider<MainActivityVM.Factory> viewModelAssistedFactoryProvider) {
    this.viewModelAssistedFactoryProvider = viewModelAssistedFactoryProvider;
  }

  public static MembersInjector<TeleApptHome> create(
      Provider<MainActivityVM.Factory> viewModelAssistedFactoryProvider) {
    return new TeleApptHome_MembersInjector(viewModelAssistedFactoryProvider);
  }

  @Override
  public void injectMembers(TeleApptHome instance) {
    injectViewModelAssistedFactory(instance, viewModelAssistedFactoryProvider.get());
  }

  public static void injectViewModelAssistedFactory(TeleApptHome instance,
      MainActivityVM.Factory viewModelAssistedFactory) {
    // The field is assigned directly from outside TeleApptHome, so it must stay visible within
    // this package.
    instance.viewModelAssistedFactory = viewModelAssistedFactory;
  }
}
