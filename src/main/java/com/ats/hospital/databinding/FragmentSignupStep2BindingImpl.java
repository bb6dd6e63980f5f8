/*
 * Binds a sign-up form layout to a PatientUserVM. The four EditTexts (edtFullname, edtEmail,
 * edtMobileNumber and the id-less mboundView5) show the view model's ObservableField<String>
 * values and write user edits back into them. A checkbox, a button and three text-change hooks
 * forward events to view-model methods. setViewModel, invalidateAll and the onChange* observers
 * record state changes as bits in mDirtyFlags, and executeBindings later reads and clears those
 * bits and updates only the views tied to them. An included loading-layout binding receives
 * invalidation, lifecycle owner and execution calls from this binding.
 */
package com.ats.hospital.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ats.hospital.BR;
import com.ats.hospital.R;

/**
 * Holds the views that have bound attributes but no id (mboundView0/1/5) and all update logic,
 * while the named view fields and mViewModel come from the base class.
 */
public class FragmentSignupStep2BindingImpl extends FragmentSignupStep2Binding {

    /**
     * Describes the single include in this layout; it is read by mapBindings in the public
     * constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have ids but no binding expressions, mapped to their slots 9 to 12 in the
     * bindings array so the base class can receive them.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // 13 is the total number of binding slots, indexes 0 to 12, and matches the count passed
        // to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // The view in slot 1 (mboundView1) contains the layout_loading include, whose binding
        // lands in slot 8 and is handed to the base class as lytLoading.
        sIncludes.setIncludes(1, new String[]{"layout_loading"}, new int[]{8}, new int[]{R.layout.layout_loading});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lyt_content, 9);
        sViewsWithIds.put(R.id.title, 10);
        sViewsWithIds.put(R.id.tvUploadDocument, 11);
        sViewsWithIds.put(R.id.uploadDocumentContainer, 12);
    }

    /**
     * Slot 0 is the root ScrollView; like mboundView1 it is only kept so its tag can be cleared.
     */
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * The EditText in slot 5, two-way bound to viewModel.fileNo through
     * mboundView5androidTextAttrChanged.
     */
    @NonNull
    private final android.widget.EditText mboundView5;
    /**
     * Listener adapters are created on first need in executeBindings and reused on later passes;
     * setValue retargets them at the current view model.
     */
    private OnCheckedChangeListenerImpl mViewModelOnHospitalPrivacyConfirmationChangedAndroidWidgetCompoundButtonOnCheckedChangeListener;
    private OnClickListenerImpl mViewModelOnSignupStep2ClickedAndroidViewViewOnClickListener;
    private OnTextChangedImpl1 mViewModelOnFileNoTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
    private OnTextChangedImpl mViewModelOnMobileNoTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
    private OnTextChangedImpl2 mViewModelOnSignUpEmailTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener edtEmailandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when edtEmail's text changes and copies the text into viewModel.signupEmail, which
        // is the view-to-model half of the two-way binding. If the view model or its field is
        // null, the edit stays only in the view.
        @Override
        public void onChange() {
            // Inverse of viewModel.signupEmail.get()
            //         is viewModel.signupEmail.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edtEmail);
            // localize variables for thread safety
            // viewModel
            com.ats.hospital.presenter.viewmodels.PatientUserVM viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.signupEmail
            androidx.databinding.ObservableField<java.lang.String> viewModelSignupEmail = null;
            // viewModel.signupEmail != null
            boolean viewModelSignupEmailJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelSignupEmail = viewModel.getSignupEmail();

                viewModelSignupEmailJavaLangObjectNull = (viewModelSignupEmail) != (null);
                if (viewModelSignupEmailJavaLangObjectNull) {




                    // Setting the field notifies its observers, so onChangeViewModelSignupEmail
                    // sets bit 0x8 and the next pass calls setText with the string the user just
                    // typed.
                    viewModelSignupEmail.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener edtFullnameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same pattern for edtFullname into viewModel.signupUsername; that view has no view-model
        // onTextChanged hook, so this is its only text callback.
        @Override
        public void onChange() {
            // Inverse of viewModel.signupUsername.get()
            //         is viewModel.signupUsername.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edtFullname);
            // localize variables for thread safety
            // viewModel
            com.ats.hospital.presenter.viewmodels.PatientUserVM viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.signupUsername
            androidx.databinding.ObservableField<java.lang.String> viewModelSignupUsername = null;
            // viewModel.signupUsername != null
            boolean viewModelSignupUsernameJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelSignupUsername = viewModel.getSignupUsername();

                viewModelSignupUsernameJavaLangObjectNull = (viewModelSignupUsername) != (null);
                if (viewModelSignupUsernameJavaLangObjectNull) {




                    // The notification from this set reaches onChangeViewModelSignupUsername and
                    // sets bit 0x10.
                    viewModelSignupUsername.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener edtMobileNumberandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // View-to-model half of the mobile number binding, moving edtMobileNumber's text into
        // viewModel.mobileNo, or nowhere when either one is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.mobileNo.get()
            //         is viewModel.mobileNo.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edtMobileNumber);
            // localize variables for thread safety
            // viewModel
            com.ats.hospital.presenter.viewmodels.PatientUserVM viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.mobileNo
            androidx.databinding.ObservableField<java.lang.String> viewModelMobileNo = null;
            // viewModel.mobileNo != null
            boolean viewModelMobileNoJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelMobileNo = viewModel.getMobileNo();

                viewModelMobileNoJavaLangObjectNull = (viewModelMobileNo) != (null);
                if (viewModelMobileNoJavaLangObjectNull) {




                    // Triggers onChangeViewModelMobileNo, which sets bit 0x4.
                    viewModelMobileNo.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView5androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // View-to-model half of the file number binding on the id-less EditText in slot 5, writing
        // into viewModel.fileNo.
        @Override
        public void onChange() {
            // Inverse of viewModel.fileNo.get()
            //         is viewModel.fileNo.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView5);
            // localize variables for thread safety
            // viewModel
            com.ats.hospital.presenter.viewmodels.PatientUserVM viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.fileNo
            androidx.databinding.ObservableField<java.lang.String> viewModelFileNo = null;
            // viewModel.fileNo != null
            boolean viewModelFileNoJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelFileNo = viewModel.getFileNo();

                viewModelFileNoJavaLangObjectNull = (viewModelFileNo) != (null);
                if (viewModelFileNoJavaLangObjectNull) {




                    // Triggers onChangeViewModelFileNo, which sets bit 0x2.
                    viewModelFileNo.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // End Inverse Binding Event Handlers
    private long mDirtyFlags = -1L;

    /**
     * Collects the 13 views of the inflated root via mapBindings and passes the array on.
     * mDirtyFlags starts at -1 with every bit set, but the invalidateAll call at the end of
     * construction replaces it with 0x40.
     */
    public FragmentSignupStep2BindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    /**
     * Each index in bindings matches a slot from the static tables. The 5 passed to the base class
     * is the number of observable slots, ids 0 to 4, that onFieldChange dispatches on.
     */
    private FragmentSignupStep2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
                , (com.google.android.material.button.MaterialButton) bindings[7]
                , (android.widget.CheckBox) bindings[6]
                , (android.widget.EditText) bindings[3]
                , (android.widget.EditText) bindings[2]
                , (android.widget.EditText) bindings[4]
                , (android.widget.LinearLayout) bindings[9]
                , (com.ats.hospital.databinding.LayoutLoadingBinding) bindings[8]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
        );
        // Once mapBindings has located the views and they are held in fields, their tags are reset
        // to null.
        this.btnSignup.setTag(null);
        this.checkBox.setTag(null);
        this.edtEmail.setTag(null);
        this.edtFullname.setTag(null);
        this.edtMobileNumber.setTag(null);
        // Links the included loading binding to this one, so its rebind requests are routed
        // through this binding.
        setContainedBinding(this.lytLoading);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView5 = (android.widget.EditText) bindings[5];
        this.mboundView5.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Schedules the first full pass, which installs every listener and sets every text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns 0x40 rather than OR-ing it in, so bits already pending are dropped. Nothing is
        // lost, because every mask tested in executeBindings contains 0x40, so the next pass
        // refreshes all views.
        synchronized (this) {
            mDirtyFlags = 0x40L;
        }
        // The included layout is invalidated as well; its work then runs through executeBindingsOn
        // at the end of the next pass.
        lytLoading.invalidateAll();
        // Schedules executeBindings instead of running it synchronously.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Work is pending if any local bit is set, and otherwise if the included binding has
            // its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (lytLoading.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 15, the same id setViewModel notifies with, is accepted. Any other id
        // returns false to tell the caller this layout has no such variable. A value of the wrong
        // type throws ClassCastException at the cast.
        if (15 == variableId) {
            setViewModel((com.ats.hospital.presenter.viewmodels.PatientUserVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ats.hospital.presenter.viewmodels.PatientUserVM ViewModel) {
        // Bit 0x20 makes the next pass rebuild all listeners and re-read all four text fields from
        // the new model. If the model is null, listeners and texts become null. edtFullname's
        // watcher is left alone because its block tests only 0x40.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        // Lets property observers of this binding see that the viewModel variable changed.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding uses the same lifecycle owner as this one.
        lytLoading.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration (1 to 4 in executeBindings), or 0
        // for the included binding. A true result tells the base class a rebind is needed, and
        // unknown slots return false.
        switch (localFieldId) {
            case 0:
                return onChangeLytLoading((com.ats.hospital.databinding.LayoutLoadingBinding) object, fieldId);
            case 1:
                return onChangeViewModelFileNo((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2:
                return onChangeViewModelMobileNo((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3:
                return onChangeViewModelSignupEmail((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4:
                return onChangeViewModelSignupUsername((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLytLoading(com.ats.hospital.databinding.LayoutLoadingBinding LytLoading, int fieldId) {
        // Each onChange method sets one bit, following the flag mapping at the end of the class.
        // It reacts only to whole-object changes (BR._all), which is what ObservableField.set
        // reports, and returns false for any other field id.
        if (fieldId == BR._all) {
            synchronized (this) {
                    // Bit 0x1 records a change in the included binding, so hasPendingBindings
                    // reports work until the next pass clears the flags.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelFileNo(androidx.databinding.ObservableField<java.lang.String> ViewModelFileNo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    // With only bit 0x2 set, the next pass re-reads fileNo and updates mboundView5
                    // alone.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelMobileNo(androidx.databinding.ObservableField<java.lang.String> ViewModelMobileNo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    // With only bit 0x4 set, only edtMobileNumber's text is refreshed.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSignupEmail(androidx.databinding.ObservableField<java.lang.String> ViewModelSignupEmail, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    // With only bit 0x8 set, only edtEmail's text is refreshed.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSignupUsername(androidx.databinding.ObservableField<java.lang.String> ViewModelSignupUsername, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    // With only bit 0x10 set, only edtFullname's text is refreshed.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed inside the lock, so a change that arrives while views
        // are being updated sets fresh bits and gets its own pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start as null, so a skipped branch or a null view model yields null listeners and
        // null text for the setters below.
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxViewModelMobileNoGet = null;
        com.ats.hospital.presenter.viewmodels.PatientUserVM viewModel = mViewModel;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxViewModelFileNoGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelMobileNo = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelFileNo = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxViewModelSignupEmailGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSignupEmail = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxViewModelSignupUsernameGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSignupUsername = null;
        OnTextChangedImpl viewModelOnMobileNoTextChanged = null;
        OnTextChangedImpl1 viewModelOnFileNoTextChanged = null;
        OnCheckedChangeListenerImpl viewModelOnHospitalPrivacyConfirmationChanged = null;
        OnTextChangedImpl2 viewModelOnSignUpEmailTextChanged = null;
        OnClickListenerImpl viewModelOnSignupStep2Clicked = null;

        // 0x7e covers bits 1 to 6, so a pass caused only by bit 0x1 reads nothing from the view
        // model.
        if ((dirtyFlags & 0x7eL /* 0x7e */) != 0) {
            // Listeners depend only on the view model itself, so they are rebuilt for 0x20 (new
            // model) or 0x40 (full invalidation). For example, dirtyFlags 0x2 from a fileNo change
            // gives 0x2 & 0x60 == 0, and this block is skipped.
            if ((dirtyFlags & 0x60L /* 0x60 */) != 0) {
                    // When viewModel is null the cached adapters are left untouched and the locals
                    // stay null, so the views below get null listeners.
                    if (viewModel != null) {
                        // read viewModel::onMobileNoTextChanged
                        if (mViewModelOnMobileNoTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged == null) {
                            mViewModelOnMobileNoTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = new OnTextChangedImpl();
                        }
                        // For a non-null model, setValue returns the cached adapter itself, so the
                        // same object is reattached with its target updated.
                        viewModelOnMobileNoTextChanged = mViewModelOnMobileNoTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged.setValue(viewModel);
                        // read viewModel::onFileNoTextChanged
                        if (mViewModelOnFileNoTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged == null) {
                            mViewModelOnFileNoTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = new OnTextChangedImpl1();
                        }
                        viewModelOnFileNoTextChanged = mViewModelOnFileNoTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged.setValue(viewModel);
                        // read viewModel::onHospitalPrivacyConfirmationChanged
                        if (mViewModelOnHospitalPrivacyConfirmationChangedAndroidWidgetCompoundButtonOnCheckedChangeListener == null) {
                            mViewModelOnHospitalPrivacyConfirmationChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = new OnCheckedChangeListenerImpl();
                        }
                        viewModelOnHospitalPrivacyConfirmationChanged = mViewModelOnHospitalPrivacyConfirmationChangedAndroidWidgetCompoundButtonOnCheckedChangeListener.setValue(viewModel);
                        // read viewModel::onSignUpEmailTextChanged
                        if (mViewModelOnSignUpEmailTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged == null) {
                            mViewModelOnSignUpEmailTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = new OnTextChangedImpl2();
                        }
                        viewModelOnSignUpEmailTextChanged = mViewModelOnSignUpEmailTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged.setValue(viewModel);
                        // read viewModel::onSignupStep2Clicked
                        if (mViewModelOnSignupStep2ClickedAndroidViewViewOnClickListener == null) {
                            mViewModelOnSignupStep2ClickedAndroidViewViewOnClickListener = new OnClickListenerImpl();
                        }
                        viewModelOnSignupStep2Clicked = mViewModelOnSignupStep2ClickedAndroidViewViewOnClickListener.setValue(viewModel);
                    }
            }
            // Runs for bit 0x2, 0x20 or 0x40. For example, after a model swap dirtyFlags is 0x20,
            // and 0x20 & 0x62 is nonzero, so fileNo is fetched from the new model.
            if ((dirtyFlags & 0x62L /* 0x62 */) != 0) {



                    if (viewModel != null) {
                        // read viewModel.fileNo
                        viewModelFileNo = viewModel.getFileNo();
                    }
                    // Slot 1 now observes the current fileNo field in place of any field observed
                    // there before, so set calls on it reach onChangeViewModelFileNo; with a null
                    // field, nothing is observed in that slot.
                    updateRegistration(1, viewModelFileNo);


                    // A null field leaves the text null.
                    if (viewModelFileNo != null) {
                        // read viewModel.fileNo.get()
                        androidxDatabindingViewDataBindingSafeUnboxViewModelFileNoGet = viewModelFileNo.get();
                    }
            }
            // Same steps for mobileNo in slot 2, run for bits 0x4, 0x20 or 0x40.
            if ((dirtyFlags & 0x64L /* 0x64 */) != 0) {



                    if (viewModel != null) {
                        // read viewModel.mobileNo
                        viewModelMobileNo = viewModel.getMobileNo();
                    }
                    updateRegistration(2, viewModelMobileNo);


                    if (viewModelMobileNo != null) {
                        // read viewModel.mobileNo.get()
                        androidxDatabindingViewDataBindingSafeUnboxViewModelMobileNoGet = viewModelMobileNo.get();
                    }
            }
            // Same steps for signupEmail in slot 3, run for bits 0x8, 0x20 or 0x40.
            if ((dirtyFlags & 0x68L /* 0x68 */) != 0) {



                    if (viewModel != null) {
                        // read viewModel.signupEmail
                        viewModelSignupEmail = viewModel.getSignupEmail();
                    }
                    updateRegistration(3, viewModelSignupEmail);


                    if (viewModelSignupEmail != null) {
                        // read viewModel.signupEmail.get()
                        androidxDatabindingViewDataBindingSafeUnboxViewModelSignupEmailGet = viewModelSignupEmail.get();
                    }
            }
            // Same steps for signupUsername in slot 4, run for bits 0x10, 0x20 or 0x40.
            if ((dirtyFlags & 0x70L /* 0x70 */) != 0) {



                    if (viewModel != null) {
                        // read viewModel.signupUsername
                        viewModelSignupUsername = viewModel.getSignupUsername();
                    }
                    updateRegistration(4, viewModelSignupUsername);


                    if (viewModelSignupUsername != null) {
                        // read viewModel.signupUsername.get()
                        androidxDatabindingViewDataBindingSafeUnboxViewModelSignupUsernameGet = viewModelSignupUsername.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x60L /* 0x60 */) != 0) {

            // A null click listener clears any earlier one. Each text watcher still carries its
            // inverse listener, so edits keep being offered to the model even when the view-model
            // hook is null.
            this.btnSignup.setOnClickListener(viewModelOnSignupStep2Clicked);
            // The inverse listener argument is null, so the checked state is not written back into
            // any field; only the view-model callback sees it.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox, viewModelOnHospitalPrivacyConfirmationChanged, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edtEmail, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, viewModelOnSignUpEmailTextChanged, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edtEmailandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edtMobileNumber, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, viewModelOnMobileNoTextChanged, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edtMobileNumberandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView5, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, viewModelOnFileNoTextChanged, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView5androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x68L /* 0x68 */) != 0) {

            // The adapter skips setText when the view already shows the same text, so the echo
            // from the inverse listener does not disturb the user's typing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtEmail, androidxDatabindingViewDataBindingSafeUnboxViewModelSignupEmailGet);
        }
        if ((dirtyFlags & 0x70L /* 0x70 */) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtFullname, androidxDatabindingViewDataBindingSafeUnboxViewModelSignupUsernameGet);
        }
        if ((dirtyFlags & 0x40L /* 0x40 */) != 0) {

            // This watcher depends on nothing that changes between passes, so it is installed only
            // on a full invalidation. Its inverse listener reads mViewModel when it fires, so it
            // still follows model swaps.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edtFullname, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edtFullnameandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x64L /* 0x64 */) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtMobileNumber, androidxDatabindingViewDataBindingSafeUnboxViewModelMobileNoGet);
        }
        if ((dirtyFlags & 0x62L /* 0x62 */) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, androidxDatabindingViewDataBindingSafeUnboxViewModelFileNoGet);
        }
        // The included loading binding's pending work runs after this binding's own views are
        // updated.
        executeBindingsOn(lytLoading);
    }
    // Listener Stub Implementations
    public static class OnCheckedChangeListenerImpl implements android.widget.CompoundButton.OnCheckedChangeListener{
        /**
         * Model that receives the checkbox callback; it is set through setValue before the adapter
         * is attached.
         */
        private com.ats.hospital.presenter.viewmodels.PatientUserVM value;
        /**
         * Returns null for a null model, so the caller attaches no listener at all. Otherwise it
         * returns this adapter for chaining into the setter.
         */
        public OnCheckedChangeListenerImpl setValue(com.ats.hospital.presenter.viewmodels.PatientUserVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onCheckedChanged(android.widget.CompoundButton arg0, boolean arg1) {
            // value is non-null whenever this adapter is attached, because executeBindings calls
            // setValue only with a non-null model.
            this.value.onHospitalPrivacyConfirmationChanged(arg0, arg1); 
        }
    }
    /**
     * Adapter that routes the sign-up button click to onSignupStep2Clicked on the held model.
     */
    public static class OnClickListenerImpl implements View.OnClickListener{
        private com.ats.hospital.presenter.viewmodels.PatientUserVM value;
        public OnClickListenerImpl setValue(com.ats.hospital.presenter.viewmodels.PatientUserVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onSignupStep2Clicked(arg0); 
        }
    }
    /**
     * Adapter for the slot 5 EditText, routing each text change with its start, before and count
     * values to onFileNoTextChanged.
     */
    public static class OnTextChangedImpl1 implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private com.ats.hospital.presenter.viewmodels.PatientUserVM value;
        public OnTextChangedImpl1 setValue(com.ats.hospital.presenter.viewmodels.PatientUserVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence arg0, int arg1, int arg2, int arg3) {
            this.value.onFileNoTextChanged(arg0, arg1, arg2, arg3); 
        }
    }
    /**
     * Adapter for edtEmail, routing text changes to onSignUpEmailTextChanged.
     */
    public static class OnTextChangedImpl2 implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private com.ats.hospital.presenter.viewmodels.PatientUserVM value;
        public OnTextChangedImpl2 setValue(com.ats.hospital.presenter.viewmodels.PatientUserVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence arg0, int arg1, int arg2, int arg3) {
            this.value.onSignUpEmailTextChanged(arg0, arg1, arg2, arg3); 
        }
    }
    /**
     * Adapter for edtMobileNumber, routing text changes to onMobileNoTextChanged.
     */
    public static class OnTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private com.ats.hospital.presenter.viewmodels.PatientUserVM value;
        public OnTextChangedImpl setValue(com.ats.hospital.presenter.viewmodels.PatientUserVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence arg0, int arg1, int arg2, int arg3) {
            this.value.onMobileNoTextChanged(arg0, arg1, arg2, arg3); 
        }
    }
    /* flag mapping
        flag 0 (0x1L): lytLoading
        flag 1 (0x2L): viewModel.fileNo
        flag 2 (0x4L): viewModel.mobileNo
        flag 3 (0x8L): viewModel.signupEmail
        flag 4 (0x10L): viewModel.signupUsername
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
