/*
 * Concrete binding for the locate-on-map screen. Its root RelativeLayout holds two included
 * layouts, a no-internet view and a server-error view, plus eight id'd views without expressions.
 * The single variable is a HomeCareVM, which executeBindings passes to both includes as their
 * empty-layout variable. Invalidation, pending checks and the lifecycle owner are passed down to
 * both children, and executeBindingsOn applies each child's bindings in the same pass. A change
 * reported by a child sets bit 0x1 or 0x2; no branch tests those bits, but they keep
 * hasPendingBindings true until the next pass.
 */
package com.ats.hospital.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ats.hospital.BR;
import com.ats.hospital.R;

public class ActivityLocateOnMapBindingImpl extends ActivityLocateOnMapBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eleven slots. The includes under slot 0, the root, place the no-internet binding at 1
        // and the server-error binding at 2, each paired with its layout resource.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"layout_no_internet_connection", "layout_server_error"},
            new int[] {1, 2},
            new int[] {com.ats.hospital.R.layout.layout_no_internet_connection,
                com.ats.hospital.R.layout.layout_server_error});
        // Slots 3 to 10 are id'd views that only need to be found, with no expression bound to
        // them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lyt_content, 3);
        sViewsWithIds.put(R.id.iv_marker, 4);
        sViewsWithIds.put(R.id.btn_user_location, 5);
        sViewsWithIds.put(R.id.bottom, 6);
        sViewsWithIds.put(R.id.btn_confirm_location, 7);
        sViewsWithIds.put(R.id.animation_loading, 8);
        sViewsWithIds.put(R.id.animation_location_saved, 9);
        sViewsWithIds.put(R.id.tv_location_saved, 10);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityLocateOnMapBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityLocateOnMapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local-field slots. onFieldChange maps slot 0 to noInternet and slot 1 to
        // serverError.
        super(bindingComponent, root, 2
            , (com.airbnb.lottie.LottieAnimationView) bindings[8]
            , (com.airbnb.lottie.LottieAnimationView) bindings[9]
            , (android.widget.RelativeLayout) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.ats.hospital.databinding.LayoutNoInternetConnectionBinding) bindings[1]
            , (com.ats.hospital.databinding.LayoutServerErrorBinding) bindings[2]
            , (android.widget.TextView) bindings[10]
            );
        // The root is kept in its own field because it is not one of the base class constructor
        // parameters.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Linking each include as a contained binding makes its rebind requests go through this
        // parent.
        setContainedBinding(this.noInternet);
        setContainedBinding(this.serverError);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-invalidate bit. Together with the view model's 0x4 it forms the
                // 0xc mask in executeBindings.
                mDirtyFlags = 0x8L;
        }
        // The children are invalidated as well, so their own bindings also rerun in the next pass.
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
        // Pending work in either child counts too, so this returns true even when this binding's
        // own mask is zero.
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
        if (BR.viewModel == variableId) {
            setViewModel((com.ats.hospital.presenter.viewmodels.HomeCareVM) variable);
        }
        else {
            // Any id other than viewModel is rejected.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ats.hospital.presenter.viewmodels.HomeCareVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Each include receives the same lifecycle owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        noInternet.setLifecycleOwner(lifecycleOwner);
        serverError.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number picks the child. A child reporting _all sets 0x1 or 0x2 and returns
        // true; any other field id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeNoInternet((com.ats.hospital.databinding.LayoutNoInternetConnectionBinding) object, fieldId);
            case 1 :
                return onChangeServerError((com.ats.hospital.databinding.LayoutServerErrorBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNoInternet(com.ats.hospital.databinding.LayoutNoInternetConnectionBinding NoInternet, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeServerError(com.ats.hospital.databinding.LayoutServerErrorBinding ServerError, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The copy and clear happen under the lock so that a concurrent setViewModel keeps its
            // bit for the following pass.
            mDirtyFlags = 0;
        }
        com.ats.hospital.presenter.viewmodels.HomeCareVM viewModel = mViewModel;
        // 0xc is the view model (0x4) or a full invalidate (0x8). For example, setViewModel sets
        // 0x4; 0x4 & 0xc is nonzero, so both includes receive the new model, even when it is null.
        if ((dirtyFlags & 0xcL) != 0) {

            this.noInternet.setEmptyLayout(viewModel);
            this.serverError.setEmptyLayout(viewModel);
        }
        // The children run after their variable was set above, so they apply the new model in this
        // same pass.
        executeBindingsOn(noInternet);
        executeBindingsOn(serverError);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
