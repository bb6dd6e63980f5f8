/*
 * A full-screen loading overlay that cannot be cancelled, opened with showMe and closed with
 * close. showMe stores a callback in the arguments and shows the dialog under the class's simple
 * name as its tag. onCreate reads the callback back into a field. close dismisses the dialog and
 * removes the fragment by that same tag.
 */
package com.ats.hospital.presenter.ui.dialogs

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import com.ats.hospital.R
import com.ats.hospital.databinding.FragmentLoadingBinding
import com.ats.hospital.presenter.ui.fragments.BaseFragment
import com.ats.hospital.presenter.viewmodels.base.UIState
import java.io.Serializable

class LoadingFragment : BaseDialogFragment() {


    private var _binding: FragmentLoadingBinding? = null
    /**
     * Reading binding before onCreateView has set _binding throws.
     */
    private val binding by lazy { _binding!! }
    private var callback: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The frameless fullscreen theme lets the overlay cover the whole screen.
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Material_Light_NoActionBar_Fullscreen)
        arguments?.let {
            // This throws if the entry is missing, since null cannot be cast to the non-null
            // function type.
            callback = it.getSerializable(BaseFragment.CALLBACK) as () -> Unit
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = DataBindingUtil.inflate(inflater, R.layout.fragment_loading, container, false)

        // Set loading state directly at binding time
        binding.loadingInc.setLoading(MutableLiveData(UIState.LOADING))
        return binding.root

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).also {
            // isCancelable blocks back presses, and setCanceledOnTouchOutside blocks taps outside
            // the dialog.
            isCancelable = false
            it.setCanceledOnTouchOutside(false)
            it.window?.setBackgroundDrawable(
                ColorDrawable(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.trans_white
                    )
                )
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This lets go of the view tree once the view is destroyed.
        _binding = null
    }

    companion object {
        fun showMe(manager: FragmentManager, callback: () -> Unit): LoadingFragment {
            return LoadingFragment().also {
                val bundle = Bundle()
                // The callback is stored under BaseFragment.CALLBACK, the same key onCreate reads.
                bundle.putSerializable(BaseFragment.CALLBACK, callback as Serializable?)
                it.arguments = bundle
                it.show(manager, LoadingFragment::class.java.simpleName)
            }
        }

        fun LoadingFragment.close(manager: FragmentManager) {
            // dismissAllowingStateLoss lets close run after the host's state has been saved. The
            // tag passed to removal matches the one showMe used.
            dismissAllowingStateLoss()
            with(BaseFragment) { manager.removeFragmentByTag(LoadingFragment::class.simpleName!!) }
        }
    }

}
