/*
 * Fills three view-model factory fields on a VerificationFragment, one each for OTPVM,
 * PatientUserVM and CheckinVM. The three providers are held from construction. injectMembers pulls
 * one factory from each provider and hands it to the matching static setter, which assigns the
 * fragment field directly. The static setters can also be called alone to place a single factory
 * without building the injector.
 */
package com.ats.hospital.presenter.ui.fragments.check_in;

import com.ats.hospital.presenter.viewmodels.CheckinVM;
import com.ats.hospital.presenter.viewmodels.OTPVM;
import com.ats.hospital.presenter.viewmodels.PatientUserVM;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VerificationFragment_MembersInjector implements MembersInjector<VerificationFragment> {
  /**
   * Each provider feeds only the fragment field of the same name without the Provider suffix.
   * Because the three element types differ, swapping constructor arguments fails to compile rather
   * than miswiring.
   */
  private final Provider<OTPVM.Factory> viewModelAssistedFactoryProvider;

  private final Provider<PatientUserVM.Factory> pViewModelAssistedFactoryProvider;

  private final Provider<CheckinVM.Factory> cViewModelAssistedFactoryProvider;

  public VerificationFragment_MembersInjector(
      Provider<OTPVM.Factory> viewModelAssistedFactoryProvider,
      Provider<PatientUserVM.Factory> pViewModelAssistedFactoryProvider,
      Provider<CheckinVM.Factory> cViewModelAssistedFactoryProvider) {
    this.viewModelAssistedFactoryProvider = viewModelAssistedFactoryProvider;
    this.pViewModelAssistedFactoryProvider = pViewModelAssistedFactoryProvider;
    this.cViewModelAssistedFactoryProvider = cViewModelAssistedFactoryProvider;
  }

  public static MembersInjector<VerificationFragment> create(
      Provider<OTPVM.Factory> viewModelAssistedFactoryProvider,
      Provider<PatientUserVM.Factory> pViewModelAssistedFactoryProvider,
      Provider<CheckinVM.Factory> cViewModelAssistedFactoryProvider) {
    return new VerificationFragment_MembersInjector(viewModelAssistedFactoryProvider, pViewModelAssistedFactoryProvider, cViewModelAssistedFactoryProvider);
  }

  @Override
  public void injectMembers(VerificationFragment instance) {
    // Each get() runs on every injection, so the fragment keeps whatever the provider binding
    // returns at that moment.
    injectViewModelAssistedFactory(instance, viewModelAssistedFactoryProvider.get());
    injectPViewModelAssistedFactory(instance, pViewModelAssistedFactoryProvider.get());
    injectCViewModelAssistedFactory(instance, cViewModelAssistedFactoryProvider.get());
  }

  public static void injectViewModelAssistedFactory(VerificationFragment instance,
      OTPVM.Factory viewModelAssistedFactory) {
    // Writes the field directly, so the fragment's field must not be private.
    instance.viewModelAssistedFactory = viewModelAssistedFactory;
  }

  public static void injectPViewModelAssistedFactory(VerificationFragment instance,
      PatientUserVM.Factory pViewModelAssistedFactory) {
    instance.pViewModelAssistedFactory = pViewModelAssistedFactory;
  }

  public static void injectCViewModelAssistedFactory(VerificationFragment instance,
      CheckinVM.Factory cViewModelAssistedFactory) {
    instance.cViewModelAssistedFactory = cViewModelAssistedFactory;
  }
}
