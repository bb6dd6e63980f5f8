/*
 * Gives typed access to the views of the fragment_insert_patient_new_file layout. These are a
 * MaterialButton, a CheckBox, two EditText fields, several image views including two
 * CheckableImageView, a content LinearLayout and an upload text view. Two nested bindings cover
 * included layouts. A PatientUserVM is carried as the bindable variable, and a subclass must store
 * it through setViewModel so that getViewModel can return it. Instances come from the inflate
 * overloads or from bind, and each overload without a component argument uses the default
 * component.
 */
package com.ats.hospital.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ats.hospital.R;
import com.ats.hospital.presenter.ui.custom.CheckableImageView;
import com.ats.hospital.presenter.viewmodels.PatientUserVM;
import com.google.android.material.button.MaterialButton;

public abstract class FragmentInsertPatientNewFileBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnLogin;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final EditText edtConfPassword;

  @NonNull
  public final EditText edtPassword;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatImageView icon1;

  @NonNull
  public final CheckableImageView ivConfEye;

  @NonNull
  public final ImageView ivDocument;

  @NonNull
  public final CheckableImageView ivEye;

  @NonNull
  public final LinearLayout lytContent;

  /**
   * These two fields hold bindings for included layouts, so their views are reached through these
   * objects rather than as fields here.
   */
  @NonNull
  public final LayoutLoadingBinding lytLoading;

  @NonNull
  public final LayoutSuccessTickBinding lytSuccess;

  @NonNull
  public final AppCompatTextView tvUploadDocument;

  /**
   * Holds null until a subclass assigns it, and getViewModel returns it as it is.
   */
  @Bindable
  protected PatientUserVM mViewModel;

  protected FragmentInsertPatientNewFileBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btnLogin, CheckBox checkBox, EditText edtConfPassword,
      EditText edtPassword, AppCompatImageView icon, AppCompatImageView icon1,
      CheckableImageView ivConfEye, ImageView ivDocument, CheckableImageView ivEye,
      LinearLayout lytContent, LayoutLoadingBinding lytLoading, LayoutSuccessTickBinding lytSuccess,
      AppCompatTextView tvUploadDocument) {
    // _localFieldCount goes to ViewDataBinding, which uses it to size its tracking of observed
    // fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.checkBox = checkBox;
    this.edtConfPassword = edtConfPassword;
    this.edtPassword = edtPassword;
    this.icon = icon;
    this.icon1 = icon1;
    this.ivConfEye = ivConfEye;
    this.ivDocument = ivDocument;
    this.ivEye = ivEye;
    this.lytContent = lytContent;
    this.lytLoading = lytLoading;
    this.lytSuccess = lytSuccess;
    this.tvUploadDocument = tvUploadDocument;
  }

  /**
   * Subclasses must store the value in mViewModel for getViewModel to see it, and the parameter
   * may be null.
   */
  public abstract void setViewModel(@Nullable PatientUserVM viewModel);

  @Nullable
  public PatientUserVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentInsertPatientNewFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentInsertPatientNewFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_insert_patient_new_file and returns the binding created
    // for that view.
    return ViewDataBinding.<FragmentInsertPatientNewFileBinding>inflateInternal(inflater, R.layout.fragment_insert_patient_new_file, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentInsertPatientNewFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentInsertPatientNewFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the returned root detached for the caller to add.
    return ViewDataBinding.<FragmentInsertPatientNewFileBinding>inflateInternal(inflater, R.layout.fragment_insert_patient_new_file, null, false, component);
  }

  public static FragmentInsertPatientNewFileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentInsertPatientNewFileBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from this layout, and the layout id picks the binding
    // class.
    return (FragmentInsertPatientNewFileBinding)bind(component, view, R.layout.fragment_insert_patient_new_file);
  }
}
