package com.ats.hospital.utils

import androidx.recyclerview.widget.RecyclerView

object RecyclerViewAnimationHelper {

    /**
     * Plays the fall-down layout animation on the list's items, as RecyclerViewHelper does.
     */
    fun runLayoutAnimation(recyclerView: RecyclerView) {
        RecyclerViewHelper.runLayoutAnimation(recyclerView)
    }

}
