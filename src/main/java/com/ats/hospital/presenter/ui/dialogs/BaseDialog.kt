/*
 * Each time a subclass's dialog resumes, its window is sized to 90% of the display width and
 * centered. On a 1080-pixel display this gives 972 pixels.
 */
package com.ats.hospital.presenter.ui.dialogs

import android.graphics.Point
import android.view.Gravity
import android.view.WindowManager

open class BaseDialog : BaseDialogFragment() {
    override fun onResume() {
        dialog!!.window!!.let {
            val size = Point()
            it.windowManager.defaultDisplay.getSize(size)
            it.setLayout((size.x*0.9).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
            it.setGravity(Gravity.CENTER)
        }
        super.onResume()
    }
}
