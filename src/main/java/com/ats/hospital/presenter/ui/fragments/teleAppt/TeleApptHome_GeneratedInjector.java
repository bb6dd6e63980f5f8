/*
 * Declares the method that receives a TeleApptHome and fills in its injected members.
 */
package com.ats.hospital.presenter.ui.fragments.teleAppt;

public interface TeleApptHome_GeneratedInjector {
  void injectTeleApptHome(TeleApptHome teleApptHome);
}
