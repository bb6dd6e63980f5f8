package com.ats.hospital

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.ats.hospital.testing.Screens
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * Starts the app the way the home screen does (run-app.sh; not part of the test run): the
 * Application is created, the LAUNCHER activity is resolved from the merged manifest and started
 * with ACTION_MAIN, then the steps in -Dlaunch.steps are played on the activity in front; an
 * activity started by the one in front is brought up as the system would. After the start and
 * after each step the window is drawn into target/launch/NN-<step>.png and its visible texts are
 * written to NN-<step>.txt.
 *   wait:<ms> (clock and real time)  click:<id name>  tap:<shown text>  type:<id name>=<text>  back  idle
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class AppLauncher {

    @Test
    fun launch() {
        val context = ApplicationProvider.getApplicationContext<App>()
        val home = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
        val resolved = context.packageManager.queryIntentActivities(home, 0)
        assertTrue("no LAUNCHER activity in the manifest", resolved.isNotEmpty())
        val info = resolved.first().activityInfo
        val outDir = File(System.getProperty("launch.dir", "target/launch")).apply { deleteRecursively(); mkdirs() }
        val steps = System.getProperty("launch.steps", "wait:3500").split(';').map { it.trim() }.filter { it.isNotEmpty() }

        val stack = ArrayList<Activity>()
        fun idle() = shadowOf(Looper.getMainLooper()).idle()
        fun start(intent: Intent) {
            val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            stack += Robolectric.buildActivity(cls, intent).setup().get()
            idle()
            println("[launcher] in front: ${stack.last().javaClass.name}")
        }
        fun followStarts() {
            while (true) {
                val next = shadowOf(stack.last()).nextStartedActivity ?: break
                start(next)
            }
            stack.removeAll { it.isFinishing && it !== stack.last() }
        }
        fun record(n: Int, name: String) {
            val a = stack.last()
            val base = "%02d-%s".format(java.util.Locale.ROOT, n, name.replace(Regex("[^A-Za-z0-9_=.-]"), "_"))
            val texts = Screens.texts(a.window.decorView)
            File(outDir, "$base.txt").writeText("${a.javaClass.name}\n$texts")
            println("[launcher] $base: ${a.javaClass.simpleName}\n$texts")
            if (Screens.nativeRuntimeAvailable()) Screens.capture(a, File(outDir, "$base.png"))
            else println("[launcher] no native graphics runtime on this platform; no PNG")
        }
        start(Intent(home).setClassName(info.packageName, info.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        followStarts()
        record(0, "start")

        steps.forEachIndexed { i, step ->
            val a = stack.last()
            fun view(name: String): View =
                a.findViewById(a.resources.getIdentifier(name, "id", a.packageName)) ?: error("no view with id '$name' on screen")
            val (cmd, arg) = step.split(':', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
            when (cmd) {
                "click" -> view(arg).performClick()
                "type" -> arg.split('=', limit = 2).let { (view(it[0]) as TextView).text = it.getOrElse(1) { "" } }
                // the clock moves in small steps while real time passes too, so that the app's
                // background calls (network, IO dispatcher) come back within the wait
                "wait" -> {
                    val frame = a.window.decorView.let { Canvas(Bitmap.createBitmap(it.width.coerceAtLeast(1), it.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)) }
                    repeat((arg.toLong() / 50).toInt()) {
                        Thread.sleep(50)
                        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                        // a frame, as the screen refreshes (drawer slides move on frames)
                        stack.last().window.decorView.draw(frame)
                    }
                }
                "tap" -> {
                    fun find(v: View): View? = if (v.isShown && v is TextView && v.text.toString() == arg) v
                        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
                    var target: View? = find(a.window.decorView) ?: error("no text '$arg' on screen")
                    while (target != null && !target.isClickable) target = target.parent as? View
                    (target ?: error("'$arg' is not in a clickable view")).performClick()
                }
                "back" -> a.onBackPressed()
                "idle" -> Unit
                else -> error("unknown step '$step'")
            }
            idle()
            followStarts()
            record(i + 1, step)
        }
    }
}
