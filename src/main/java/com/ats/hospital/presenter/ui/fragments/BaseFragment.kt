/*
 * Base fragment that, once its view exists, records the host AppCompatActivity found from the
 * view's context and reports whether it was opened with a KEY_DR_PATIENT argument. Its companion
 * adds a FragmentManager extension that removes a fragment by class name.
 */
package com.ats.hospital.presenter.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import dagger.hilt.android.internal.managers.FragmentComponentManager

open class BaseFragment : Fragment() {

    lateinit var mActivity: AppCompatActivity
        protected set

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only set here, so reading mActivity before onViewCreated throws.
        mActivity = FragmentComponentManager.findActivity(view.context) as AppCompatActivity
    }

    /**
     * Checks only that the key is present; its value is never read.
     */
    val isComesFromDoctor: Boolean
        get() = if (arguments != null) requireArguments().containsKey("KEY_DR_PATIENT") else false

    companion object {
        // Removes the first fragment whose class simple name equals the given tag
        @JvmStatic
        fun FragmentManager.removeFragmentByTag(tag: String) {
            fragments.firstOrNull { fragment ->
                fragment.javaClass.simpleName == tag
            }?.let {
                beginTransaction().remove(it).commitAllowingStateLoss()
            }
        }

        val CALLBACK = "callback"
    }
}
