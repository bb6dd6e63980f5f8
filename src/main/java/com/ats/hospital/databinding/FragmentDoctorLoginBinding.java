/*
 * Abstract binding for the fragment_doctor_login layout. It exposes the login form's views
 * (btnLogin, edtPassword, ivEye, ivFingerprint, the hospital selector and its texts), a nested
 * loading binding, and two separate bindable models, a DoctorUserVM and a PatientUserVM. Each
 * model has its own protected field, abstract setter and getter. The static inflate and bind
 * factories all resolve R.layout.fragment_doctor_login through ViewDataBinding, using the default
 * DataBindingComponent unless one is given.
 */
package com.ats.hospital.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ats.hospital.R;
import com.ats.hospital.presenter.ui.custom.CheckableImageView;
import com.ats.hospital.presenter.viewmodels.DoctorUserVM;
import com.ats.hospital.presenter.viewmodels.PatientUserVM;
import com.google.android.material.button.MaterialButton;

public abstract class FragmentDoctorLoginBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnLogin;

  @NonNull
  public final EditText edtPassword;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivArrowDownHos;

  @NonNull
  public final CheckableImageView ivEye;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivFingerprint;

  @NonNull
  public final LinearLayout l;

  @NonNull
  public final ScrollView lytContent;

  /**
   * A nested binding object for the included loading layout, not a plain View.
   */
  @NonNull
  public final LayoutLoadingBinding lytLoading;

  @NonNull
  public final RelativeLayout lytSelectHospital;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvHospitalName;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvStarHos;

  /**
   * Read by getViewModel; it is null until an implementation's setViewModel stores a value.
   */
  @Bindable
  protected DoctorUserVM mViewModel;

  /**
   * Kept apart from mViewModel; the two models are set and read through separate accessor pairs,
   * so setting one does not touch the other here.
   */
  @Bindable
  protected PatientUserVM mPViewModel;

  protected FragmentDoctorLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnLogin, EditText edtPassword,
      androidx.appcompat.widget.AppCompatImageView ivArrowDownHos, CheckableImageView ivEye,
      androidx.appcompat.widget.AppCompatImageView ivFingerprint, LinearLayout l, ScrollView lytContent,
      LayoutLoadingBinding lytLoading, RelativeLayout lytSelectHospital,
      androidx.appcompat.widget.AppCompatTextView tvHospitalName,
      androidx.appcompat.widget.AppCompatTextView tvStarHos) {
    // The local field count sizes the base class's observer slots for any nested observables.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.edtPassword = edtPassword;
    this.ivArrowDownHos = ivArrowDownHos;
    this.ivEye = ivEye;
    this.ivFingerprint = ivFingerprint;
    this.l = l;
    this.lytContent = lytContent;
    this.lytLoading = lytLoading;
    this.lytSelectHospital = lytSelectHospital;
    this.tvHospitalName = tvHospitalName;
    this.tvStarHos = tvStarHos;
  }

  /**
   * Left abstract so that the concrete binding decides how the doctor model is stored and when a
   * rebind is scheduled.
   */
  public abstract void setViewModel(@Nullable DoctorUserVM viewModel);

  @Nullable
  public DoctorUserVM getViewModel() {
    return mViewModel;
  }

  /**
   * A second, independent variable setter; it accepts null, like setViewModel.
   */
  public abstract void setPViewModel(@Nullable PatientUserVM pViewModel);

  @Nullable
  public PatientUserVM getPViewModel() {
    return mPViewModel;
  }

  @NonNull
  public static FragmentDoctorLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overload that supplies DataBindingUtil's default component to the four-argument inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static FragmentDoctorLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the returned root stays
    // detached.
    return ViewDataBinding.<FragmentDoctorLoginBinding>inflateInternal(inflater, R.layout.fragment_doctor_login, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDoctorLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static FragmentDoctorLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the root view and no parent layout
    // parameters apply.
    return ViewDataBinding.<FragmentDoctorLoginBinding>inflateInternal(inflater, R.layout.fragment_doctor_login, null, false, component);
  }

  @NonNull
  public static FragmentDoctorLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static FragmentDoctorLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated; the cast assumes it came from fragment_doctor_login.
    return (FragmentDoctorLoginBinding)bind(component, view, R.layout.fragment_doctor_login);
  }
}
