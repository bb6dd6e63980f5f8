/*
 * Binds a signup-style form layout to a PatientUserVM. Five EditText fields show and write back
 * ObservableField<String> values of the view model; four of them also pass every keystroke to
 * view-model callbacks, and btnLogin passes clicks to the view model. Changes arrive through
 * onFieldChange or setViewModel, each of which sets a bit in mDirtyFlags and asks for a rebind.
 * executeBindings then takes and clears those bits and redoes only the view updates whose mask
 * overlaps them. Typed text flows the other way: the InverseBindingListener fields copy EditText
 * content into the matching ObservableField, which marks its own bit dirty. The two included
 * layouts are kept in step by passing invalidation, lifecycle owner and execution on to their own
 * bindings.
 */
package com.ats.hospital.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import com.ats.hospital.BR;

/**
 * Works as the concrete binding for the layout: it owns the dirty-bit state, the five inverse
 * listeners and the cached listener stubs, and it fills the view fields declared in
 * FragmentInsertPatientNewFileBinding.
 */
public class FragmentInsertPatientNewFileBindingImpl extends FragmentInsertPatientNewFileBinding  {

    /**
     * Describes the included layouts for mapBindings. The size 17 matches the slot count passed in
     * the public constructor, so slots 0 through 16 can all be filled.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that carry no binding expression to their slots 9 through 16, so mapBindings
     * can find those views by id instead of by tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(17);
        // The root, at slot 0, contains two includes. The loading layout lands in slot 7 and the
        // success-tick layout in slot 8; the constructor casts those slots to LayoutLoadingBinding
        // and LayoutSuccessTickBinding.
        sIncludes.setIncludes(0, 
            new String[] {"layout_loading", "layout_success_tick"},
            new int[] {7, 8},
            new int[] {com.ats.hospital.R.layout.layout_loading,
                com.ats.hospital.R.layout.layout_success_tick});
        // Each put pairs a resource id with the slot index the constructor later casts. Changing
        // an index here without changing the matching cast would hand the wrong view type to the
        // superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ats.hospital.R.id.lyt_content, 9);
        sViewsWithIds.put(com.ats.hospital.R.id.icon, 10);
        sViewsWithIds.put(com.ats.hospital.R.id.iv_eye, 11);
        sViewsWithIds.put(com.ats.hospital.R.id.icon1, 12);
        sViewsWithIds.put(com.ats.hospital.R.id.iv_conf_eye, 13);
        sViewsWithIds.put(com.ats.hospital.R.id.tvUploadDocument, 14);
        sViewsWithIds.put(com.ats.hospital.R.id.ivDocument, 15);
        sViewsWithIds.put(com.ats.hospital.R.id.checkBox, 16);
    }
    /**
     * The root RelativeLayout from slot 0. It is kept here only so its tag can be cleared in the
     * constructor.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * The EditText views at slots 1, 2 and 5 are held here rather than in the superclass. The
     * inverse listeners and executeBindings reach them directly.
     */
    @NonNull
    private final android.widget.EditText edtUsername;
    @NonNull
    private final android.widget.EditText edtEmail;
    @NonNull
    private final android.widget.EditText edtNationalNum;
    /**
     * Cached listener stubs, created lazily in executeBindings and reused on every later pass.
     * setValue only swaps the view model they forward to, so no new object is made per rebind.
     */
    private OnTextChangedImpl mViewModelOnSignupUsernameTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
    private OnTextChangedImpl1 mViewModelOnSignupConfirmPasswordTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
    private OnTextChangedImpl2 mViewModelOnSignupPasswordTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
    private OnTextChangedImpl3 mViewModelOnSignupEmailTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
    private OnClickListenerImpl mViewModelOnSignupStep2ClickedAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    private InverseBindingListener edtConfPasswordTextAttrChanged = new InverseBindingListener() {
        // Runs when edtConfPassword's text changes. It reads the current text and stores it in
        // viewModel.signupConfPassword, and does nothing if either the view model or the field is
        // null.
        @Override
        public void onChange() {
            // Inverse of viewModel.signupConfPassword.get()
            //         is viewModel.signupConfPassword.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edtConfPassword);
            // localize variables for thread safety
            // viewModel.signupConfPassword != null
            boolean viewModelSignupConfPasswordJavaLangObjectNull = false;
            // viewModel.signupConfPassword
            androidx.databinding.ObservableField<java.lang.String> viewModelSignupConfPassword = null;
            // viewModel
            com.ats.hospital.presenter.viewmodels.PatientUserVM viewModel = mViewModel;



            // The same boolean is reused for both null checks. First it tests the view model,
            // then, after it is reassigned, the ObservableField.
            viewModelSignupConfPasswordJavaLangObjectNull = (viewModel) != (null);
            if (viewModelSignupConfPasswordJavaLangObjectNull) {


                viewModelSignupConfPassword = viewModel.getSignupConfPassword();

                viewModelSignupConfPasswordJavaLangObjectNull = (viewModelSignupConfPassword) != (null);
                if (viewModelSignupConfPasswordJavaLangObjectNull) {




                    // Setting the field notifies its observers, which reaches onFieldChange with
                    // local id 0 and marks bit 0x1 dirty. On the next pass
                    // TextViewBindingAdapter.setText gets back the same text, and the library
                    // leaves the view alone when the text is unchanged, which stops the round trip
                    // from looping.
                    viewModelSignupConfPassword.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Does the same for edtPassword and viewModel.signupPassword. The write comes back as local id
     * 3 and dirty bit 0x8.
     */
    private InverseBindingListener edtPasswordTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.signupPassword.get()
            //         is viewModel.signupPassword.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edtPassword);
            // localize variables for thread safety
            // viewModel
            com.ats.hospital.presenter.viewmodels.PatientUserVM viewModel = mViewModel;
            // viewModel.signupPassword != null
            boolean viewModelSignupPasswordJavaLangObjectNull = false;
            // viewModel.signupPassword
            androidx.databinding.ObservableField<java.lang.String> viewModelSignupPassword = null;



            viewModelSignupPasswordJavaLangObjectNull = (viewModel) != (null);
            if (viewModelSignupPasswordJavaLangObjectNull) {


                viewModelSignupPassword = viewModel.getSignupPassword();

                viewModelSignupPasswordJavaLangObjectNull = (viewModelSignupPassword) != (null);
                if (viewModelSignupPasswordJavaLangObjectNull) {




                    viewModelSignupPassword.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Does the same for edtUsername and viewModel.signupUsername. The write comes back as local id
     * 6 and dirty bit 0x40.
     */
    private InverseBindingListener edtUsernameTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.signupUsername.get()
            //         is viewModel.signupUsername.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edtUsername);
            // localize variables for thread safety
            // viewModel.signupUsername
            androidx.databinding.ObservableField<java.lang.String> viewModelSignupUsername = null;
            // viewModel.signupUsername != null
            boolean viewModelSignupUsernameJavaLangObjectNull = false;
            // viewModel
            com.ats.hospital.presenter.viewmodels.PatientUserVM viewModel = mViewModel;



            viewModelSignupUsernameJavaLangObjectNull = (viewModel) != (null);
            if (viewModelSignupUsernameJavaLangObjectNull) {


                viewModelSignupUsername = viewModel.getSignupUsername();

                viewModelSignupUsernameJavaLangObjectNull = (viewModelSignupUsername) != (null);
                if (viewModelSignupUsernameJavaLangObjectNull) {




                    viewModelSignupUsername.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Does the same for edtEmail and viewModel.signupEmail. The write comes back as local id 5 and
     * dirty bit 0x20.
     */
    private InverseBindingListener edtEmailTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.signupEmail.get()
            //         is viewModel.signupEmail.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edtEmail);
            // localize variables for thread safety
            // viewModel.signupEmail
            androidx.databinding.ObservableField<java.lang.String> viewModelSignupEmail = null;
            // viewModel
            com.ats.hospital.presenter.viewmodels.PatientUserVM viewModel = mViewModel;
            // viewModel.signupEmail != null
            boolean viewModelSignupEmailJavaLangObjectNull = false;



            viewModelSignupEmailJavaLangObjectNull = (viewModel) != (null);
            if (viewModelSignupEmailJavaLangObjectNull) {


                viewModelSignupEmail = viewModel.getSignupEmail();

                viewModelSignupEmailJavaLangObjectNull = (viewModelSignupEmail) != (null);
                if (viewModelSignupEmailJavaLangObjectNull) {




                    viewModelSignupEmail.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Does the same for edtNationalNum and viewModel.signupNationalNum. The write comes back as
     * local id 4 and dirty bit 0x10. Unlike the other four fields, no per-keystroke view-model
     * callback is attached to this one.
     */
    private InverseBindingListener edtNationalNumTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.signupNationalNum.get()
            //         is viewModel.signupNationalNum.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edtNationalNum);
            // localize variables for thread safety
            // viewModel.signupNationalNum != null
            boolean viewModelSignupNationalNumJavaLangObjectNull = false;
            // viewModel.signupNationalNum
            androidx.databinding.ObservableField<java.lang.String> viewModelSignupNationalNum = null;
            // viewModel
            com.ats.hospital.presenter.viewmodels.PatientUserVM viewModel = mViewModel;



            viewModelSignupNationalNumJavaLangObjectNull = (viewModel) != (null);
            if (viewModelSignupNationalNumJavaLangObjectNull) {


                viewModelSignupNationalNum = viewModel.getSignupNationalNum();

                viewModelSignupNationalNumJavaLangObjectNull = (viewModelSignupNationalNum) != (null);
                if (viewModelSignupNationalNumJavaLangObjectNull) {




                    viewModelSignupNationalNum.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Entry point for inflating the layout. mapBindings walks the view tree once and returns an
     * array of 17 slots, filled from tags, sIncludes and sViewsWithIds.
     */
    public FragmentInsertPatientNewFileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the filled slot array and hands the superclass its views by slot index. The 7
     * passed to super is the number of observable local ids this class registers, 0 through 6,
     * which matches the cases in onFieldChange.
     */
    private FragmentInsertPatientNewFileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 7
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (android.widget.CheckBox) bindings[16]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (com.ats.hospital.presenter.ui.custom.CheckableImageView) bindings[13]
            , (android.widget.ImageView) bindings[15]
            , (com.ats.hospital.presenter.ui.custom.CheckableImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[9]
            , (com.ats.hospital.databinding.LayoutLoadingBinding) bindings[7]
            , (com.ats.hospital.databinding.LayoutSuccessTickBinding) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            );
        // Clears the binding tags that mapBindings used to locate these views, so the tags are
        // free for other use.
        this.btnLogin.setTag(null);
        this.edtConfPassword.setTag(null);
        this.edtPassword.setTag(null);
        // Links the included bindings to this one, so that a change they report comes back through
        // onFieldChange as local ids 1 and 2.
        setContainedBinding(this.lytLoading);
        setContainedBinding(this.lytSuccess);
        // These three EditText views and the root are cast from slots 1, 2, 5 and 0. The order of
        // assignments does not matter, but each index must match a tagged view in the layout.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.edtUsername = (android.widget.EditText) bindings[1];
        this.edtUsername.setTag(null);
        this.edtEmail = (android.widget.EditText) bindings[2];
        this.edtEmail.setTag(null);
        this.edtNationalNum = (android.widget.EditText) bindings[5];
        this.edtNationalNum.setTag(null);
        // Tags the root view with this binding, so the binding can later be looked up from the
        // view.
        setRootTag(root);
        // Sets the invalidate-all bit, so the first executeBindings fills every view and attaches
        // every listener.
        invalidateAll();
    }

    /**
     * Marks everything for rebinding and passes the invalidation on to both included bindings
     * before scheduling a pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x100 is part of every mask tested in
                // executeBindings, so any bits dropped here would be redone anyway.
                mDirtyFlags = 0x100L;
        }
        lytLoading.invalidateAll();
        lytSuccess.invalidateAll();
        // Only schedules the work; the views change later, when executeBindings runs.
        requestRebind();
    }

    /**
     * Reports true if this binding has any dirty bit set, or if either included binding still has
     * pending work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that every writer of mDirtyFlags uses, so a bit set on
            // another thread is not missed.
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

    /**
     * Accepts only variable id 15, which is the same id setViewModel announces through
     * notifyPropertyChanged. Any other id returns false and leaves state untouched.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (15 == variableId) {
            // The cast fails with ClassCastException if the caller passes an object of another
            // type for id 15; passing null is allowed and clears the view model.
            setViewModel((com.ats.hospital.presenter.viewmodels.PatientUserVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the new view model and marks bit 0x80. That bit is inside every view-model mask in
     * executeBindings, so a new view model, or null, makes the next pass re-read all five fields
     * and re-attach the four keystroke watchers and the click listener.
     */
    @Override
    public void setViewModel(@Nullable com.ats.hospital.presenter.viewmodels.PatientUserVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        // Tells property observers of this binding that variable 15 changed, before the rebind is
        // scheduled.
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    /**
     * The included bindings get the same lifecycle owner, so their own lifecycle-aware observers
     * follow the same owner as this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        lytLoading.setLifecycleOwner(lifecycleOwner);
        lytSuccess.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Routes a change notification by the local id it was registered under. Ids 0 and 3 to 6 come
     * from updateRegistration in executeBindings, and ids 1 and 2 come from the included bindings.
     * An unknown id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSignupConfPassword((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeLytLoading((com.ats.hospital.databinding.LayoutLoadingBinding) object, fieldId);
            case 2 :
                return onChangeLytSuccess((com.ats.hospital.databinding.LayoutSuccessTickBinding) object, fieldId);
            case 3 :
                return onChangeViewModelSignupPassword((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelSignupNationalNum((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelSignupEmail((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelSignupUsername((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change, BR._all, counts: it sets bit 0x1 and returns true so a rebind is
     * requested. Any narrower field id returns false and changes nothing.
     */
    private boolean onChangeViewModelSignupConfPassword(androidx.databinding.ObservableField<java.lang.String> ViewModelSignupConfPassword, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x2 for a whole-object change of the loading include. No mask in executeBindings
     * tests this bit; the bit only keeps a rebind pending, and the include is executed on every
     * pass in any case.
     */
    private boolean onChangeLytLoading(com.ats.hospital.databinding.LayoutLoadingBinding LytLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Does the same for the success include using bit 0x4.
     */
    private boolean onChangeLytSuccess(com.ats.hospital.databinding.LayoutSuccessTickBinding LytSuccess, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x8, which the password mask 0x188 in executeBindings picks up.
     */
    private boolean onChangeViewModelSignupPassword(androidx.databinding.ObservableField<java.lang.String> ViewModelSignupPassword, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x10, which the national-number mask 0x190 picks up.
     */
    private boolean onChangeViewModelSignupNationalNum(androidx.databinding.ObservableField<java.lang.String> ViewModelSignupNationalNum, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x20, which the email mask 0x1a0 picks up.
     */
    private boolean onChangeViewModelSignupEmail(androidx.databinding.ObservableField<java.lang.String> ViewModelSignupEmail, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x40, which the username mask 0x1c0 picks up.
     */
    private boolean onChangeViewModelSignupUsername(androidx.databinding.ObservableField<java.lang.String> ViewModelSignupUsername, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Redoes only the view work whose bits are dirty. Each mask combines one field bit with 0x80
     * (view model) and 0x100 (invalidate all). For example, if typing into the email field sets
     * 0x20, then 0x20 & 0x1f9 is nonzero and 0x20 & 0x1a0 is nonzero, so only signupEmail is
     * re-read and only edtEmail gets setText. All the other masks give zero.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step. A change that arrives during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> viewModelSignupConfPassword = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSignupPassword = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSignupUsername = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSignupNationalNum = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSignupEmail = null;
        java.lang.String viewModelSignupConfPasswordGet = null;
        java.lang.String viewModelSignupPasswordGet = null;
        java.lang.String viewModelSignupUsernameGet = null;
        java.lang.String viewModelSignupNationalNumGet = null;
        java.lang.String viewModelSignupEmailGet = null;
        com.ats.hospital.presenter.viewmodels.PatientUserVM viewModel = mViewModel;
        // viewModel.onSignupUsernameTextChanged($text, $start, $before, $count)
        com.ats.hospital.databinding.FragmentInsertPatientNewFileBindingImpl.OnTextChangedImpl androidxDatabindingAdaptersTextViewBindingAdapterOnTextChangeViewModelOnSignupUsernameTextChangedTextStartBeforeCount = null;
        // viewModel.onSignupConfirmPasswordTextChanged($text, $start, $before, $count)
        com.ats.hospital.databinding.FragmentInsertPatientNewFileBindingImpl.OnTextChangedImpl1 androidxDatabindingAdaptersTextViewBindingAdapterOnTextChangeViewModelOnSignupConfirmPasswordTextChangedTextStartBeforeCount = null;
        // viewModel.onSignupStep2Clicked($view)
        com.ats.hospital.databinding.FragmentInsertPatientNewFileBindingImpl.OnClickListenerImpl viewModelOnSignupStep2ClickedAndroidViewViewOnClickListener = null;
        // viewModel.onSignupEmailTextChanged($text, $start, $before, $count)
        com.ats.hospital.databinding.FragmentInsertPatientNewFileBindingImpl.OnTextChangedImpl3 androidxDatabindingAdaptersTextViewBindingAdapterOnTextChangeViewModelOnSignupEmailTextChangedTextStartBeforeCount = null;
        // viewModel.onSignupPasswordTextChanged($text, $start, $before, $count)
        com.ats.hospital.databinding.FragmentInsertPatientNewFileBindingImpl.OnTextChangedImpl2 androidxDatabindingAdaptersTextViewBindingAdapterOnTextChangeViewModelOnSignupPasswordTextChangedTextStartBeforeCount = null;

        // 0x1f9 is every bit except 0x2 and 0x4. Reading view-model values is skipped when only an
        // included layout changed.
        if ((dirtyFlags & 0x1f9L) != 0) {


            if ((dirtyFlags & 0x181L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.signupConfPassword
                        viewModelSignupConfPassword = viewModel.getSignupConfPassword();
                    }
                    // Moves the local id 0 observer onto the current field. Passing null, when
                    // there is no view model, drops the old registration, so a discarded view
                    // model no longer triggers rebinds here.
                    updateRegistration(0, viewModelSignupConfPassword);

                    // With no view model or field, the text stays null, and the setText call
                    // further down shows that null.
                    if (viewModelSignupConfPassword != null) {
                        // read viewModel.signupConfPassword.get()
                        viewModelSignupConfPasswordGet = viewModelSignupConfPassword.get();
                    }
            }
            if ((dirtyFlags & 0x188L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.signupPassword
                        viewModelSignupPassword = viewModel.getSignupPassword();
                    }
                    updateRegistration(3, viewModelSignupPassword);

                    if (viewModelSignupPassword != null) {
                        // read viewModel.signupPassword.get()
                        viewModelSignupPasswordGet = viewModelSignupPassword.get();
                    }
            }
            // Listener stubs are only rebuilt when the view model itself changes or everything is
            // invalidated. A text change alone never re-attaches watchers.
            if ((dirtyFlags & 0x180L) != 0) {

                    // When viewModel is null these locals stay null, so the setters below clear
                    // the click listener and the keystroke callbacks. The cached stubs keep their
                    // last view model but are no longer attached.
                    if (viewModel != null) {
                        // read viewModel::onSignupUsernameTextChanged
                        androidxDatabindingAdaptersTextViewBindingAdapterOnTextChangeViewModelOnSignupUsernameTextChangedTextStartBeforeCount = (((mViewModelOnSignupUsernameTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged == null) ? (mViewModelOnSignupUsernameTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = new com.ats.hospital.databinding.FragmentInsertPatientNewFileBindingImpl.OnTextChangedImpl()) : mViewModelOnSignupUsernameTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged).setValue(viewModel));
                        // read viewModel::onSignupEmailTextChanged
                        androidxDatabindingAdaptersTextViewBindingAdapterOnTextChangeViewModelOnSignupEmailTextChangedTextStartBeforeCount = (((mViewModelOnSignupEmailTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged == null) ? (mViewModelOnSignupEmailTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = new com.ats.hospital.databinding.FragmentInsertPatientNewFileBindingImpl.OnTextChangedImpl3()) : mViewModelOnSignupEmailTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged).setValue(viewModel));
                        // read viewModel::onSignupConfirmPasswordTextChanged
                        androidxDatabindingAdaptersTextViewBindingAdapterOnTextChangeViewModelOnSignupConfirmPasswordTextChangedTextStartBeforeCount = (((mViewModelOnSignupConfirmPasswordTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged == null) ? (mViewModelOnSignupConfirmPasswordTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = new com.ats.hospital.databinding.FragmentInsertPatientNewFileBindingImpl.OnTextChangedImpl1()) : mViewModelOnSignupConfirmPasswordTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged).setValue(viewModel));
                        // read viewModel::onSignupPasswordTextChanged
                        androidxDatabindingAdaptersTextViewBindingAdapterOnTextChangeViewModelOnSignupPasswordTextChangedTextStartBeforeCount = (((mViewModelOnSignupPasswordTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged == null) ? (mViewModelOnSignupPasswordTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = new com.ats.hospital.databinding.FragmentInsertPatientNewFileBindingImpl.OnTextChangedImpl2()) : mViewModelOnSignupPasswordTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged).setValue(viewModel));
                        // read viewModel::onSignupStep2Clicked
                        viewModelOnSignupStep2ClickedAndroidViewViewOnClickListener = (((mViewModelOnSignupStep2ClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnSignupStep2ClickedAndroidViewViewOnClickListener = new com.ats.hospital.databinding.FragmentInsertPatientNewFileBindingImpl.OnClickListenerImpl()) : mViewModelOnSignupStep2ClickedAndroidViewViewOnClickListener).setValue(viewModel));
                    }
            }
            if ((dirtyFlags & 0x190L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.signupNationalNum
                        viewModelSignupNationalNum = viewModel.getSignupNationalNum();
                    }
                    updateRegistration(4, viewModelSignupNationalNum);

                    if (viewModelSignupNationalNum != null) {
                        // read viewModel.signupNationalNum.get()
                        viewModelSignupNationalNumGet = viewModelSignupNationalNum.get();
                    }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.signupEmail
                        viewModelSignupEmail = viewModel.getSignupEmail();
                    }
                    updateRegistration(5, viewModelSignupEmail);

                    if (viewModelSignupEmail != null) {
                        // read viewModel.signupEmail.get()
                        viewModelSignupEmailGet = viewModelSignupEmail.get();
                    }
            }
            if ((dirtyFlags & 0x1c0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.signupUsername
                        viewModelSignupUsername = viewModel.getSignupUsername();
                    }
                    updateRegistration(6, viewModelSignupUsername);

                    if (viewModelSignupUsername != null) {
                        // read viewModel.signupUsername.get()
                        viewModelSignupUsernameGet = viewModelSignupUsername.get();
                    }
            }
        }
        // The click listener and four text watchers are re-attached together. Each watcher carries
        // both the view-model keystroke callback and the inverse listener that writes the text
        // back. Because setTextWatcher replaces the earlier watcher, calling it again does not add
        // duplicates.
        if ((dirtyFlags & 0x180L) != 0) {

            this.btnLogin.setOnClickListener(viewModelOnSignupStep2ClickedAndroidViewViewOnClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edtConfPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)androidxDatabindingAdaptersTextViewBindingAdapterOnTextChangeViewModelOnSignupConfirmPasswordTextChangedTextStartBeforeCount, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null
                    , edtConfPasswordTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edtPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)androidxDatabindingAdaptersTextViewBindingAdapterOnTextChangeViewModelOnSignupPasswordTextChangedTextStartBeforeCount, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null
                    , edtPasswordTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edtUsername, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)androidxDatabindingAdaptersTextViewBindingAdapterOnTextChangeViewModelOnSignupUsernameTextChangedTextStartBeforeCount, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null
                    , edtUsernameTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edtEmail, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)androidxDatabindingAdaptersTextViewBindingAdapterOnTextChangeViewModelOnSignupEmailTextChangedTextStartBeforeCount, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null
                    , edtEmailTextAttrChanged);
        }
        // Each of these setText calls is guarded by the same mask that decided whether its value
        // was read above, so a value that was not read is never written over the view.
        if ((dirtyFlags & 0x181L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtConfPassword, viewModelSignupConfPasswordGet);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtPassword, viewModelSignupPasswordGet);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtUsername, viewModelSignupUsernameGet);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtEmail, viewModelSignupEmailGet);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtNationalNum, viewModelSignupNationalNumGet);
        }
        // edtNationalNum gets its watcher only on invalidate-all. It has no view-model callback to
        // swap, so the inverse listener never needs to be re-attached when the view model changes.
        if ((dirtyFlags & 0x100L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edtNationalNum, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null
                    , (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null
                    , (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null
                    , edtNationalNumTextAttrChanged);
        }
        // Runs the included bindings at the end of every pass, whatever bits were set.
        executeBindingsOn(lytLoading);
        executeBindingsOn(lytSuccess);
    }
    // Listener Stub Implementations
    public static class OnTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        /**
         * The view model that this stub forwards to. It is replaced through setValue on each
         * view-model rebind.
         */
        private com.ats.hospital.presenter.viewmodels.PatientUserVM value;
        /**
         * Returns null for a null view model, so that the caller attaches no listener rather than
         * one that would dereference null.
         */
        public OnTextChangedImpl setValue(com.ats.hospital.presenter.viewmodels.PatientUserVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence arg0, int arg1, int arg2, int arg3) {
            // Passes the text, start, before and count from the watcher straight to the view
            // model's username callback.
            this.value.onSignupUsernameTextChanged(arg0, arg1, arg2, arg3); 
        }
    }
    /**
     * Same pattern as OnTextChangedImpl, but forwards to the confirm-password callback used on
     * edtConfPassword.
     */
    public static class OnTextChangedImpl1 implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private com.ats.hospital.presenter.viewmodels.PatientUserVM value;
        public OnTextChangedImpl1 setValue(com.ats.hospital.presenter.viewmodels.PatientUserVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence arg0, int arg1, int arg2, int arg3) {
            this.value.onSignupConfirmPasswordTextChanged(arg0, arg1, arg2, arg3); 
        }
    }
    /**
     * Same pattern, forwarding to the password callback used on edtPassword.
     */
    public static class OnTextChangedImpl2 implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private com.ats.hospital.presenter.viewmodels.PatientUserVM value;
        public OnTextChangedImpl2 setValue(com.ats.hospital.presenter.viewmodels.PatientUserVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence arg0, int arg1, int arg2, int arg3) {
            this.value.onSignupPasswordTextChanged(arg0, arg1, arg2, arg3); 
        }
    }
    /**
     * Same pattern, forwarding to the email callback used on edtEmail.
     */
    public static class OnTextChangedImpl3 implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private com.ats.hospital.presenter.viewmodels.PatientUserVM value;
        public OnTextChangedImpl3 setValue(com.ats.hospital.presenter.viewmodels.PatientUserVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence arg0, int arg1, int arg2, int arg3) {
            this.value.onSignupEmailTextChanged(arg0, arg1, arg2, arg3); 
        }
    }
    /**
     * Click stub for btnLogin. setValue returns null for a null view model, so a null listener is
     * attached instead.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.ats.hospital.presenter.viewmodels.PatientUserVM value;
        public OnClickListenerImpl setValue(com.ats.hospital.presenter.viewmodels.PatientUserVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null here, because the stub is attached only after setValue received a
            // non-null view model.
            this.value.onSignupStep2Clicked(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.signupConfPassword
        flag 1 (0x2L): lytLoading
        flag 2 (0x4L): lytSuccess
        flag 3 (0x8L): viewModel.signupPassword
        flag 4 (0x10L): viewModel.signupNationalNum
        flag 5 (0x20L): viewModel.signupEmail
        flag 6 (0x40L): viewModel.signupUsername
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): invalidate all
    flag mapping end*/
}
