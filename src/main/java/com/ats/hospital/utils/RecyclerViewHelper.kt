/*
 * Replays a fall-down layout animation on a RecyclerView and applies a default vertical list
 * setup.
 */
package com.ats.hospital.utils

import android.content.Context
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ats.hospital.R

object RecyclerViewHelper {

    fun runLayoutAnimation(recyclerView: RecyclerView) {
        val context = recyclerView.context
        val controller =
            AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_fall_down)

        // The animation controller is set before the adapter refresh and scheduleLayoutAnimation
        // so that the next layout pass animates the rebound items. This version always refreshes
        // the adapter.
        recyclerView.layoutAnimation = controller
        recyclerView.adapter?.notifyDataSetChanged()
        recyclerView.scheduleLayoutAnimation()
    }

    /**
     * Uses the shorter fall-down animation and refreshes the adapter only when notify is true.
     */
    fun RecyclerView.runLayoutAnimation(notify: Boolean = false) {
        val context = this.context
        val controller =
            AnimationUtils.loadLayoutAnimation(context, R.anim.layout_short_animation_fall_down)
        this.layoutAnimation = controller
        if (notify) {
            this.adapter?.notifyDataSetChanged()
        }
        this.scheduleLayoutAnimation()
    }

    fun RecyclerView.initDefault(
        context: Context,
        adapter: RecyclerView.Adapter<*>
    ): RecyclerView {
        // Disables nested scrolling and installs a vertical LinearLayoutManager. The receiver is
        // returned for chaining.
        this.isNestedScrollingEnabled = false
        this.layoutManager = LinearLayoutManager(context)
        this.adapter = adapter
        return this
    }
}
