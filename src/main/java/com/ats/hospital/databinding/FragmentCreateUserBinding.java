/*
 * Abstract binding for the fragment_create_user layout. It holds non-null references to the form's
 * views (edtUser, edtEmail, edtPassword, edtConfPassword, their icons, the ivEye and ivConfEye
 * toggles, btnSave) and to two nested bindings for the loading and success-tick includes, plus one
 * bindable PatientUserVM. Every static factory ends in ViewDataBinding.inflateInternal or bind
 * with R.layout.fragment_create_user, using the default DataBindingComponent unless one is passed.
 * setViewModel is left abstract; FragmentCreateUserBindingImpl stores the model in mViewModel,
 * which is what getViewModel returns.
 */
package com.ats.hospital.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ats.hospital.R;
import com.ats.hospital.presenter.ui.custom.CheckableImageView;
import com.ats.hospital.presenter.viewmodels.PatientUserVM;
import com.google.android.material.button.MaterialButton;

public abstract class FragmentCreateUserBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final EditText edtConfPassword;

  @NonNull
  public final EditText edtEmail;

  @NonNull
  public final EditText edtPassword;

  @NonNull
  public final EditText edtUser;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView icon;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView icon1;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView iconEmail;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView iconUser;

  @NonNull
  public final CheckableImageView ivConfEye;

  @NonNull
  public final CheckableImageView ivEye;

  @NonNull
  public final LinearLayout lytContent;

  /**
   * A nested binding object rather than a plain View; its own views are reached through its
   * fields. The implementation registers it as a contained binding so it rebinds and follows the
   * lifecycle owner together with this one.
   */
  @NonNull
  public final LayoutLoadingBinding lytLoading;

  @NonNull
  public final LayoutSuccessTickBinding lytSuccess;

  /**
   * Backing field for the bindable view model. It is protected so the implementation's setter can
   * write it, and it stays null until setViewModel is called.
   */
  @Bindable
  protected PatientUserVM mViewModel;

  protected FragmentCreateUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnSave, EditText edtConfPassword, EditText edtEmail, EditText edtPassword,
      EditText edtUser, androidx.appcompat.widget.AppCompatImageView icon,
      androidx.appcompat.widget.AppCompatImageView icon1,
      androidx.appcompat.widget.AppCompatImageView iconEmail,
      androidx.appcompat.widget.AppCompatImageView iconUser, CheckableImageView ivConfEye,
      CheckableImageView ivEye, LinearLayout lytContent, LayoutLoadingBinding lytLoading,
      LayoutSuccessTickBinding lytSuccess) {
    // _localFieldCount sizes the observer slots the base class keeps for watched objects; the
    // implementation passes 2, one per nested binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.edtConfPassword = edtConfPassword;
    this.edtEmail = edtEmail;
    this.edtPassword = edtPassword;
    this.edtUser = edtUser;
    this.icon = icon;
    this.icon1 = icon1;
    this.iconEmail = iconEmail;
    this.iconUser = iconUser;
    this.ivConfEye = ivConfEye;
    this.ivEye = ivEye;
    this.lytContent = lytContent;
    this.lytLoading = lytLoading;
    this.lytSuccess = lytSuccess;
  }

  /**
   * Implementations must schedule a rebind so that the save button's click handling follows the
   * new model; a null model is accepted.
   */
  public abstract void setViewModel(@Nullable PatientUserVM viewModel);

  @Nullable
  public PatientUserVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentCreateUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Convenience overload that supplies DataBindingUtil's default component to the four-argument
    // form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static FragmentCreateUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the
    // returned root view itself.
    return ViewDataBinding.<FragmentCreateUserBinding>inflateInternal(inflater, R.layout.fragment_create_user, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCreateUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static FragmentCreateUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated tree is never attached and gets no parent
    // layout parameters.
    return ViewDataBinding.<FragmentCreateUserBinding>inflateInternal(inflater, R.layout.fragment_create_user, null, false, component);
  }

  @NonNull
  public static FragmentCreateUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static FragmentCreateUserBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view tree that is already inflated; the cast assumes that view was inflated from
    // fragment_create_user.
    return (FragmentCreateUserBinding)bind(component, view, R.layout.fragment_create_user);
  }
}
