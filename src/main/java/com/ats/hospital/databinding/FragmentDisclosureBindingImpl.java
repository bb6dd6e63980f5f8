/*
 * Concrete binding for fragment_disclosure that maps 11 view slots and attaches four included
 * layouts (loading, empty, no-internet and server-error) as child bindings. Its only value binding
 * passes the CheckinVM to noInternet and serverError through their setEmptyLayout setters; no view
 * in this layout gets a listener or value from it directly. Bits 0x1–0x8 record child changes,
 * 0x10 a new view model and 0x20 a full invalidation. executeBindings pushes the model only when
 * 0x10 or 0x20 is set and always flushes all four children.
 */
package com.ats.hospital.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ats.hospital.R;

public class FragmentDisclosureBindingImpl extends FragmentDisclosureBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Eleven slots in total. The root, at index 0, includes the four layouts in slots 1–4, in the
    // same order as the name and layout arrays.
    sIncludes = new ViewDataBinding.IncludedLayouts(11);
    sIncludes.setIncludes(0, 
            new String[]{"layout_loading", "layout_empty_general", "layout_no_internet_connection", "layout_server_error"},
            new int[]{1, 2, 3, 4},
            new int[]{R.layout.layout_loading,
                R.layout.layout_empty_general,
                R.layout.layout_no_internet_connection,
                R.layout.layout_server_error});
    // The remaining slots, 5–10, are plain views found by id, with btnNext in slot 10.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.lyt_content, 5);
    sViewsWithIds.put(R.id.card, 6);
    sViewsWithIds.put(R.id.tv_info, 7);
    sViewsWithIds.put(R.id.checkbox, 8);
    sViewsWithIds.put(R.id.tv_text, 9);
    sViewsWithIds.put(R.id.btn_next, 10);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public FragmentDisclosureBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private FragmentDisclosureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Constructor arguments follow the superclass order, not slot order, so for example lytEmpty
    // is bindings[2] and lytLoading is bindings[1]. The 4 is the number of child bindings watched.
    super(bindingComponent, root, 4
      , (com.google.android.material.button.MaterialButton) bindings[10]
      , (com.google.android.material.card.MaterialCardView) bindings[6]
      , (android.widget.CheckBox) bindings[8]
      , (android.widget.LinearLayout) bindings[5]
      , (com.ats.hospital.databinding.LayoutEmptyGeneralBinding) bindings[2]
      , (com.ats.hospital.databinding.LayoutLoadingBinding) bindings[1]
      , (com.ats.hospital.databinding.LayoutNoInternetConnectionBinding) bindings[3]
      , (com.ats.hospital.databinding.LayoutServerErrorBinding) bindings[4]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
      , (android.widget.TextView) bindings[9]
      );
    setContainedBinding(this.lytEmpty);
    setContainedBinding(this.lytLoading);
    // The root is taken from slot 0 and its tag cleared; it is kept only as a field of this class.
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setContainedBinding(this.noInternet);
    setContainedBinding(this.serverError);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x20 lies inside the 0x30 mask tested in executeBindings, so a full invalidation always
        // re-pushes the model into both children.
        mDirtyFlags = 0x20L;
    }
    // Every child is invalidated too, because each keeps its own flags apart from this binding's
    // mask.
    lytLoading.invalidateAll();
    lytEmpty.invalidateAll();
    noInternet.invalidateAll();
    serverError.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (lytLoading.hasPendingBindings()) {
        return true;
    }
    if (lytEmpty.hasPendingBindings()) {
        return true;
    }
    if (noInternet.hasPendingBindings()) {
        return true;
    }
    if (serverError.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 15 is handled, the same id that setViewModel notifies; other ids return
    // false.
    if (15 == variableId) {
      setViewModel((com.ats.hospital.presenter.viewmodels.CheckinVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable com.ats.hospital.presenter.viewmodels.CheckinVM ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x10 records the model change. The field was assigned first so that the next binding
      // pass reads the new value.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(15);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    // The owner is forwarded to all four children so that their own bindings get the same owner as
    // this one.
    super.setLifecycleOwner(lifecycleOwner);
    lytLoading.setLifecycleOwner(lifecycleOwner);
    lytEmpty.setLifecycleOwner(lifecycleOwner);
    noInternet.setLifecycleOwner(lifecycleOwner);
    serverError.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field order differs from slot order: 0 is noInternet, 1 lytEmpty, 2 lytLoading and
    // 3 serverError, matching bits 0x1, 0x2, 0x4 and 0x8.
    switch (localFieldId) {
      case 0 :
        return onChangeNoInternet((com.ats.hospital.databinding.LayoutNoInternetConnectionBinding) object, fieldId);
      case 1 :
        return onChangeLytEmpty((com.ats.hospital.databinding.LayoutEmptyGeneralBinding) object, fieldId);
      case 2 :
        return onChangeLytLoading((com.ats.hospital.databinding.LayoutLoadingBinding) object, fieldId);
      case 3 :
        return onChangeServerError((com.ats.hospital.databinding.LayoutServerErrorBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeNoInternet(com.ats.hospital.databinding.LayoutNoInternetConnectionBinding NoInternet, int fieldId) {
    // As in each handler here, only fieldId 0 raises the bit and returns true; any other id is
    // ignored.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeLytEmpty(com.ats.hospital.databinding.LayoutEmptyGeneralBinding LytEmpty, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeLytLoading(com.ats.hospital.databinding.LayoutLoadingBinding LytLoading, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeServerError(com.ats.hospital.databinding.LayoutServerErrorBinding ServerError, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and clear under the lock, so any flags raised during this pass stay set for the
      // next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.ats.hospital.presenter.viewmodels.CheckinVM viewModel = mViewModel;
    // 0x30 is 0x10 | 0x20. For example, a lytLoading change alone gives 0x4 & 0x30 = 0, so
    // setEmptyLayout is skipped but lytLoading is still flushed below.
    if ((dirtyFlags & 0x30L) != 0) {

        // The same model, null included, goes to both children, so clearing the view model also
        // clears it in both.
        this.noInternet.setEmptyLayout(viewModel);
        this.serverError.setEmptyLayout(viewModel);
    }
    // All four children run their own pending bindings on every pass, regardless of which parent
    // bits were set.
    executeBindingsOn(lytLoading);
    executeBindingsOn(lytEmpty);
    executeBindingsOn(noInternet);
    executeBindingsOn(serverError);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): noInternet
      flag 1 (0x2L): lytEmpty
      flag 2 (0x4L): lytLoading
      flag 3 (0x8L): serverError
      flag 4 (0x10L): viewModel
      flag 5 (0x20L): null
  flag mapping end*/
}
