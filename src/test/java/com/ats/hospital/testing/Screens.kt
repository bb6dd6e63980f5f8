package com.ats.hospital.testing

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.SystemClock
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebView
import android.widget.AbsSeekBar
import android.widget.CompoundButton
import android.widget.RatingBar
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowToast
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

    /**
     * The windows of [activity] that are shown, in the order the window manager stacks them: the
     * activity's own first, then its dialogs, sheets and pop-ups, the top one last.
     */
    fun windows(activity: Activity): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val views = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>
        fun owner(c: Context?): Activity? = c as? Activity ?: (c as? ContextWrapper)?.let { owner(it.baseContext) }
        val decor = activity.window.decorView
        return listOf(decor) + views.filter { it !== decor && it.isShown && owner(it.context) === activity }
    }

    /** The first view under [root] (itself included) that [match]es. */
    fun find(root: View, match: (View) -> Boolean): View? = if (match(root)) root
        else (root as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), match) } }

    /** Every view under [root] (itself included) that [match]es. */
    fun findAll(root: View, match: (View) -> Boolean): List<View> = (if (match(root)) listOf(root) else emptyList()) +
        ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { findAll(g.getChildAt(it), match) } } ?: emptyList())

    /** A finger lifts off the rating bar over its [stars]th star. */
    fun touchStars(bar: RatingBar, stars: Int) = touchAt(bar, (stars - 0.5f) / bar.numStars)

    /** A finger lifts off the bar [fraction] of the way along its track. */
    fun touchAt(bar: AbsSeekBar, fraction: Float) {
        val x = bar.paddingLeft + fraction * (bar.width - bar.paddingLeft - bar.paddingRight)
        val y = bar.height / 2f
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            val event = MotionEvent.obtain(0, 0, it, x, y, 0)
            bar.dispatchTouchEvent(event)
            event.recycle()
        }
    }

    /** A finger on the window [root] drags from the middle of [view] by [dx], [dy] px, in ten moves. */
    fun drag(root: View, view: View, dx: Float, dy: Float) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val down = SystemClock.uptimeMillis()
        (0..11).forEach { i ->
            val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; 11 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            val f = minOf(i, 10) / 10f
            val event = MotionEvent.obtain(down, down + 16L * i, action, x + f * dx, y + f * dy, 0)
            root.dispatchTouchEvent(event)
            event.recycle()
        }
    }

    /** What an intent asks of the system, in one line. */
    fun describe(intent: Intent): String = listOfNotNull(intent.action, intent.dataString, intent.type,
        intent.extras?.keySet()?.sorted()?.joinToString(prefix = "{", postfix = "}") { "$it=${intent.extras?.get(it)}" }).joinToString(" ")

    fun toastText(toast: Toast): String = Shadow.extract<ShadowToast>(toast).let { shadow ->
        ShadowToast::class.java.getDeclaredField("text").apply { isAccessible = true }.get(shadow) as String?
    } ?: toast.view?.let { texts(it).trim() }.orEmpty()

    /** The activity's window and the windows in front of it, each where the window manager puts it. */
    fun capture(activity: Activity, out: File, width: Int = 1080, height: Int = 1920): File {
        val root = activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, width, height)
        val above = windows(activity).drop(1)
        fun spec(size: Int, full: Int) = when (size) {
            ViewGroup.LayoutParams.MATCH_PARENT -> View.MeasureSpec.makeMeasureSpec(full, View.MeasureSpec.EXACTLY)
            ViewGroup.LayoutParams.WRAP_CONTENT -> View.MeasureSpec.makeMeasureSpec(full, View.MeasureSpec.AT_MOST)
            else -> View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
        }
        val frames = above.map { w ->
            val lp = w.layoutParams as? WindowManager.LayoutParams ?: WindowManager.LayoutParams()
            w.measure(spec(lp.width, width), spec(lp.height, height))
            val frame = Rect()
            Gravity.apply(if (lp.gravity == 0) Gravity.CENTER else lp.gravity, w.measuredWidth, w.measuredHeight, Rect(0, 0, width, height), lp.x, lp.y, frame)
            w.layout(0, 0, frame.width(), frame.height())
            frame
        }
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
        val canvas = Canvas(bitmap)
        fun drawAll() {
            root.draw(canvas)
            above.forEachIndexed { i, w ->
                val lp = w.layoutParams as? WindowManager.LayoutParams
                if (lp != null && lp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) canvas.drawColor(Color.argb((lp.dimAmount * 255).toInt(), 0, 0, 0))
                canvas.save()
                canvas.translate(frames[i].left.toFloat(), frames[i].top.toFloat())
                w.draw(canvas)
                canvas.restore()
            }
        }
        drawAll()
        (listOf(root) + above).forEach { endItemAnimations(it) }
        bitmap.eraseColor(0)
        drawAll()
        out.absoluteFile.parentFile?.mkdirs()
        FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return out
    }

    /**
     * The texts of the shown views, one a line, with the view's id name where it has one; a switch
     * or check box also says whether it is on, a web view the page it shows.
     */
    fun texts(view: View, sb: StringBuilder = StringBuilder()): String {
        if (!view.isShown) return sb.toString()
        if (view is TextView && (view.text.isNotBlank() || view is CompoundButton)) {
            val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
            sb.append(id?.let { "#$it " } ?: "")
            if (view is CompoundButton) sb.append(if (view.isChecked) "[on] " else "[off] ")
            sb.append(view.text.toString().replace('\n', ' ')).append('\n')
        }
        // a web view shows the page at its address (the host has no web engine to draw it)
        if (view is WebView) view.url?.let { sb.append("[web] ").append(it).append('\n') }
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), sb)
        return sb.toString()
    }
}
