/*
 * Concrete binding for the main activity layout. A DrawerLayout root holds app-bar, loading,
 * no-internet and server-error includes, plus a NavigationView that itself includes the navigation
 * login layout. The five child bindings are tracked as local fields, and a change in any of them
 * sets that child's own bit. The MainActivityVM variable is passed only to the no-internet and
 * server-error children. Invalidation, pending checks, the lifecycle owner and execution are all
 * passed down to all five children.
 */
package com.ats.hospital.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ats.hospital.BR;

public class ActivityMainBindingImpl extends ActivityMainBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots: 0 is the drawer root, 1 the navigation view, 2 to 5 the four includes
        // directly under the root, and 6 the include inside the navigation view.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"app_bar_main", "layout_loading", "layout_no_internet_connection", "layout_server_error"},
            new int[] {2, 3, 4, 5},
            new int[] {com.ats.hospital.R.layout.app_bar_main,
                com.ats.hospital.R.layout.layout_loading,
                com.ats.hospital.R.layout.layout_no_internet_connection,
                com.ats.hospital.R.layout.layout_server_error});
        // setIncludes is keyed by the parent's slot, so index 1 places
        // layout_navigation_view_login inside the navigation view.
        sIncludes.setIncludes(1, 
            new String[] {"layout_navigation_view_login"},
            new int[] {6},
            new int[] {com.ats.hospital.R.layout.layout_navigation_view_login});
        // No id-only views exist here, since every mapped view is either bound or an include.
        sViewsWithIds = null;
    }

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 7 is the highest slot, 6, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local-field slots. onFieldChange maps 0 to noInternet, 1 to appBarMain, 2 to
        // lytNavView, 3 to lytLoading and 4 to serverError, with bits 0x1, 0x2, 0x4, 0x8 and 0x10
        // respectively.
        super(bindingComponent, root, 5
            , (com.ats.hospital.databinding.AppBarMainBinding) bindings[2]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (com.ats.hospital.databinding.LayoutLoadingBinding) bindings[3]
            , (com.ats.hospital.databinding.LayoutNavigationViewLoginBinding) bindings[6]
            , (com.google.android.material.navigation.NavigationView) bindings[1]
            , (com.ats.hospital.databinding.LayoutNoInternetConnectionBinding) bindings[4]
            , (com.ats.hospital.databinding.LayoutServerErrorBinding) bindings[5]
            );
        // Each include is linked as a contained child, and the two plain bound views, drawer and
        // navigation view, have their tags cleared.
        setContainedBinding(this.appBarMain);
        this.drawerLayout.setTag(null);
        setContainedBinding(this.lytLoading);
        setContainedBinding(this.lytNavView);
        this.navView.setTag(null);
        setContainedBinding(this.noInternet);
        setContainedBinding(this.serverError);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the full-invalidate bit. The view model uses 0x20, and the 0x60 mask in
                // executeBindings covers both.
                mDirtyFlags = 0x40L;
        }
        // All five children are invalidated, so a full refresh here also reaches every nested
        // layout.
        appBarMain.invalidateAll();
        lytLoading.invalidateAll();
        noInternet.invalidateAll();
        serverError.invalidateAll();
        lytNavView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The children are checked in turn, and the first one with pending work ends the check.
        if (appBarMain.hasPendingBindings()) {
            return true;
        }
        if (lytLoading.hasPendingBindings()) {
            return true;
        }
        if (noInternet.hasPendingBindings()) {
            return true;
        }
        if (serverError.hasPendingBindings()) {
            return true;
        }
        if (lytNavView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only viewModel is accepted; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((com.ats.hospital.presenter.viewmodels.MainActivityVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ats.hospital.presenter.viewmodels.MainActivityVM ViewModel) {
        // Besides storing the model, this sets 0x20 so the next executeBindings passes the model
        // down.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Each of the five includes receives the same lifecycle owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        appBarMain.setLifecycleOwner(lifecycleOwner);
        lytLoading.setLifecycleOwner(lifecycleOwner);
        noInternet.setLifecycleOwner(lifecycleOwner);
        serverError.setLifecycleOwner(lifecycleOwner);
        lytNavView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot picks the child. Each handler sets that child's bit only for _all and reports
        // whether it did.
        switch (localFieldId) {
            case 0 :
                return onChangeNoInternet((com.ats.hospital.databinding.LayoutNoInternetConnectionBinding) object, fieldId);
            case 1 :
                return onChangeAppBarMain((com.ats.hospital.databinding.AppBarMainBinding) object, fieldId);
            case 2 :
                return onChangeLytNavView((com.ats.hospital.databinding.LayoutNavigationViewLoginBinding) object, fieldId);
            case 3 :
                return onChangeLytLoading((com.ats.hospital.databinding.LayoutLoadingBinding) object, fieldId);
            case 4 :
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
    private boolean onChangeAppBarMain(com.ats.hospital.databinding.AppBarMainBinding AppBarMain, int fieldId) {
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
    private boolean onChangeLytNavView(com.ats.hospital.databinding.LayoutNavigationViewLoginBinding LytNavView, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeLytLoading(com.ats.hospital.databinding.LayoutLoadingBinding LytLoading, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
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
                        mDirtyFlags |= 0x10L;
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
            // Taken and cleared under the lock, so a concurrent setter's bit survives for the next
            // pass.
            mDirtyFlags = 0;
        }
        com.ats.hospital.presenter.viewmodels.MainActivityVM viewModel = mViewModel;
        // 0x60 is the view model (0x20) or a full invalidate (0x40). For example, a child change
        // alone sets only 0x1 to 0x10, and & 0x60 gives zero, so emptyLayout is not reset; the
        // children still execute below.
        if ((dirtyFlags & 0x60L) != 0) {

            this.noInternet.setEmptyLayout(viewModel);
            this.serverError.setEmptyLayout(viewModel);
        }
        // All five children run in this pass. noInternet and serverError run after their
        // emptyLayout was updated above.
        executeBindingsOn(appBarMain);
        executeBindingsOn(lytLoading);
        executeBindingsOn(noInternet);
        executeBindingsOn(serverError);
        executeBindingsOn(lytNavView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
