/*
 * Shows the language screen from a data-bound layout and sets the host activity's title once the
 * view exists.
 */
package com.ats.hospital.presenter.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.ats.hospital.R
import com.ats.hospital.databinding.FragmentLanguageBinding
import com.ats.hospital.presenter.ui.activities.MainActivity

class LanguageFragment : BaseFragment() {

    lateinit var binding: FragmentLanguageBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to the container; the fragment manager adds the root view
        // itself.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_language, container, false
        )
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
    }

    /**
     * Runs only from onViewCreated, so the title is not set again on resume; the host must be a
     * MainActivity or the cast throws.
     */
    private fun initUI() {
        (activity as MainActivity).setTitle(getString(R.string.language))
    }
}
