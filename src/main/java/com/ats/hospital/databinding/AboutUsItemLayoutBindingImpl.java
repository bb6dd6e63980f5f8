/*
 * Concrete about-us item binding. It maps the inflated views into an array, tracks changed
 * variables in a bit mask, and on executeBindings writes the item's title and body into two text
 * views. It also passes the button, text view, scroll view, card and list to
 * BindingUtils.expandOrCollapseContent. Each setter sets its bit and requests a rebind, and
 * executeBindings takes and clears the mask under the lock, then runs only the groups whose bits
 * are set. No observable local fields exist, so onFieldChange always returns false.
 */
package com.ats.hospital.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ats.hospital.BR;
import com.ats.hospital.R;

public class AboutUsItemLayoutBindingImpl extends AboutUsItemLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists only views that have an id but no expression, with each value being its slot in
        // the bindings array. frameLayout goes to 4 and the scroll view to 5, while slots 0 to 3
        // hold the bound views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.frameLayout, 4);
        sViewsWithIds.put(R.id.content_scroll_bar, 5);
    }

    public AboutUsItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 6 is the highest slot used, 5, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private AboutUsItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields matches the empty switch in onFieldChange. The casts map slots to
        // parameters: 0 is the card, 1 the title, 2 the button and 3 the content text.
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            , (android.widget.ScrollView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[2]
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        // The bound views have their tags cleared once mapping has used them to find the views.
        this.aboutusMainCard.setTag(null);
        this.contentTxt.setTag(null);
        this.expandCollapseBtn.setTag(null);
        this.titleTxt.setTag(null);
        setRootTag(root);
        // Starts with a full invalidate, so the first executeBindings runs every group.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is contained in both masks used by executeBindings (0x48 and 0x67), so a
                // full invalidate refreshes the texts and reruns the expand/collapse call.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true while any bit remains set. Only executeBindings clears the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this layout does not declare, so a caller can tell that the
        // variable does not belong to it.
        boolean variableSet = true;
        if (BR.contentTxtView == variableId) {
            setContentTxtView((androidx.appcompat.widget.AppCompatTextView) variable);
        }
        else if (BR.mainCard == variableId) {
            setMainCard((com.google.android.material.card.MaterialCardView) variable);
        }
        else if (BR.scrollBar == variableId) {
            setScrollBar((android.widget.ScrollView) variable);
        }
        else if (BR.aboutUsItem == variableId) {
            setAboutUsItem((com.ats.hospital.domain.model.general.AboutUsResponse.AboutUsResult) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.ats.hospital.presenter.viewmodels.GeneralVM) variable);
        }
        else if (BR.list == variableId) {
            setList((androidx.recyclerview.widget.RecyclerView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContentTxtView(@Nullable androidx.appcompat.widget.AppCompatTextView ContentTxtView) {
        this.mContentTxtView = ContentTxtView;
        synchronized(this) {
            // Bit 0x1 is contentTxtView. The setters below use 0x2 for mainCard, 0x4 for
            // scrollBar, 0x8 for aboutUsItem and 0x20 for list.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.contentTxtView);
        super.requestRebind();
    }
    @Override
    public void setMainCard(@Nullable com.google.android.material.card.MaterialCardView MainCard) {
        this.mMainCard = MainCard;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.mainCard);
        super.requestRebind();
    }
    @Override
    public void setScrollBar(@Nullable android.widget.ScrollView ScrollBar) {
        this.mScrollBar = ScrollBar;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.scrollBar);
        super.requestRebind();
    }
    @Override
    public void setAboutUsItem(@Nullable com.ats.hospital.domain.model.general.AboutUsResponse.AboutUsResult AboutUsItem) {
        this.mAboutUsItem = AboutUsItem;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.aboutUsItem);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.ats.hospital.presenter.viewmodels.GeneralVM ViewModel) {
        // Only stores the value. No dirty bit, notification or rebind follows, and executeBindings
        // never reads mViewModel.
        this.mViewModel = ViewModel;
    }
    @Override
    public void setList(@Nullable androidx.recyclerview.widget.RecyclerView List) {
        this.mList = List;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.list);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter that runs meanwhile sets its bit
            // for the next pass, and that bit is not wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read into locals once, so both branches use the same snapshot.
        androidx.appcompat.widget.AppCompatTextView contentTxtView = mContentTxtView;
        com.google.android.material.card.MaterialCardView mainCard = mMainCard;
        android.widget.ScrollView scrollBar = mScrollBar;
        com.ats.hospital.domain.model.general.AboutUsResponse.AboutUsResult aboutUsItem = mAboutUsItem;
        androidx.recyclerview.widget.RecyclerView list = mList;
        java.lang.String aboutUsItemMessageBody = null;
        java.lang.String aboutUsItemTitleName = null;

        // 0x48 is aboutUsItem (0x8) or a full invalidate (0x40). A null item leaves both strings
        // null, and setText then shows empty text.
        if ((dirtyFlags & 0x48L) != 0) {



                if (aboutUsItem != null) {
                    // read aboutUsItem.messageBody
                    aboutUsItemMessageBody = aboutUsItem.getMessageBody();
                    // read aboutUsItem.titleName
                    aboutUsItemTitleName = aboutUsItem.getTitleName();
                }
        }
        if ((dirtyFlags & 0x48L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentTxt, aboutUsItemMessageBody);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTxt, aboutUsItemTitleName);
        }
        // 0x67 is 0x1, 0x2, 0x4, 0x20 and 0x40 combined. For example, setScrollBar sets 0x4; 0x4 &
        // 0x67 is nonzero, so this call reruns, while 0x4 & 0x48 is zero, so the texts are left
        // alone.
        if ((dirtyFlags & 0x67L) != 0) {

            com.ats.hospital.presenter.viewmodels.base.BindingUtils.expandOrCollapseContent(this.expandCollapseBtn, contentTxtView, scrollBar, mainCard, list);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
