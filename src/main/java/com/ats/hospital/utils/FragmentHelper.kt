package com.ats.hospital.utils

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

object FragmentHelper {

    /**
     * Replaces what the container [layout] shows with [fragment], tagged with the fragment's class
     * name. With addToBackStack, back returns to the previous screen of the container. A null
     * fragmentManager (a fragment's own manager before it is attached) falls back to the
     * activity's.
     *
     * The commit allows state loss, so a navigation that follows a network answer still happens
     * after the host has saved its state.
     */
    fun navigateToFragment(
        activity: Activity,
        fragmentManager: FragmentManager?,
        layout: Int,
        fragment: Fragment,
        addToBackStack: Boolean
    ) {
        val manager = fragmentManager ?: (activity as FragmentActivity).supportFragmentManager
        val tag = fragment.javaClass.simpleName
        val transaction = manager.beginTransaction().replace(layout, fragment, tag)
        if (addToBackStack) {
            transaction.addToBackStack(tag)
        }
        transaction.commitAllowingStateLoss()
    }

}
