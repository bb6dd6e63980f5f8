package com.ats.hospital.presenter.ui.fragments.check_in

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Base of the check-in bottom sheets; B is the binding of the sheet's layout, which the sheet
 * inflates and keeps itself.
 */
abstract class BaseBottomSheetFragment<B : ViewDataBinding> : BottomSheetDialogFragment() {

    /**
     * The activity hosting the sheet. Set once the view exists, so reading it earlier throws.
     */
    lateinit var mActivity: AppCompatActivity
        protected set

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mActivity = requireActivity() as AppCompatActivity
    }
}
