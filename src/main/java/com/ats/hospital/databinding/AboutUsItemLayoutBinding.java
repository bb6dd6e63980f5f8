/*
 * Abstract binding for the about-us item layout. It keeps final references to six views of that
 * layout and the bindable variables: a view model, the item, and four views handed in as
 * variables. Static inflate and bind factories all resolve to R.layout.about_us_item_layout.
 * Subclasses implement the setters, and the getters only read back what was last stored, so each
 * variable stays null until its setter runs.
 */
package com.ats.hospital.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ats.hospital.R;
import com.ats.hospital.domain.model.general.AboutUsResponse;
import com.ats.hospital.presenter.viewmodels.GeneralVM;
import com.google.android.material.card.MaterialCardView;

public abstract class AboutUsItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView aboutusMainCard;

  @NonNull
  public final ScrollView contentScrollBar;

  @NonNull
  public final AppCompatTextView contentTxt;

  @NonNull
  public final AppCompatImageButton expandCollapseBtn;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final AppCompatTextView titleTxt;

  /**
   * The m-prefixed fields back the getters below and are written only through the abstract
   * setters. A subclass can therefore attach its change tracking to each write.
   */
  @Bindable
  protected GeneralVM mViewModel;

  @Bindable
  protected AboutUsResponse.AboutUsResult mAboutUsItem;

  @Bindable
  protected AppCompatTextView mContentTxtView;

  @Bindable
  protected MaterialCardView mMainCard;

  @Bindable
  protected ScrollView mScrollBar;

  @Bindable
  protected RecyclerView mList;

  /**
   * Receives the views that the subclass has already located and stores them in the final fields.
   * _localFieldCount goes to the base class as the number of observable local-field slots the
   * subclass uses.
   */
  protected AboutUsItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView aboutusMainCard, ScrollView contentScrollBar, AppCompatTextView contentTxt,
      AppCompatImageButton expandCollapseBtn, FrameLayout frameLayout,
      AppCompatTextView titleTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutusMainCard = aboutusMainCard;
    this.contentScrollBar = contentScrollBar;
    this.contentTxt = contentTxt;
    this.expandCollapseBtn = expandCollapseBtn;
    this.frameLayout = frameLayout;
    this.titleTxt = titleTxt;
  }

  /**
   * The getter returns whatever was last passed to this setter, or null if the setter has not been
   * called.
   */
  public abstract void setViewModel(@Nullable GeneralVM viewModel);

  @Nullable
  public GeneralVM getViewModel() {
    return mViewModel;
  }

  public abstract void setAboutUsItem(@Nullable AboutUsResponse.AboutUsResult aboutUsItem);

  @Nullable
  public AboutUsResponse.AboutUsResult getAboutUsItem() {
    return mAboutUsItem;
  }

  public abstract void setContentTxtView(@Nullable AppCompatTextView contentTxtView);

  @Nullable
  public AppCompatTextView getContentTxtView() {
    return mContentTxtView;
  }

  public abstract void setMainCard(@Nullable MaterialCardView mainCard);

  @Nullable
  public MaterialCardView getMainCard() {
    return mMainCard;
  }

  public abstract void setScrollBar(@Nullable ScrollView scrollBar);

  @Nullable
  public ScrollView getScrollBar() {
    return mScrollBar;
  }

  public abstract void setList(@Nullable RecyclerView list);

  @Nullable
  public RecyclerView getList() {
    return mList;
  }

  /**
   * Uses the default binding component. With attachToRoot true, the inflated view is added to root
   * instead of only taking its layout params from it.
   */
  @NonNull
  public static AboutUsItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The deprecated overloads take an explicit component. Every inflate path ends in
   * inflateInternal with the same layout id, so a switch to another layout resource only needs
   * that id changed here and in bind.
   */
  @NonNull
  @Deprecated
  public static AboutUsItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AboutUsItemLayoutBinding>inflateInternal(inflater, R.layout.about_us_item_layout, root, attachToRoot, component);
  }

  /**
   * With no parent, inflation passes a null root and attachToRoot false, so no parent layout
   * params are applied to the root card.
   */
  @NonNull
  public static AboutUsItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AboutUsItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AboutUsItemLayoutBinding>inflateInternal(inflater, R.layout.about_us_item_layout, null, false, component);
  }

  /**
   * Wraps a view that is already inflated. The cast in the two-argument form relies on the view
   * coming from about_us_item_layout, the id handed to the base bind call.
   */
  @NonNull
  public static AboutUsItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AboutUsItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (AboutUsItemLayoutBinding)bind(component, view, R.layout.about_us_item_layout);
  }
}
