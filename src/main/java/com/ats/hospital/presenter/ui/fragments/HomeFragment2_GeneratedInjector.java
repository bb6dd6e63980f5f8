/*
 * Declares one method through which a HomeFragment2 instance receives its injected dependencies.
 */
package com.ats.hospital.presenter.ui.fragments;

public interface HomeFragment2_GeneratedInjector {
  void injectHomeFragment2(HomeFragment2 homeFragment2);
}
