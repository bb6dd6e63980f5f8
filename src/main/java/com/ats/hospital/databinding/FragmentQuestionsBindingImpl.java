/*
 * Binds the questions fragment's views and five included layouts (a pregnancy dialog plus mini
 * loading, empty, no-internet and server-error layouts) and feeds a CheckinVM view model into two
 * of them. Construction maps a ten-slot view array, attaches the includes as children and
 * schedules a first bind. After that, setters and include change callbacks set bits in
 * mDirtyFlags. executeBindings consumes those bits, passes the model on when the view model or
 * invalidate-all bit is set, and flushes each include in turn.
 */
package com.ats.hospital.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentQuestionsBindingImpl extends FragmentQuestionsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten slots in total: 0 is the root, 1 to 5 are the includes in the order listed here, and
        // 6 to 9 hold the id-only views below.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0,
            new String[] {"dialog_pregnant", "layout_loading_mini", "layout_empty_general_mini", "layout_no_internet_connection_mini", "layout_server_error_mini"},
            new int[] {1, 2, 3, 4, 5},
            new int[] {com.ats.hospital.R.layout.dialog_pregnant,
                com.ats.hospital.R.layout.layout_loading_mini,
                com.ats.hospital.R.layout.layout_empty_general_mini,
                com.ats.hospital.R.layout.layout_no_internet_connection_mini,
                com.ats.hospital.R.layout.layout_server_error_mini});
        // Id-only views get slots 6 to 9. The private constructor casts these same slots back, so
        // the numbers on both sides must match.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.ats.hospital.R.id.scroll_view, 6);
        sViewsWithIds.put(com.ats.hospital.R.id.rec_list, 7);
        sViewsWithIds.put(com.ats.hospital.R.id.btn_yes, 8);
        sViewsWithIds.put(com.ats.hospital.R.id.btn_no, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootView;

    public FragmentQuestionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps all ten slots in one pass over the view tree, then delegates to the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentQuestionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observed local fields, one per include, which onFieldChange
        // addresses as ids 0 to 4. The other arguments take views from the mapped array by slot,
        // positionally.
        super(bindingComponent, root, 5
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (com.ats.hospital.databinding.LayoutEmptyGeneralMiniBinding) bindings[3]
            , (com.ats.hospital.databinding.LayoutLoadingMiniBinding) bindings[2]
            , (com.ats.hospital.databinding.DialogPregnantBinding) bindings[1]
            , (com.ats.hospital.databinding.LayoutNoInternetConnectionMiniBinding) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (com.ats.hospital.databinding.LayoutServerErrorMiniBinding) bindings[5]
            );
        // All five includes are attached to this binding as their container before invalidateAll
        // schedules the first bind.
        setContainedBinding(this.lytEmpty);
        setContainedBinding(this.lytLoading);
        setContainedBinding(this.lytPregnant);
        this.rootView = (android.widget.RelativeLayout) bindings[0];
        this.rootView.setTag(null);
        setContainedBinding(this.noInternet);
        setContainedBinding(this.serverError);
        // Stores this binding in the root view's tag so it can be found from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x40 is the invalidate-all bit here, one above the view model bit 0x20;
                // together they form the 0x60 mask in executeBindings. Assigning rather than
                // OR-ing drops any earlier bits.
                mDirtyFlags = 0x40L;
        }
        this.lytPregnant.invalidateAll();
        this.lytLoading.invalidateAll();
        this.lytEmpty.invalidateAll();
        this.noInternet.invalidateAll();
        this.serverError.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit, including one set only by an include's change callback, counts as
        // pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checks the five includes in order and returns at the first one with work. It returns
        // false only if all are clean.
        if (lytPregnant.hasPendingBindings()) {
            return true;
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
        // Only id 15 is handled; any other id returns false without side effects. A non-CheckinVM
        // value fails the cast with ClassCastException, while null is stored.
        boolean variableSet = true;
        if (15 == variableId) {
            setViewModel((com.ats.hospital.presenter.viewmodels.CheckinVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ats.hospital.presenter.viewmodels.CheckinVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 marks a view model change and is part of the 0x60 mask in executeBindings.
            mDirtyFlags |= 0x20L;
        }
        // 15 is the id of the viewModel variable
        notifyPropertyChanged(15);
        // Schedules a bind rather than running one, so repeated setter calls before the next pass
        // are handled by a single executeBindings.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner to every include, in the same order used elsewhere in this binding.
        this.lytPregnant.setLifecycleOwner(lifecycleOwner);
        this.lytLoading.setLifecycleOwner(lifecycleOwner);
        this.lytEmpty.setLifecycleOwner(lifecycleOwner);
        this.noInternet.setLifecycleOwner(lifecycleOwner);
        this.serverError.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids map as 0 no internet, 1 empty, 2 loading, 3 server error, 4 pregnancy
        // dialog. Bits 0x1 to 0x10 follow the same order. An unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeNoInternet((com.ats.hospital.databinding.LayoutNoInternetConnectionMiniBinding) object, fieldId);
            case 1 :
                return onChangeLytEmpty((com.ats.hospital.databinding.LayoutEmptyGeneralMiniBinding) object, fieldId);
            case 2 :
                return onChangeLytLoading((com.ats.hospital.databinding.LayoutLoadingMiniBinding) object, fieldId);
            case 3 :
                return onChangeServerError((com.ats.hospital.databinding.LayoutServerErrorMiniBinding) object, fieldId);
            case 4 :
                return onChangeLytPregnant((com.ats.hospital.databinding.DialogPregnantBinding) object, fieldId);
        }
        return false;
    }
    // field id 0 means the whole included binding changed
    private boolean onChangeNoInternet(com.ats.hospital.databinding.LayoutNoInternetConnectionMiniBinding NoInternet, int fieldId) {
        // Only fieldId 0 is handled: it sets bit 0x1 and returns true. Other field ids return
        // false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Same pattern for the empty include, using bit 0x2.
     */
    private boolean onChangeLytEmpty(com.ats.hospital.databinding.LayoutEmptyGeneralMiniBinding lytEmpty, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Same pattern for the loading include, using bit 0x4.
     */
    private boolean onChangeLytLoading(com.ats.hospital.databinding.LayoutLoadingMiniBinding lytLoading, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Same pattern for the server-error include, using bit 0x8.
     */
    private boolean onChangeServerError(com.ats.hospital.databinding.LayoutServerErrorMiniBinding ServerError, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Same pattern for the pregnancy dialog include, using bit 0x10.
     */
    private boolean onChangeLytPregnant(com.ats.hospital.databinding.DialogPregnantBinding lytPregnant, int fieldId) {
        switch (fieldId) {
            case 0: {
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
        // Copies and clears the flags under the lock, so a change made during binding sets fresh
        // bits for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ats.hospital.presenter.viewmodels.CheckinVM viewModel = mViewModel;
        // A fresh instance after invalidateAll holds 0x40, and 0x40 & 0x60 = 0x40, so the model
        // (possibly still null) goes to both includes. A pregnancy dialog change alone gives 0x10
        // & 0x60 = 0, so this step is skipped.
        if ((dirtyFlags & 0x60L) != 0) {
            this.noInternet.setEmptyLayout(viewModel);
            this.serverError.setEmptyLayout(viewModel);
        }
        // Flushes each include's own pending bindings in a fixed order, regardless of which of
        // this binding's bits were set.
        executeBindingsOn(lytPregnant);
        executeBindingsOn(lytLoading);
        executeBindingsOn(lytEmpty);
        executeBindingsOn(noInternet);
        executeBindingsOn(serverError);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
