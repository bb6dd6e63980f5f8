/*
 * Gives typed access to the views of the fragment_image_slider_dialog layout, here a single
 * ImageSlider. Callers either inflate the layout or attach to a view already inflated from it with
 * bind. The overloads without a component argument pass DataBindingUtil.getDefaultComponent() to
 * the deprecated overloads that take one. Those overloads hand the layout id to ViewDataBinding,
 * which creates the concrete binding.
 */
package com.ats.hospital.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ats.hospital.R;
import com.denzcoskun.imageslider.ImageSlider;

public abstract class FragmentImageSliderDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageSlider imageSlider;

  protected FragmentImageSliderDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageSlider imageSlider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageSlider = imageSlider;
  }

  @NonNull
  public static FragmentImageSliderDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever was registered with DataBindingUtil, or null if none was.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentImageSliderDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentImageSliderDialogBinding>inflateInternal(inflater, R.layout.fragment_image_slider_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentImageSliderDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentImageSliderDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the returned root is not attached anywhere, so the caller must
    // add it to a view hierarchy.
    return ViewDataBinding.<FragmentImageSliderDialogBinding>inflateInternal(inflater, R.layout.fragment_image_slider_dialog, null, false, component);
  }

  public static FragmentImageSliderDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentImageSliderDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects which binding class is built for the view, and the cast assumes that
    // layout maps to this type.
    return (FragmentImageSliderDialogBinding)bind(component, view, R.layout.fragment_image_slider_dialog);
  }
}
