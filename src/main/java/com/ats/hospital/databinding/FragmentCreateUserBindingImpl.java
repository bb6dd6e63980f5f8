/*
 * Concrete binding for fragment_create_user that maps 15 view slots, attaches two included layouts
 * as child bindings and routes btnSave clicks to PatientUserVM.onCreateMobUserClicked. Pending
 * work is kept in the mDirtyFlags bitmask: child changes set 0x1 or 0x2, setViewModel sets 0x4 and
 * invalidateAll sets 0x8. executeBindings takes and clears the mask under the lock, rebuilds the
 * click listener only when 0x4 or 0x8 is set, and then flushes both children. Lifecycle owner and
 * invalidation are passed on to both children.
 */
package com.ats.hospital.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ats.hospital.R;

public class FragmentCreateUserBindingImpl extends FragmentCreateUserBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The count 15 equals the size of the bindings array. Index 0 (the root) includes
    // layout_loading in slot 2 and layout_success_tick in slot 3, which matches the casts of
    // bindings[2] and bindings[3] in the constructor.
    sIncludes = new ViewDataBinding.IncludedLayouts(15);
    sIncludes.setIncludes(0, 
            new String[]{"layout_loading", "layout_success_tick"},
            new int[]{2, 3},
            new int[]{R.layout.layout_loading,
                R.layout.layout_success_tick});
    // Maps view ids to slots 4–14. Slots 0–3 are absent: 0 is the root, 1 is btnSave, and 2 and 3
    // are the includes.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.lyt_content, 4);
    sViewsWithIds.put(R.id.icon_user, 5);
    sViewsWithIds.put(R.id.edt_user, 6);
    sViewsWithIds.put(R.id.icon_email, 7);
    sViewsWithIds.put(R.id.edt_email, 8);
    sViewsWithIds.put(R.id.icon, 9);
    sViewsWithIds.put(R.id.edt_password, 10);
    sViewsWithIds.put(R.id.iv_eye, 11);
    sViewsWithIds.put(R.id.icon1, 12);
    sViewsWithIds.put(R.id.edt_conf_password, 13);
    sViewsWithIds.put(R.id.iv_conf_eye, 14);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;
  // listeners
  private OnClickListenerImpl mViewModelOnCreateMobUserClickedAndroidViewViewOnClickListener;

  public FragmentCreateUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the inflated tree and fills a 15-element array indexed by the slot numbers
    // declared above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private FragmentCreateUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must agree with the slot maps, for example bindings[1] is btnSave and bindings[13]
    // is edtConfPassword. The 2 here is the count of nested bindings watched through
    // onFieldChange.
    super(bindingComponent, root, 2
      , (com.google.android.material.button.MaterialButton) bindings[1]
      , (android.widget.EditText) bindings[13]
      , (android.widget.EditText) bindings[8]
      , (android.widget.EditText) bindings[10]
      , (android.widget.EditText) bindings[6]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
      , (com.ats.hospital.presenter.ui.custom.CheckableImageView) bindings[14]
      , (com.ats.hospital.presenter.ui.custom.CheckableImageView) bindings[11]
      , (android.widget.LinearLayout) bindings[4]
      , (com.ats.hospital.databinding.LayoutLoadingBinding) bindings[2]
      , (com.ats.hospital.databinding.LayoutSuccessTickBinding) bindings[3]
      );
    this.btnSave.setTag(null);
    // Registering the children ties them to this binding, so they are observed and their bindings
    // run from executeBindings.
    setContainedBinding(this.lytLoading);
    setContainedBinding(this.lytSuccess);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root view so it can later be found from that view.
    setRootTag(root);
    // Marks everything dirty and schedules the first pass, so the listener is applied before the
    // first frame.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, dropping any other bits. That is harmless because 0x8 & 0xc =
        // 0x8, so executeBindings still reapplies the listener.
        mDirtyFlags = 0x8L;
    }
    // The children keep their own dirty flags, so each must be invalidated separately.
    lytLoading.invalidateAll();
    lytSuccess.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Own flags are checked first and the children only after, so any one of the three pending
        // is enough to return true.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (lytLoading.hasPendingBindings()) {
        return true;
    }
    if (lytSuccess.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 15 is accepted, the same id that setViewModel notifies; any other id
    // returns false without side effects.
    if (15 == variableId) {
      setViewModel((com.ats.hospital.presenter.viewmodels.PatientUserVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable com.ats.hospital.presenter.viewmodels.PatientUserVM ViewModel) {
    // The field is written before the flag is raised, so the next executeBindings reads the new
    // model.
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(15);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    lytLoading.setLifecycleOwner(lifecycleOwner);
    lytSuccess.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is lytLoading and slot 1 is lytSuccess, the same order as bits 0x1 and 0x2 in the
    // flag mapping.
    switch (localFieldId) {
      case 0 :
        return onChangeLytLoading((com.ats.hospital.databinding.LayoutLoadingBinding) object, fieldId);
      case 1 :
        return onChangeLytSuccess((com.ats.hospital.databinding.LayoutSuccessTickBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeLytLoading(com.ats.hospital.databinding.LayoutLoadingBinding LytLoading, int fieldId) {
    // Only fieldId 0 marks this binding dirty. Other ids return false and leave the flags
    // unchanged.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeLytSuccess(com.ats.hospital.databinding.LayoutSuccessTickBinding LytSuccess, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are read and cleared in one locked step, so a setter that runs during binding
      // raises fresh bits for the next pass instead of losing them.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.ats.hospital.presenter.viewmodels.PatientUserVM viewModel = mViewModel;
    android.view.View.OnClickListener viewModelOnCreateMobUserClickedAndroidViewViewOnClickListener = null;
    // 0xc is 0x4 | 0x8. For example, after setViewModel the value 0x4 & 0xc is nonzero and the
    // listener is rebuilt, while a lytLoading change alone gives 0x1 & 0xc = 0 and the step is
    // skipped.
    if ((dirtyFlags & 0xcL) != 0) {



            // With a null model the local stays null, so the setOnClickListener call below clears
            // the button's listener.
            if (viewModel != null) {
                // read viewModel::onCreateMobUserClicked
                viewModelOnCreateMobUserClickedAndroidViewViewOnClickListener = (((mViewModelOnCreateMobUserClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnCreateMobUserClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnCreateMobUserClickedAndroidViewViewOnClickListener).setValue(viewModel));
            }
    }
    if ((dirtyFlags & 0xcL) != 0) {

        this.btnSave.setOnClickListener(viewModelOnCreateMobUserClickedAndroidViewViewOnClickListener);
    }
    // Both children are flushed on every pass whatever the parent's bits, because they track their
    // own dirty state.
    executeBindingsOn(lytLoading);
    executeBindingsOn(lytSuccess);
  }
  // callback impls
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
    private com.ats.hospital.presenter.viewmodels.PatientUserVM value;
    /**
     * Returns null for a null model, so a caller that uses the result would install no listener
     * instead of one that points at nothing.
     */
    public OnClickListenerImpl setValue(com.ats.hospital.presenter.viewmodels.PatientUserVM value) {
        this.value = value;
        return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
        // Passes the clicked view through to the view model; value is always non-null here because
        // executeBindings only calls setValue with a non-null model.
        this.value.onCreateMobUserClicked(arg0); 
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): lytLoading
      flag 1 (0x2L): lytSuccess
      flag 2 (0x4L): viewModel
      flag 3 (0x8L): null
  flag mapping end*/
}
