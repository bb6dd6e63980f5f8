/*
 * Declares the single method that injects dependencies into an InsertPatientNewFileFragment.
 */
package com.ats.hospital.presenter.ui.fragments.patient;

public interface InsertPatientNewFileFragment_GeneratedInjector {
  void injectInsertPatientNewFileFragment(
      InsertPatientNewFileFragment insertPatientNewFileFragment);
}
