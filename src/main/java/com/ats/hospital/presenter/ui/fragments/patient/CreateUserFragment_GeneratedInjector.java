/*
 * Declares one method through which a CreateUserFragment receives its injected dependencies.
 */
package com.ats.hospital.presenter.ui.fragments.patient;

public interface CreateUserFragment_GeneratedInjector {
  void injectCreateUserFragment(CreateUserFragment createUserFragment);
}
