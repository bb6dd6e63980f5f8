package com.ats.hospital.testing

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import java.io.FileOutputStream

/** What a person sees: the window drawn into a PNG, and the texts of the visible views. */
object Screens {
    /** NATIVE graphics need librobolectric-nativeruntime for this OS/CPU (nativeruntime-dist-compat). */
    fun nativeRuntimeAvailable(): Boolean {
        val os = System.getProperty("os.name").lowercase()
        val arch = when (System.getProperty("os.arch")) {
            "amd64", "x86_64" -> "x86_64"
            "aarch64", "arm64" -> "aarch64"
            else -> return false
        }
        val path = when {
            os.contains("linux") -> "native/linux/$arch/librobolectric-nativeruntime.so"
            os.contains("mac") -> "native/mac/$arch/librobolectric-nativeruntime.dylib"
            else -> return false
        }
        return Screens::class.java.classLoader.getResource(path) != null
    }

    fun capture(activity: Activity, out: File, width: Int = 1080, height: Int = 1920): File {
        val root = activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, width, height)
        // A direct draw uses the drawing time of the window's last frame; animations (layout
        // animations of the lists) are drawn as at the current time instead. The lists' item
        // animations start on a frame and run on the render thread, which the host does not have:
        // after one frame they are ended, as they would have been on a device by now.
        runCatching {
            val info = View::class.java.getDeclaredField("mAttachInfo").apply { isAccessible = true }.get(root)
            info.javaClass.getDeclaredField("mDrawingTime").apply { isAccessible = true }.setLong(info, android.os.SystemClock.uptimeMillis())
        }
        fun endItemAnimations(view: View) {
            (view as? RecyclerView)?.itemAnimator?.endAnimations()
            if (view is ViewGroup) for (i in 0 until view.childCount) endItemAnimations(view.getChildAt(i))
        }
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        endItemAnimations(root)
        bitmap.eraseColor(0)
        root.draw(Canvas(bitmap))
        out.absoluteFile.parentFile?.mkdirs()
        FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return out
    }

    /** The texts of the shown views, one a line, with the view's id name where it has one. */
    fun texts(view: View, sb: StringBuilder = StringBuilder()): String {
        if (!view.isShown) return sb.toString()
        if (view is TextView && view.text.isNotBlank()) {
            val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
            sb.append(id?.let { "#$it " } ?: "").append(view.text.toString().replace('\n', ' ')).append('\n')
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), sb)
        return sb.toString()
    }
}
