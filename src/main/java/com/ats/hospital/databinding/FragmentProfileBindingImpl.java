/*
 * Connects the profile fragment's inflated view tree to its binding fields and keeps four included
 * status layouts (loading, no internet, server error, empty) in step with a MainActivityVM view
 * model. The constructor maps the views in one pass, hands them to the base class, attaches the
 * includes as child bindings and schedules a first bind. Setting the view model, calling
 * invalidateAll, or a change reported by an include sets a bit in mDirtyFlags. executeBindings
 * later takes and clears those bits, pushes the view model into two of the includes when the model
 * or invalidate-all bit is set, and then flushes every include's own pending bindings.
 */
package com.ats.hospital.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentProfileBindingImpl extends FragmentProfileBinding  {

    /**
     * Describes the four layouts included under the root view (slot 0): their tags, the array
     * slots 1 to 4 they fill, and the layout resources used to bind them. The 40 is the total size
     * of the binding array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(40);
        sIncludes.setIncludes(0,
            new String[] {"layout_loading", "layout_no_internet_connection", "layout_server_error", "layout_empty_general"},
            new int[] {1, 2, 3, 4},
            new int[] {com.ats.hospital.R.layout.layout_loading,
                com.ats.hospital.R.layout.layout_no_internet_connection,
                com.ats.hospital.R.layout.layout_server_error,
                com.ats.hospital.R.layout.layout_empty_general});
        // Maps each view id that has no binding expression to a fixed slot, 5 to 39, in the array
        // mapBindings returns. The private constructor reads views back by these same slot
        // numbers, so a change here must be matched there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.ats.hospital.R.id.lyt_content, 5);
        sViewsWithIds.put(com.ats.hospital.R.id.iv_profile, 6);
        sViewsWithIds.put(com.ats.hospital.R.id.lyt_change_password, 7);
        sViewsWithIds.put(com.ats.hospital.R.id.iv_change_pass, 8);
        sViewsWithIds.put(com.ats.hospital.R.id.tv_change_pass, 9);
        sViewsWithIds.put(com.ats.hospital.R.id.card_view_header, 10);
        sViewsWithIds.put(com.ats.hospital.R.id.iv_border, 11);
        sViewsWithIds.put(com.ats.hospital.R.id.iv_icon, 12);
        sViewsWithIds.put(com.ats.hospital.R.id.tv_status, 13);
        sViewsWithIds.put(com.ats.hospital.R.id.tv_name, 14);
        sViewsWithIds.put(com.ats.hospital.R.id.tv_profile_id, 15);
        sViewsWithIds.put(com.ats.hospital.R.id.card_view_vital, 16);
        sViewsWithIds.put(com.ats.hospital.R.id.tv_blood_type, 17);
        sViewsWithIds.put(com.ats.hospital.R.id.tv_age, 18);
        sViewsWithIds.put(com.ats.hospital.R.id.tv_height, 19);
        sViewsWithIds.put(com.ats.hospital.R.id.tv_weight, 20);
        sViewsWithIds.put(com.ats.hospital.R.id.card_view_user_info, 21);
        sViewsWithIds.put(com.ats.hospital.R.id.tv_user_name, 22);
        sViewsWithIds.put(com.ats.hospital.R.id.lyt_nationality, 23);
        sViewsWithIds.put(com.ats.hospital.R.id.tv_nationality, 24);
        sViewsWithIds.put(com.ats.hospital.R.id.line_nationality, 25);
        sViewsWithIds.put(com.ats.hospital.R.id.tv_birthdate, 26);
        sViewsWithIds.put(com.ats.hospital.R.id.tv_gender, 27);
        sViewsWithIds.put(com.ats.hospital.R.id.card_view_contact_info, 28);
        sViewsWithIds.put(com.ats.hospital.R.id.tv_mobile, 29);
        sViewsWithIds.put(com.ats.hospital.R.id.lyt_email, 30);
        sViewsWithIds.put(com.ats.hospital.R.id.tv_email, 31);
        sViewsWithIds.put(com.ats.hospital.R.id.line_email, 32);
        sViewsWithIds.put(com.ats.hospital.R.id.lyt_city, 33);
        sViewsWithIds.put(com.ats.hospital.R.id.tv_city, 34);
        sViewsWithIds.put(com.ats.hospital.R.id.line_city, 35);
        sViewsWithIds.put(com.ats.hospital.R.id.lyt_district, 36);
        sViewsWithIds.put(com.ats.hospital.R.id.tv_district, 37);
        sViewsWithIds.put(com.ats.hospital.R.id.card_view_related, 38);
        sViewsWithIds.put(com.ats.hospital.R.id.rec_list, 39);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootView;

    /**
     * Builds the 40-slot array in a single pass over the view tree (slot 0 root, 1 to 4 includes,
     * 5 to 39 id-tagged views) and delegates to the private constructor.
     */
    public FragmentProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    private FragmentProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the count of observed local fields, one per included binding, which
        // onFieldChange addresses as ids 0 to 3. The remaining arguments take views from the
        // mapped array by slot, positionally, so their order must follow the base constructor's
        // parameters.
        super(bindingComponent, root, 4
            , (androidx.cardview.widget.CardView) bindings[28]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[38]
            , (androidx.cardview.widget.CardView) bindings[21]
            , (androidx.cardview.widget.CardView) bindings[16]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[35]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[32]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[25]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[33]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[30]
            , (com.ats.hospital.databinding.LayoutEmptyGeneralBinding) bindings[4]
            , (com.ats.hospital.databinding.LayoutLoadingBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[23]
            , (com.ats.hospital.databinding.LayoutNoInternetConnectionBinding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[39]
            , (com.ats.hospital.databinding.LayoutServerErrorBinding) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (android.widget.TextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[34]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[37]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            );
        // Each included binding is attached to this one as its container before the first bind is
        // scheduled.
        setContainedBinding(this.lytEmpty);
        setContainedBinding(this.lytLoading);
        this.rootView = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that mapBindings used to locate the root view.
        this.rootView.setTag(null);
        setContainedBinding(this.noInternet);
        setContainedBinding(this.serverError);
        // Stores this binding in the root view's tag so it can be found from the view later.
        // invalidateAll then marks everything dirty and schedules the first executeBindings.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns instead of OR-ing, so any earlier bits are replaced by the single invalidate-all
        // bit 0x20. That bit passes the 0x30 test in executeBindings, so the next pass reapplies
        // the view model to the includes.
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        // Each include is invalidated too, so its own views are rebound when executeBindingsOn
        // reaches it.
        this.lytLoading.invalidateAll();
        this.noInternet.invalidateAll();
        this.serverError.invalidateAll();
        this.lytEmpty.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the writers use. Any nonzero bit counts as pending,
        // including one set only by an include's change callback.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checks the includes in order and stops at the first one with pending work. It returns
        // false only when this binding and all four includes are clean.
        if (lytLoading.hasPendingBindings()) {
            return true;
        }
        if (noInternet.hasPendingBindings()) {
            return true;
        }
        if (serverError.hasPendingBindings()) {
            return true;
        }
        if (lytEmpty.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 15 is accepted. Any other id leaves state untouched and returns false,
        // so the caller learns the variable is not on this layout. A value of the wrong type
        // throws ClassCastException at the cast, while null is accepted and stored.
        boolean variableSet = true;
        if (15 == variableId) {
            setViewModel((com.ats.hospital.presenter.viewmodels.MainActivityVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ats.hospital.presenter.viewmodels.MainActivityVM ViewModel) {
        // The field is written before the flag is raised, so the bind that the flag triggers sees
        // the new model. A null model is kept as is and later handed to the includes as null.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 marks a view model change. It is one of the two bits that the 0x30 test in
            // executeBindings looks for.
            mDirtyFlags |= 0x10L;
        }
        // 15 is the id of the viewModel variable
        notifyPropertyChanged(15);
        // Only schedules executeBindings instead of running it, so several setter calls made
        // before the next pass are handled by a single bind.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwards the owner to all four includes, so they share this binding's lifecycle owner.
        super.setLifecycleOwner(lifecycleOwner);
        this.lytLoading.setLifecycleOwner(lifecycleOwner);
        this.noInternet.setLifecycleOwner(lifecycleOwner);
        this.serverError.setLifecycleOwner(lifecycleOwner);
        this.lytEmpty.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids map as 0 loading, 1 server error, 2 no internet, 3 empty. This differs
        // from the order of the constructor arguments. An unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLytLoading((com.ats.hospital.databinding.LayoutLoadingBinding) object, fieldId);
            case 1 :
                return onChangeServerError((com.ats.hospital.databinding.LayoutServerErrorBinding) object, fieldId);
            case 2 :
                return onChangeNoInternet((com.ats.hospital.databinding.LayoutNoInternetConnectionBinding) object, fieldId);
            case 3 :
                return onChangeLytEmpty((com.ats.hospital.databinding.LayoutEmptyGeneralBinding) object, fieldId);
        }
        return false;
    }
    // field id 0 means the whole included binding changed
    private boolean onChangeLytLoading(com.ats.hospital.databinding.LayoutLoadingBinding lytLoading, int fieldId) {
        // Only fieldId 0 is handled: it sets bit 0x1 and returns true to report the change. Any
        // other field id is ignored and returns false.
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
     * Same pattern for the server-error include, using bit 0x2.
     */
    private boolean onChangeServerError(com.ats.hospital.databinding.LayoutServerErrorBinding ServerError, int fieldId) {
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
     * Same pattern for the no-internet include, using bit 0x4.
     */
    private boolean onChangeNoInternet(com.ats.hospital.databinding.LayoutNoInternetConnectionBinding NoInternet, int fieldId) {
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
     * Same pattern for the empty include, using bit 0x8.
     */
    private boolean onChangeLytEmpty(com.ats.hospital.databinding.LayoutEmptyGeneralBinding lytEmpty, int fieldId) {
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

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock. A change that arrives while binding runs
        // therefore sets fresh bits and is handled on the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the view model once into a local, so both includes receive the same instance.
        com.ats.hospital.presenter.viewmodels.MainActivityVM viewModel = mViewModel;
        // The 0x30 mask covers the view model bit 0x10 and the invalidate-all bit 0x20. After
        // setViewModel the flags are 0x10, and 0x10 & 0x30 = 0x10, so both includes get the model.
        // If only the loading include changed, the flags are 0x1, the test gives 0, and only the
        // flushes below run.
        if ((dirtyFlags & 0x30L) != 0) {
            this.noInternet.setEmptyLayout(viewModel);
            this.serverError.setEmptyLayout(viewModel);
        }
        // Runs each include's own pending bindings after the parent's step, in a fixed order,
        // whether or not any of this binding's bits were set.
        executeBindingsOn(lytLoading);
        executeBindingsOn(noInternet);
        executeBindingsOn(serverError);
        executeBindingsOn(lytEmpty);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
